package jallafen;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
    private final Queue queue = new Queue();

    public static Queue getQueue(TaskExecutor executor) {
        return executor.queue;
    }

    /** Runs the tasks put in it one at a time, in order, on its own thread. */
    public static final class Queue {
        private final ThreadPoolExecutor thread = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory("TaskQueue"));

        Queue() {
            thread.allowCoreThreadTimeOut(true);
        }

        public void enqueue(Task task) {
            thread.execute(task);
        }
    }
}
