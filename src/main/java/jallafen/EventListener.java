/*
 * A callback given an event's source and its string parameters, as EventRegistry dispatches them.
 */
package jallafen;

import java.util.Map;

public interface EventListener<T> {
    void onEvent(T source, Map<String, String> params);
}
