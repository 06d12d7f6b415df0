package jallafen;

import android.content.Context;
import android.util.Log;

/** Logs the app's usage events (category, action, label). */
public class Analytics {
    public static void logEvent(Context context, String category, String action, String label) {
        Log.i("Analytics", category + "/" + action + "/" + label);
    }
}
