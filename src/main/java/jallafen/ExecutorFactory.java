/*
 * Builds standard java.util.concurrent pools from one shared instance. Their threads come from the
 * given factory and are then set to the policy's priority through ExecutorPolicy.apply.
 */
package jallafen;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/** The platform side's pool maker: its threads run at the policy's priority. */
public final class ExecutorFactory {
    private static final ExecutorFactory INSTANCE = new ExecutorFactory();

    public static ExecutorFactory getInstance() {
        return INSTANCE;
    }

    public ExecutorService newCachedThreadPool(ThreadFactory factory, ExecutorPolicy policy) {
        return java.util.concurrent.Executors.newCachedThreadPool(policy.apply(factory));
    }

    public ExecutorService newFixedThreadPool(int threads, ThreadFactory factory, ExecutorPolicy policy) {
        // threads must be positive, or Executors.newFixedThreadPool throws
        // IllegalArgumentException.
        return java.util.concurrent.Executors.newFixedThreadPool(threads, policy.apply(factory));
    }

    public ExecutorService newSingleThreadExecutor(ThreadFactory factory, ExecutorPolicy policy) {
        return java.util.concurrent.Executors.newSingleThreadExecutor(policy.apply(factory));
    }
}
