package jallafen;

/** Playback speed and pitch, as factors of normal. */
public final class PlaybackSpeed {
    public static final PlaybackSpeed DEFAULT = new PlaybackSpeed(1f, 1f);

    public final float speed;
    public final float pitch;

    public PlaybackSpeed(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    /** Media time played out in timeMs of real time at this speed. */
    public long getMediaTimeUs(long timeMs) {
        return Math.round(TimeUtil.msToUs(timeMs) * (double) speed);
    }
}
