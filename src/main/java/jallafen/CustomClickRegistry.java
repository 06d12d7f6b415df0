package jallafen;

import java.util.HashMap;
import java.util.Map;

/** The custom click handler set for each template id. */
public final class CustomClickRegistry {
    private final Map<String, CustomClickHandler> handlers = new HashMap<>();

    public void setClickHandler(String id, CustomClickHandler handler) {
        handlers.put(id, handler);
    }

    public CustomClickHandler getClickHandler(String id) {
        return handlers.get(id);
    }
}
