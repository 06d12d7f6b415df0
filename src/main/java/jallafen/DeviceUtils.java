package jallafen;

import android.os.Build;
import android.util.DisplayMetrics;

public class DeviceUtils {
    public static String getSecondaryAbi() {
        return Build.CPU_ABI2;
    }

    public static float getDensity(DisplayMetrics metrics) {
        return metrics.density;
    }
}
