package jallafen;

/** A playback position with its speed. */
public interface PositionSource {
    long getPositionUs();

    PlaybackSpeed getPlaybackParameters();

    void setPlaybackParameters(PlaybackSpeed playbackParameters);
}
