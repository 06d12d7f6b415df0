/*
 * Tracks a media position that advances with a clock while running, scaled by the playback speed.
 * The position is kept as a base value plus a start time, and getPositionUs adds the time elapsed
 * since that start. stop and speed changes fold the elapsed time into the base first, so time
 * already played keeps the speed it played at.
 */
package jallafen;

public final class PlaybackPositionTracker implements PositionSource {

    public final Clock clock;
    public PlaybackSpeed playbackParameters;
    public boolean isRunning=false;
    public PlaybackPositionTracker(Clock clock) {
        this.clock =clock;
        this.playbackParameters = PlaybackSpeed.DEFAULT;
    }

    public void start() {
        // Calling start twice keeps the first start time.
        if (!this.isRunning) {
            this.startTimeMs =this.clock.elapsedRealtime();
            this.isRunning = true;
        }
    }

    public void stop() {
        if (this.isRunning) {
            resetPosition(getPositionUs());
            this.isRunning = false;
        }
    }

    @Override
    public PlaybackSpeed getPlaybackParameters() {
        return this.playbackParameters;
    }
    public long startTimeMs;
    public long positionUs;

    @Override
    public long getPositionUs() {
         long position = this.positionUs;
        if (this.isRunning) {
            long elapsed = this.clock.elapsedRealtime() -startTimeMs;
            PlaybackSpeed playbackSpeed = this.playbackParameters;
            // At speed 1.0 elapsed milliseconds are only converted to microseconds; other speeds
            // map them through getMediaTimeUs.
            position +=              playbackSpeed.speed== 1.0f ? TimeUtil.msToUs(elapsed) : playbackSpeed.getMediaTimeUs(elapsed);
        }
        return position;
    }

    
    public void resetPosition(long positionUs) {
        this.positionUs = positionUs;
        // Moving the start time while running stops already counted time from being added again.
        if (this.isRunning) {
            this.startTimeMs = this.clock.elapsedRealtime();
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackSpeed playbackParameters) {
        // Folds time elapsed at the old speed into the position before the new speed takes effect.
        if (this.isRunning) {
            resetPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }
}
