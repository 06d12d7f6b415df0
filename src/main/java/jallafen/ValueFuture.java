package jallafen;

import java.util.concurrent.FutureTask;

/** A future whose value is set from outside; get() waits for it. */
public class ValueFuture<T> extends FutureTask<T> {
    public ValueFuture() {
        super(() -> null);
    }
}
