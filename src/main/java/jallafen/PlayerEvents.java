/*
 * Declares the callbacks a player listener gets. Of these, Player calls only onPlayerStateChanged,
 * when the state or play flag changes, and onPlayerError, when a duration load fails; it calls
 * both on the main thread.
 */
package jallafen;

import com.google.android.exoplayer2.source.TrackGroupArray;

public interface PlayerEvents {

    interface PlayerStateListener {
        void onLoadingChanged(boolean isLoading);

        void onPositionDiscontinuity(int reason);

        void onPlaybackParametersChanged(PlaybackSpeed playbackParameters);

        void onSeekProcessed();

        void onPlaybackSuppressionReasonChanged(int reason);

        void onIsPlayingChanged(boolean isPlaying);

        void onRepeatModeChanged(int repeatMode);

        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

        void onTimelineChanged(Timeline timeline, int reason);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        /**
         * playbackState uses Player's numbers: 1 idle, 2 buffering, 3 ready, 4 ended.
         */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelections trackSelections);

        void onPlayerError(PlaybackError error);
    }
}
