/*
 * Keeps one process-wide table that maps integer ad ids to AdEntry objects, plus a fluent Builder
 * for acting on one entry. The registry is created lazily by getInstance, and its constructor
 * fills the table with a fixed set of ids. A Builder holds an id, an optional Activity and some
 * flags. Each of its methods looks up the id in the shared table when called and returns false,
 * null or 0, or does nothing, when the id has no entry. builderFor ties a builder to the newest
 * activity in ActivityStack.
 */
package jallafen;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;

public class AdRegistry {

    /**
     * Stays null until the first getInstance call, and every Builder method goes through
     * getInstance, so the first Builder use creates the registry.
     */
    public static AdRegistry instance;
    /**
     * Key equals the id passed to that key's AdEntry; initEntries fills it once from the
     * constructor.
     */
    public HashMap<Integer, AdEntry> registry = new HashMap<>();

    public AdRegistry() {
        initEntries(registry);
    }

    /**
     * Adds 23 fixed ids, from 400005 to 600021 with gaps, each paired with a decoded string; put
     * replaces an existing entry, so a second call on the same map swaps in fresh entries.
     */
    public final void initEntries(HashMap<Integer, AdEntry> map) {
        map.put(400005, new AdEntry(400005,
                StringDecoder.decode("")));

        map.put(400007, new AdEntry(400007,
                StringDecoder.decode("")));

        map.put(400010, new AdEntry(400010,
                StringDecoder.decode("")));

        map.put(400011, new AdEntry(400011,
                StringDecoder.decode("")));

        map.put(600001, new AdEntry(600001,
                StringDecoder.decode("")));

        map.put(600002, new AdEntry(600002,
                StringDecoder.decode("")));

        map.put(600003, new AdEntry(600003,
                StringDecoder.decode("")));

        map.put(600004, new AdEntry(600004,
                StringDecoder.decode("")));

        map.put(600005, new AdEntry(600005,
                StringDecoder.decode("")));

        map.put(600006, new AdEntry(600006,
                StringDecoder.decode("")));

        map.put(600007, new AdEntry(600007,
                StringDecoder.decode("")));

        map.put(600009, new AdEntry(600009,
                StringDecoder.decode("")));

        map.put(600011, new AdEntry(600011,
                StringDecoder.decode("")));

        map.put(600012, new AdEntry(600012,
                StringDecoder.decode("")));

        map.put(600013, new AdEntry(600013,
                StringDecoder.decode("")));

        map.put(600014, new AdEntry(600014,
                StringDecoder.decode("")));

        map.put(600015, new AdEntry(600015,
                StringDecoder.decode("")));

        map.put(600016, new AdEntry(600016,
                StringDecoder.decode("")));

        map.put(600017, new AdEntry(600017,
                StringDecoder.decode("")));

        map.put(600018, new AdEntry(600018,
                StringDecoder.decode("")));

        map.put(600019, new AdEntry(600019,
                StringDecoder.decode("")));

        map.put(600020, new AdEntry(600020,
                StringDecoder.decode("")));

        map.put(600021, new AdEntry(600021,
                StringDecoder.decode("")));
    }

    public final HashMap<Integer, AdEntry> getEntries() {
        return registry;
    }

    /**
     * The null check is repeated inside the class lock, so a thread that waited for the lock
     * reuses the registry the first thread built instead of making a second one.
     */
    public static AdRegistry getInstance() {
        if (instance == null) {
            synchronized (AdRegistry.class) {
                if (instance == null) {
                    instance = new AdRegistry();
                }
            }
        }
        return instance;
    }

    public static AdRegistry currentInstance() {
        return getInstance();
    }

