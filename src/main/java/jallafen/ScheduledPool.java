/*
 * A ScheduledThreadPoolExecutor whose core thread count and thread factory are chosen by the
 * caller.
 */
package jallafen;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class ScheduledPool extends ScheduledThreadPoolExecutor {
    public ScheduledPool(int threads, ThreadFactory factory) {
        super(threads, factory);
    }
}
