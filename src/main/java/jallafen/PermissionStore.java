package jallafen;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/** Whether the app may show over other apps (the overlay permission). */
public class PermissionStore implements AppModule {
    private final Context context;

    public PermissionStore(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /** Whether the app may keep files on the device's storage (the history needs it). */
    public boolean isGranted() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
