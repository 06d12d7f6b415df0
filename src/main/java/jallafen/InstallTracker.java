/*
 * Writes the first-start time and logs an install event, but only when the install preferences
 * lack that time.
 */
package jallafen;

import android.content.Context;
import android.content.SharedPreferences;

/** Records the app's first start once, with an install event. */
public class InstallTracker {
    public static void track(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("install", Context.MODE_PRIVATE);
        if (!prefs.contains("installed_at")) {
            // The key is written before logging, so a later call finds it and skips.
            prefs.edit().putLong("installed_at", System.currentTimeMillis()).apply();
            Analytics.logEvent(context, "app", "install", context.getPackageName());
        }
    }
}
