/*
 * Names threads after the given pool with a counter starting at 1, so a pool named io gets io #1,
 * io #2, and so on.
 */
package jallafen;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names each thread after its pool: "name #n". */
public final class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();
    private final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable task) {
        return new Thread(task, name + " #" + count.incrementAndGet());
    }
}