    /**
     * Lets Builder reach the table through a registry reference in one static call.
     */
    public static HashMap<Integer, AdEntry> entriesOf(AdRegistry adm) {
        return adm.getEntries();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The activity may be null; show and attach then pass null on to the entry.
     */
    public static Builder forActivity(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Builders are not stored anywhere, so several builders with the same adId act on the same
     * shared AdEntry.
     */
    public static class Builder {

        /**
         * Defaults to 0, which initEntries never adds, so a builder used without withId falls
         * through to the default return values.
         */
        public int adId;
        /**
         * Reaches the entry only when getView is called.
         */
        public boolean forceRefresh;
        /**
         * Copied onto the entry, together with skipCache, only when show is called.
         */
        public boolean keepAlive;
        public boolean skipCache;
        public Activity activity;

        public Builder() {
        }

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder withId(int adId) {
            this.adId = adId;
            return this;
        }

        public Builder force() {
            this.forceRefresh = true;
            return this;
        }

        public Builder withSkipCache() {
            this.skipCache = true;
            return this;
        }

        /**
         * An unknown id gives false rather than an exception.
         */
        public boolean isReady() {
            AdEntry entry = entriesOf(currentInstance()).get(adId);
            return entry != null && entry.isReady();
        }

        public NativeAdConfig getNativeAd() {
            AdEntry entry = entriesOf(currentInstance()).get(adId);
            return (entry != null) ? entry.getNativeAd() : null;
        }

        public boolean hasAd() {
            AdEntry entry = entriesOf(currentInstance()).get(adId);
            if (entry != null) {
                return entry.hasAd();
            }
            return false;
        }

        /**
         * An unknown id counts as not expired.
         */
        public boolean isExpired() {
            AdEntry entry = entriesOf(currentInstance()).get(adId);
            if (entry != null) {
                return entry.isExpired();
            }
            return false;
        }

        /**
         * Returns 0 when the id is unknown or the entry has no controller, so 0 can't tell missing
         * apart from no time elapsed.
         */
        public long getElapsedTime() {
            AdEntryWrapper entry = entriesOf(currentInstance()).get(adId);
            if (entry != null && entry.controller != null) {
                return entry.controller.getElapsedTime();
            }
            return 0;
        }

        /**
         * The flags are written to the shared entry on every show, so they overwrite whatever
         * another builder set; returns false for an unknown id.
         */
        public boolean show() {
            AdEntry entry = entriesOf(currentInstance()).get(adId);
            if (entry != null) {
                entry.setKeepAlive(keepAlive);
                entry.setSkipCache(skipCache);
                return entry.show(activity);
            }
            return false;
        }

        public void dismiss() {
            AdEntry entry = entriesOf(currentInstance()).get(adId);
            if (entry != null) {
                entry.dismiss();
            }
        }

        /**
         * Returns this for chaining even when nothing was released.
         */
        public Builder release() {
            AdEntryWrapper entry = entriesOf(currentInstance()).get(adId);
            if (entry != null && entry.controller != null) {
                entry.controller.release();
            }
            return this;
        }

        /**
         * Ignores adId and dismisses every entry in the registry; null values are skipped.
         */
        public void destroyAll() {
            for (AdEntry entry : entriesOf(currentInstance()).values()) {
                if (entry != null) {
                    entry.dismiss();
                }
            }
        }

        /**
         * forceRefresh is set on the entry just before getView, so the entry reads this builder's
         * value; returns null for an unknown id.
         */
        public View getView() {
            AdEntry entry = entriesOf(currentInstance()).get(adId);
            if (entry != null) {
                entry.setForceRefresh(forceRefresh);
                return entry.getView();
            }
            return null;
        }

        public void attach() {
            AdEntry entry = entriesOf(currentInstance()).get(adId);
            if (entry != null) {
                // The activity is wrapped in a WeakReference so the entry doesn't keep it alive; a
                // builder without an activity clears the entry's reference by passing null.
                entry.setActivityRef(activity != null ? new WeakReference<>(activity) : null);
                entry.attach();
            }
        }

        public void reset() {
            AdEntry entry = entriesOf(currentInstance()).get(adId);
            if (entry != null) {
                entry.reset();
            }
        }

        public void load() {
            AdEntry entry = entriesOf(currentInstance()).get(adId);
            if (entry != null) {
                entry.load();
            }
        }

        public boolean isActive() {
            AdEntry entry = entriesOf(currentInstance()).get(adId);
            return entry != null && entry.isActive();
        }
    }

    /**
     * For example, builderFor(600001) returns a builder with id 600001 and the top activity, or
     * with a null activity when the stack is empty.
     */
    public static Builder builderFor(int adId) {
        Builder builder = forActivity(currentActivity());
        builder.withId(adId);
        return builder;
    }

    /**
     * Treats the last activity in the stack as the current one; returns null when the stack is
     * empty or its last element is null.
     */
    public static Activity currentActivity() {
        LinkedList<Activity> stack = ActivityStack.getActivities();
        if (!stack.isEmpty()) {
            Activity top = stack.getLast();
            if (top != null) return top;
        }
        return null;
    }
}
