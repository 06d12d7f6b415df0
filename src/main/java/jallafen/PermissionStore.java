package jallafen;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Whether the app may show over other apps (the overlay permission). */
public class PermissionStore implements AppModule {
    private final Context context;

    public PermissionStore(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
