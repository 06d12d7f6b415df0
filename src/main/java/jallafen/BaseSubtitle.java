package jallafen;

/** Base of a decoded subtitle buffer: the time it was decoded for. */
public abstract class BaseSubtitle {
    public long timeUs;

    /** Frees what the buffer holds; the base holds nothing more than its time. */
    public void release() {
        timeUs = 0;
    }
}
