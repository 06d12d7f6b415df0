package jallafen;

import java.io.IOException;
import java.util.concurrent.Executor;

/** The loader of LoadTasks: holds the current task, runs it on its executor, keeps a fatal error. */
public final class LoaderOwner {
    public final Executor executor;
    public LoadTask<?> currentTask;
    public IOException fatalError;

    public LoaderOwner(Executor executor) {
        this.executor = executor;
    }

    static void setFatalError(LoaderOwner owner, IOException error) {
        owner.fatalError = error;
    }

    static LoadTask<?> getCurrentTask(LoaderOwner owner) {
        return owner.currentTask;
    }

    static void setCurrentTask(LoaderOwner owner, LoadTask<?> task) {
        owner.currentTask = task;
    }

    static Executor getExecutor(LoaderOwner owner) {
        return owner.executor;
    }
}
