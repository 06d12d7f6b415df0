package jallafen;

import android.content.res.Resources;

/** Converts dp to pixels with the display density. */
public final class DensityUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
