/*
 * One shared instance writes settings into the app's private "settings" preferences file; apply
 * saves in the background without blocking the caller.
 */
package jallafen;

import android.content.Context;

/** The app's stored settings. */
public final class Preferences {
    private static final Preferences INSTANCE = new Preferences();

    public static Preferences getInstance() {
        return INSTANCE;
    }

    public void putInt(String key, int value) {
        AppContainer.getInstance().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
