package jallafen;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app's feature flags by name; a flag never set is off. */
public final class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();
    private final Map<String, Boolean> values = new ConcurrentHashMap<>();

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    public boolean getValue(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public void setValue(String key, boolean value) {
        values.put(key, value);
    }
}
