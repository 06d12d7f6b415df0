/*
 * Forwards start and stop events to the listeners in the given set by passing each listener method
 * reference to the inherited dispatch.
 */
package jallafen;

import java.util.Set;

public final class LifecycleDispatcher extends ListenerDispatcher<LifecycleListener> {
    public LifecycleDispatcher(Set<ProvidedObject<LifecycleListener>> set) {
        super(set);
    }

    public final void dispatchStart() {
        dispatch(LifecycleListener::onStart);
    }


    public final void dispatchStop() {
        dispatch(LifecycleListener::onStop);
    }
}
