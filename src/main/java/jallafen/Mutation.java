package jallafen;

import java.util.HashMap;
import java.util.Map;

/** Changes to cache metadata: names to set, or to remove when the value is null. */
public final class Mutation {
    final Map<String, String> changes = new HashMap<>();

    public Mutation set(String name, String value) {
        changes.put(name, value);
        return this;
    }
}
