package jallafen;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarHelper {
    /** Mode 0: light icons (on a dark bar); any other: dark icons. */
    public static void setStatusMode(Activity activity, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(mode == 0 ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Keeps the view's content clear of the system bars. */
    public static void applyPadding(View view) {
        view.setFitsSystemWindows(true);
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void setStatusColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
