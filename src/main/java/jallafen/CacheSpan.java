package jallafen;

import java.io.File;

/** A span of cached (with a file) or uncached bytes of a resource. */
public final class CacheSpan extends SpanRange {

    CacheSpan(String key, long position, long length, File file) {
        super(key, position, length, file);
    }

    /** A key to look spans up by position. */
    public static CacheSpan createLookup(String key, long position) {
        return createUnbounded(key, position);
    }

    /** An uncached span from position to the end. */
    public static CacheSpan createUnbounded(String key, long position) {
        return createBounded(key, position, -1);
    }

    /** An uncached span of length bytes. */
    public static CacheSpan createBounded(String key, long position, long length) {
        return new CacheSpan(key, position, length, null);
    }

    public static File getCacheFile(File dir, int key, long position, long length) {
        return new File(dir, key + "." + position + "." + length + ".cache");
    }

    public CacheSpan copyWithFile(File file, long length) {
        return new CacheSpan(key, position, length, file);
    }
}
