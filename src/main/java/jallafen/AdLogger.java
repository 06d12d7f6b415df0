/*
 * Logs ad warnings with their throwable at warn level under tag Ads.
 */
package jallafen;

import android.util.Log;

public final class AdLogger {
    public static void logWarning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
