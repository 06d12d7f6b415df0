/*
 * Names two thread priorities and wraps a thread factory so that every thread it makes gets that
 * priority.
 */
package jallafen;

import java.util.concurrent.ThreadFactory;

/** The priority a pool's threads run at. */
public enum ExecutorPolicy {
    DEFAULT(Thread.NORM_PRIORITY), BACKGROUND(Thread.MIN_PRIORITY);

    private final int priority;

    ExecutorPolicy(int priority) {
        this.priority = priority;
    }

    ThreadFactory apply(ThreadFactory factory) {
        return task -> {
            Thread thread = factory.newThread(task);
            // This runs after the inner factory, so it overrides any priority that factory set.
            thread.setPriority(priority);
            return thread;
        };
    }
}
