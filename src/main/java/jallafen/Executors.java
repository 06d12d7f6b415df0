/*
 * Builds the shared executors once in a static initializer and exposes each as a
 * ListenableExecutor. When Platform.isEnabled the pools come from ExecutorFactory with a named
 * thread factory and a policy; otherwise plain ThreadPoolExecutors are built with the same thread
 * names. The default pool can grow without bound, the loader pool is capped at five threads and
 * the active-view pool runs one task at a time in submission order.
 */
package jallafen;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class Executors {

    public static final ListenableExecutor inlineExecutor;
    public static final ListenableExecutor defaultExecutor;
    public static final ListenableExecutor loaderExecutor;
    public static final ListenableExecutor activeViewExecutor;
    public static final ScheduledExecutorService scheduledExecutor;
    public static final ListenableExecutor mainExecutor;

    public static ThreadFactory newThreadFactory(String name) {
        return new NamedThreadFactory(name);
    }

    static {
        ExecutorService executorService;
        ThreadPoolExecutor threadPoolExecutor;
        if (Platform.isEnabled()) {
            executorService = ExecutorFactory.getInstance().newCachedThreadPool(newThreadFactory("Default"), ExecutorPolicy.DEFAULT);
        } else {
            // SynchronousQueue hands each task straight to a thread, so with a maximum of
            // Integer.MAX_VALUE a new thread starts whenever no idle thread is free; threads above
            // the two core ones exit after ten idle seconds.
            executorService = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new SynchronousQueue(), newThreadFactory("Default"));
        }
        defaultExecutor = listeningExecutorOf(executorService);

        if (Platform.isEnabled()) {
            executorService = ExecutorFactory.getInstance().newFixedThreadPool(5, newThreadFactory("Loader"), ExecutorPolicy.BACKGROUND);
        } else {
            threadPoolExecutor = new ThreadPoolExecutor(5, 5, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), newThreadFactory("Loader"));
            // With a fixed size and an unbounded queue, extra tasks wait in the queue, and letting
            // core threads time out lets the pool shrink to zero after ten idle seconds.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            executorService = threadPoolExecutor;
        }
        loaderExecutor = listeningExecutorOf(executorService);

        if (Platform.isEnabled()) {
            executorService = ExecutorFactory.getInstance().newSingleThreadExecutor(newThreadFactory("Activeview"), ExecutorPolicy.BACKGROUND);
        } else {
            threadPoolExecutor = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), newThreadFactory("Activeview"));
            // The single thread may also time out, so an idle active-view pool holds no thread;
            // queued tasks still run one after another.
            threadPoolExecutor.allowCoreThreadTimeOut(true);
            executorService = threadPoolExecutor;
        }
        activeViewExecutor = listeningExecutorOf(executorService);

        // Three core threads serve all scheduled work across the app.
        scheduledExecutor = new ScheduledPool(3, newThreadFactory("Schedule"));

        inlineExecutor = listeningExecutorOf(new InlineExecutor());

        mainExecutor = listeningExecutorOf(MainExecutors.get());
    }


    public static ListenableExecutor listeningExecutorOf(Executor executor) {
        return new ListenableExecutorAdapter(executor, null);
    }

}
