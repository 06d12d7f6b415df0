/*
 * Records live only in an in-memory map, so they are gone when the process ends.
 */
package jallafen;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The analytics service; its manager opens the store of records by app id when first needed. */
public final class AnalyticsService {
    private final Manager manager = new Manager();

    public static Manager getManager(AnalyticsService service) {
        return service.manager;
    }

    public static final class Manager {
        private Store store;

        public synchronized void ensureInitialized() {
            if (store == null) {
                store = new Store();
            }
        }

        /**
         * Null until ensureInitialized has run, so callers must call that first.
         */
        public synchronized Store getStore() {
            return store;
        }
    }

    public static final class Store {
        /**
         * A concurrent map, so save and load need no lock. A later save replaces the record for
         * that id, and a null id or record throws NullPointerException.
         */
        private final Map<String, Object> records = new ConcurrentHashMap<>();

        public void save(String appId, Object record) {
            records.put(appId, record);
        }

        public Object load(String appId) {
            return records.get(appId);
        }
    }
}
