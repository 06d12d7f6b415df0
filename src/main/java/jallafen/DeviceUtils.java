/*
 * Static helpers that read the secondary ABI from Build and the density from given display
 * metrics, and that empty a search box.
 */
package jallafen;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class DeviceUtils {
    public static String getSecondaryAbi() {
        return Build.CPU_ABI2;
    }

    /**
     * This is the logical density scale DisplayMetrics reports, for example 2.0 on a 320-dpi
     * screen.
     */
    public static float getDensity(DisplayMetrics metrics) {
        return metrics.density;
    }

    /** Clears the search box after the home sites changed. */
    public static void refreshSearch(Context context, SearchEditText searchBox) {
        searchBox.setText("");
    }
}
