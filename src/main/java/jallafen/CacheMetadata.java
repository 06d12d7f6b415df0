/*
 * Each change produces a new instance, so an existing CacheMetadata's map is never edited.
 */
package jallafen;

import java.util.HashMap;
import java.util.Map;

/** The immutable metadata (name to value) of a cached resource. */
public record CacheMetadata(Map<String, String> values) {
    public static final CacheMetadata EMPTY = new CacheMetadata(Map.of());

    public CacheMetadata copyWithMutation(Mutation mutation) {
        // A null value removes the name and any other value adds or replaces it, so {a=1} with
        // a->null and b->2 gives {b=2}; Map.copyOf then makes the result unmodifiable.
        Map<String, String> values = new HashMap<>(this.values);
        mutation.changes.forEach((name, value) -> {
            if (value == null) {
                values.remove(name);
            } else {
                values.put(name, value);
            }
        });
        return new CacheMetadata(Map.copyOf(values));
    }
}
