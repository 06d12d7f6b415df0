package jallafen;

import java.util.concurrent.Executor;

/** Runs its tasks on the executor it wraps. The second argument is not kept. */
public final class ListenableExecutorAdapter implements ListenableExecutor {
    private final Executor executor;

    public ListenableExecutorAdapter(Executor executor, Object unused) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
