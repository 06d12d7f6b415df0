/*
 * Passes warnings straight to Android's log at warning level, under the given tag.
 */
package jallafen;

import android.util.Log;

/** The app's log. */
public final class Logger {
    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
