package jallafen;

public final class TaskRunnable implements Runnable {

    public final TaskExecutor executor;
    public final Task backup;

    public TaskRunnable(TaskExecutor executor, Task backup) {
        this.executor = executor;
        this.backup = backup;
    }


    @Override
    public final void run() {
        this.backup.prepare();
        TaskExecutor.getQueue(this.executor).enqueue(this.backup);
    }
}
