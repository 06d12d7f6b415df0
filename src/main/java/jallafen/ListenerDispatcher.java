package jallafen;

import java.util.Set;

/** Calls a callback on every listener in its set, each on the listener's own executor. */
public class ListenerDispatcher<T> {
    public interface Callback<T> {
        void call(T listener);
    }

    private final Set<ProvidedObject<T>> listeners;

    public ListenerDispatcher(Set<ProvidedObject<T>> listeners) {
        this.listeners = listeners;
    }

    protected final void dispatch(Callback<T> callback) {
        for (ProvidedObject<T> listener : listeners) {
            listener.executor.execute(() -> callback.call(listener.value));
        }
    }
}
