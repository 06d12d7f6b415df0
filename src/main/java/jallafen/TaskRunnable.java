/*
 * Runnable that prepares the task, then puts it on the executor's queue, so the queue only
 * receives a task after prepare has run.
 */
package jallafen;

public final class TaskRunnable implements Runnable {

    public final TaskExecutor executor;
    public final Task task;

    public TaskRunnable(TaskExecutor executor, Task task) {
        this.executor = executor;
        this.task = task;
    }


    @Override
    public final void run() {
        this.task.prepare();
        TaskExecutor.getQueue(this.executor).enqueue(this.task);
    }
}
