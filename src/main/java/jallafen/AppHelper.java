package jallafen;

import android.content.Context;

/** Keeps the application context for code that has none. */
public class AppHelper {
    public static Context context;

    public static void init(Context context) {
        AppHelper.context = context.getApplicationContext();
    }
}
