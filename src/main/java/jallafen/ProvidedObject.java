package jallafen;

import java.util.concurrent.Executor;

/** A value paired with the executor it is called on. */
public final class ProvidedObject<T> {
    public final T value;
    public final Executor executor;

    public ProvidedObject(T value, Executor executor) {
        this.value = value;
        this.executor = executor;
    }
}
