/*
 * Tests LoadTask's retry and cancel handling, with the test class acting as both the loadable and
 * its callback. load counts calls and throws while fail is set. Each error takes the next queued
 * action from actions, and events records every callback in order, so each test reads the whole
 * history at the end. The main looper is idled by hand to reach each scheduled retry.
 */
package jallafen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadTaskTest implements Loadable, LoadCallback<LoadTaskTest> {
    /**
     * Runnable::run makes the owner's executor run each load on the calling thread, so loads
     * happen while the looper is idled.
     */
    private final LoaderOwner owner = new LoaderOwner(Runnable::run);
    private final List<String> events = new ArrayList<>();
    private final List<Integer> actions = new ArrayList<>();
    private boolean fail, canceled;
    private int loads;

    @Override
    public void cancelLoad() {
        canceled = true;
    }

    @Override
    public boolean isLoadCanceled() {
        return canceled;
    }

    @Override
    public void load() throws IOException {
        loads++;
        if (fail) {
            throw new IOException("failed");
        }
    }

    @Override
    public void onLoadCompleted(LoadTaskTest loadable, long nowMs, long durationMs) {
        events.add("completed");
    }

    @Override
    public void onLoadCanceled(LoadTaskTest loadable, long nowMs, long durationMs, boolean released) {
        events.add("canceled " + released);
    }

    @Override
    public int onLoadError(LoadTaskTest loadable, long nowMs, long durationMs, IOException error) {
        events.add("error");
        // Each error uses up one queued action, so start must queue one action per expected error;
        // an error with none left throws.
        return actions.remove(0);
    }

    private LoadTask<LoadTaskTest> start(Integer... retryActions) {
        actions.addAll(List.of(retryActions));
        LoadTask<LoadTaskTest> task = new LoadTask<>(owner, Looper.getMainLooper(), this, this, 3, 0);
        // Scheduling with no delay and idling at once means any undelayed load has already run
        // when start returns.
        task.scheduleLoad(0);
        idle(0);
        return task;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void loadCompletesOnOwnersExecutor() {
        start();
        assertEquals(List.of("completed"), events);
    }

    @Test
    public void errorsRetryStopOrFail() {
        fail = true;
        start(0, 0, 1, 2);
        // The first retry starts at once, the second after 1 s.
        assertEquals(2, loads);
        idle(999);
        assertEquals(2, loads);
        // 1 restarts the count, so the next retry is at once; 2 stops.
        idle(1);
        assertEquals(4, loads);
        assertNull(owner.currentTask);
        assertNull(owner.fatalError);
        // Action 3 ends the task and leaves its IOException on the owner as fatalError.
        start(3);
        assertEquals("failed", owner.fatalError.getMessage());
    }

    @Test
    public void cancelReportsOnceAndStopsRetries() {
        fail = true;
        // Two errors with action 0 leave a retry waiting a second. Canceling during that wait
        // reports once, with the flag passed in, and no later load runs.
        start(0, 0).cancelLoad(false);
        idle(5000);
        start(0, 0).cancelLoad(true);
        idle(5000);
        assertEquals(List.of("error", "error", "canceled false", "error", "error", "canceled true"), events);
        assertEquals(4, loads);
        assertNull(owner.currentTask);
        // With isLoadCanceled already true, load is never called, and the task reports canceled
        // with false as the seventh event.
        canceled = true;
        start();
        assertEquals(4, loads);
        assertEquals("canceled false", events.get(6));
    }
}
