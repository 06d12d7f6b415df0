/*
 * Gives an empty static body for every PlayerStateListener callback except onPlayerStateChanged,
 * each taking the listener as its first argument. An implementing listener can forward the
 * callbacks it ignores here and write only those it needs.
 */
package jallafen;

import com.google.android.exoplayer2.source.TrackGroupArray;

/** The default bodies of PlayerEvents.PlayerStateListener's methods: a listener ignores what it does not need. */
public final class PlayerEventDefaults {

    public static void onLoadingChanged(PlayerEvents.PlayerStateListener listener, boolean isLoading) {
    }

    public static void onPositionDiscontinuity(PlayerEvents.PlayerStateListener listener, int reason) {
    }

    public static void onPlaybackParametersChanged(PlayerEvents.PlayerStateListener listener, PlaybackSpeed speed) {
    }

    public static void onSeekProcessed(PlayerEvents.PlayerStateListener listener) {
    }

    public static void onPlaybackSuppressionReasonChanged(PlayerEvents.PlayerStateListener listener, int reason) {
    }

    public static void onIsPlayingChanged(PlayerEvents.PlayerStateListener listener, boolean isPlaying) {
    }

    public static void onRepeatModeChanged(PlayerEvents.PlayerStateListener listener, int repeatMode) {
    }

    public static void onShuffleModeEnabledChanged(PlayerEvents.PlayerStateListener listener, boolean enabled) {
    }

    /**
     * The two timeline overloads mirror the listener's, one without and one with a manifest
     * argument.
     */
    public static void onTimelineChanged(PlayerEvents.PlayerStateListener listener, Timeline timeline, int reason) {
    }

    public static void onTimelineChanged(PlayerEvents.PlayerStateListener listener, Timeline timeline, Object manifest, int reason) {
    }

    public static void onTracksChanged(PlayerEvents.PlayerStateListener listener, TrackGroupArray groups, TrackSelections selections) {
    }

    /**
     * A listener that forwards here does nothing when the player reports a failed duration load.
     */
    public static void onPlayerError(PlayerEvents.PlayerStateListener listener, PlaybackError error) {
    }
}
