package jallafen;

import java.io.File;

/** A byte range of one cache key, ordered by position; file is null while it is not cached. */
public abstract class SpanRange implements Comparable<SpanRange> {
    public final String key;
    public final long position;
    /** -1 when the range is open-ended. */
    public final long length;
    public final File file;

    SpanRange(String key, long position, long length, File file) {
        this.key = key;
        this.position = position;
        this.length = length;
        this.file = file;
    }

    @Override
    public int compareTo(SpanRange other) {
        return Long.compare(position, other.position);
    }
}
