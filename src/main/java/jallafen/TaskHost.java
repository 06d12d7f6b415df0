package jallafen;

import java.util.concurrent.Executor;

/** Owns the executor its dispatched tasks run on. */
public class TaskHost {
    public final Executor target;

    public TaskHost(Executor target) {
        this.target = target;
    }
}
