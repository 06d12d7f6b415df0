/*
 * An Executor marker interface that adds no methods of its own.
 */
package jallafen;

import java.util.concurrent.Executor;

public interface ListenableExecutor extends Executor {
}
