package jallafen;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.TreeSet;

/* Describes all of the cached {@link CacheSpan} instances of a resource and its
 * metadata.*/

public final class CachedContent {

  public final int key;
  public final String cacheKey;
  public final TreeSet<CacheSpan> spans;
  public CacheMetadata metadata;
  public boolean released;

  public CachedContent(int key, String cacheKey) {
    this(key, cacheKey, CacheMetadata.EMPTY);
  }

  public CachedContent(int key, String cacheKey, CacheMetadata cacheMetadata) {
    this.key = key;
    this.cacheKey = cacheKey;
    this.metadata = cacheMetadata;
    this.spans = new TreeSet<>();
  }

  // setter/getter
  public CacheMetadata getMetadata() {
    return metadata;
  }
  public TreeSet<CacheSpan> getSpans() {
    return spans;
  }
  public boolean isEmpty() {
    return spans.isEmpty();
  }
  public boolean isReleased() {
    return released;
  }

  public void setReleased(boolean released) {
    this.released = released;
  }

  /* Applies {@code mutation} to the metadata. Returns whether the metadata has changed. */
  public boolean applyMutation(Mutation mutation) {
    CacheMetadata oldMetadata = metadata;
    this.metadata = oldMetadata.copyWithMutation(mutation);
    return !metadata.equals(oldMetadata);
  }

  public void addSpan(CacheSpan span) {
    spans.add(span);
  }

  // Returns the span containing the position, or an uncached span up to the next cached one.
  public CacheSpan findSpan(long position) {
    CacheSpan lookupSpan = CacheSpan.createLookup(cacheKey, position);
    CacheSpan floorSpan = spans.floor(lookupSpan);

    // the floor span contains the position
    if (floorSpan != null
        && floorSpan.position + floorSpan.length > position) {
      return floorSpan;
    }
    // else find closest span
    CacheSpan ceilSpan = spans.ceiling(lookupSpan);
    return ceilSpan == null ? CacheSpan.createUnbounded(cacheKey, position)
        : CacheSpan.createBounded(cacheKey, position, ceilSpan.position - position);
  }

  /**
   * Replaces {@code span} with a copy of the given length and adds it to cache.
   * When {@code update} is set, the cache file is renamed; if that fails the old file is kept.
   * @return The newly created CacheSpan.
   */
  public CacheSpan commitSpan(CacheSpan span, long length, boolean update) {
    Assertions.checkState(spans.remove(span));
    File file = span.file;
    if(update) {
      File directory = file.getParentFile();
      long position = span.position;
      File newFile = CacheSpan.getCacheFile(directory, key, position, length);

      if (file.renameTo(newFile)) {
        file = newFile;
      } else {
        String message = "Failed to rename " + file + " to " + newFile;
        Logger.warn("CachedContent", message);
      }
    }
    CacheSpan newSpan = span.copyWithFile(file, length);
    spans.add(newSpan);
    return newSpan;
  }

  public boolean removeSpan(SpanRange span) {
    if (spans.remove(span)) {
      span.file.delete();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    return o != null
        && getClass() == o.getClass()
        && (key == ((CachedContent) o).key
        && cacheKey.equals(((CachedContent) o).cacheKey)
        && spans.equals(((CachedContent) o).spans)
        && metadata.equals(((CachedContent) o).metadata));

  }

  @Override
  public int hashCode() {
    int result = key;
    result = 31 * result + cacheKey.hashCode();
    result = 31 * result + metadata.hashCode();
    return result;
  }

}
