/*
 * Checks and requests the permission to draw over other apps; before Android M it is granted at
 * install, so the check always passes there.
 */
package jallafen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** The permission to draw over other apps, which the overlay needs. */
public final class PermissionUtils {

    public static boolean hasPermission(Activity activity) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
    }

    public static void requestPermission(Activity activity) {
        // Opens the system overlay settings page for this app's package, where the user grants the
        // permission.
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
