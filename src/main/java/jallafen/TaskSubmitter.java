package jallafen;

import java.util.concurrent.Executor;

/** Runs the tasks submitted to it on its target executor. */
public final class TaskSubmitter {
    private final Executor target;

    private TaskSubmitter(Executor target) {
        this.target = target;
    }

    public static TaskSubmitter of(Executor target) {
        return new TaskSubmitter(target);
    }

    public void submit(Task task) {
        target.execute(task);
    }
}
