package jallafen;

import android.view.View;

public class ClickThrottle {
    /** Whether the view was clicked less than {@code windowMs} ago; if not, this click is recorded. */
    public static boolean isRecent(View view, long windowMs) {
        return ActionThrottle.isRecent(view.getId(), windowMs);
    }
}
