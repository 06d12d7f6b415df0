/*
 * Maps path strings to lists of listeners. Both methods lock the registry, so listeners run while
 * the lock is held, and registration from another thread waits until the dispatch ends.
 */
package jallafen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Listeners by event path; dispatch hands an event to every listener of its path. */
public final class EventRegistry {
    private final Map<String, List<EventListener<Object>>> listeners = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized void addListener(String path, EventListener<?> listener) {
        List<EventListener<Object>> list = listeners.get(path);
        if (list == null) {
            listeners.put(path, list = new ArrayList<>());
        }
        // The cast is unchecked, so a listener gets whatever source dispatch passes; a listener
        // added twice runs twice.
        list.add((EventListener<Object>) listener);
    }

    public synchronized void dispatch(String path, Object source, Map<String, String> params) {
        List<EventListener<Object>> list = listeners.get(path);
        if (list != null) {
            for (EventListener<Object> listener : list) {
                listener.onEvent(source, params);
            }
        }
    }
}
