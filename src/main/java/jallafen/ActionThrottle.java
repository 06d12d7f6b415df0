package jallafen;

import android.os.SystemClock;
import android.text.format.DateUtils;

import java.util.HashMap;
import java.util.Map;

/** Lets an action run once per time window. */
public class ActionThrottle {
    private static final Map<Integer, Long> lastRun = new HashMap<>();

    /** Whether the action ran less than a minute ago; if not, it counts as run now. */
    public static boolean isBlocked(int key) {
        return isRecent(key, DateUtils.MINUTE_IN_MILLIS);
    }

    public static synchronized boolean isRecent(int key, long windowMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastRun.get(key);
        if (last != null && now - last < windowMs) {
            return true;
        }
        lastRun.put(key, now);
        return false;
    }
}
