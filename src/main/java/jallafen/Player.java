/*
 * Drives a clock over a source's duration as a small state machine and notifies listeners on the
 * main thread. prepare loads the duration on a new thread and posts the result back. update starts
 * or stops the clock, moves from ready to ended once the position reaches the duration, and
 * schedules itself for that moment. A load counter drops results from prepares that were
 * superseded or released.
 */
package jallafen;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Stand-in for the playback engine: it decodes nothing. It reads the source's duration and runs a clock over
 * it through the states 1 idle, 2 buffering, 3 ready and 4 ended, telling its listeners of each change.
 */
public class Player implements com.google.android.exoplayer2.Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlaybackPositionTracker clock = new PlaybackPositionTracker(Clock.DEFAULT);
    private final ArrayList<PlayerEvents.PlayerStateListener> listeners = new ArrayList<>();
    private final Runnable update = this::update;
    private int state = 1;
    private boolean playWhenReady;
    private long duration;
    /**
     * Counts prepares and releases; a load's result is applied only while its number is still the
     * current one.
     */
    private int loads;
    /**
     * Holds the last reported state and play flag, packed as state*2+flag; the starting -1 forces
     * the first report.
     */
    private int reported = -1;

    public void addListener(PlayerEvents.PlayerStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlayerEvents.PlayerStateListener listener) {
        listeners.remove(listener);
    }

    public int getPlaybackState() {
        return state;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getDuration() {
        return duration;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    public long getCurrentPosition() {
        long position = clock.getPositionUs() / 1000;
        // Once ready or ended, the position is capped at the duration, so a clock that ran past it
        // before the end check is not shown.
        return state >= 3 ? Math.min(position, duration) : position;
    }

    /** Buffers while the duration loads on a background thread, then is ready (or idle with an error). */
    public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            clock.resetPosition(0);
        }
        int load = ++loads;
        setState(2);
        new Thread(() -> {
            try {
                long loaded = source.loadDurationMs();
                handler.post(() -> {
                    // A later prepare or release has bumped loads, so this stale result is
                    // dropped.
                    if (load == loads) {
                        duration = loaded;
                        setState(3);
                    }
                });
            } catch (IOException e) {
                handler.post(() -> {
                    if (load == loads) {
                        setState(1);
                        for (PlayerEvents.PlayerStateListener listener : new ArrayList<>(listeners)) {
                            listener.onPlayerError(new PlaybackError(e));
                        }
                    }
                });
            }
        }).start();
    }

    public void seekTo(int windowIndex, long positionMs) {
        seekTo(positionMs);
    }

    public void seekTo(long positionMs) {
        clock.resetPosition(positionMs * 1000);
        // Seeking out of the ended state returns to ready so the clock can run again; other states
        // stay as they are.
        setState(state == 4 ? 3 : state);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        update();
    }

    public void setPlaybackSpeed(PlaybackSpeed speed) {
        clock.setPlaybackParameters(speed);
        update();
    }

    public void release() {
        // Bumping loads means any duration still loading is ignored when it arrives.
        loads++;
        handler.removeCallbacks(update);
        clock.stop();
        state = 1;
        listeners.clear();
    }

    private void setState(int state) {
        this.state = state;
        update();
    }

    /** Runs the clock while ready and playing, ends at the duration, and reports a changed state. */
    private void update() {
        handler.removeCallbacks(update);
        boolean running = state == 3 && playWhenReady;
        if (running) {
            clock.start();
        } else {
            clock.stop();
        }
        if (state == 3 && clock.getPositionUs() / 1000 >= duration) {
            clock.stop();
            clock.resetPosition(duration * 1000);
            state = 4;
        } else if (running) {
            // Schedules the next check for when the remaining time runs out, e.g. a duration of
            // 60000 at position 45000 posts after 15000 ms.
            handler.postDelayed(update, duration - getCurrentPosition());
        }
        // Ready and playing packs to 7 and ready and paused to 6, so listeners hear only when
        // either value changes.
        int now = state * 2 + (playWhenReady ? 1 : 0);
        if (now != reported) {
            reported = now;
            for (PlayerEvents.PlayerStateListener listener : new ArrayList<>(listeners)) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }
}
