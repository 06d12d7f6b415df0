package jallafen;

import java.util.concurrent.Executor;

/** Runs the tasks submitted to it on its target executor. */
public final class TaskRunner2 {
    private final Executor target;

    private TaskRunner2(Executor target) {
        this.target = target;
    }

    public static TaskRunner2 of(Executor target) {
        return new TaskRunner2(target);
    }

    public void submit(Task task) {
        target.execute(task);
    }
}
