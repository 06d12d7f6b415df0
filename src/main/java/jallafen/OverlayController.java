/*
 * Adds a sniff button as its own window over other apps and removes it again. start always removes
 * any earlier button first, so at most one is shown. Clicking the button starts the share activity
 * in a new task.
 */
package jallafen;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.deerbrowser.incognito.fast.pro.R;

/** The button drawn over other apps (with that permission) that opens the sniff screen. */
public class OverlayController {
    private View button;

    public void start(Context context) {
        reset();
        Button sniff = new Button(context.getApplicationContext());
        sniff.setText(R.string.e_sniff);
        // FLAG_ACTIVITY_NEW_TASK is required because the click comes from an application-context
        // view, not from an activity.
        sniff.setOnClickListener(v -> ActivityStarter.start(v.getContext(),
                new Intent(v.getContext(), ActivityRoutes.shareActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        // From Android O on, overlays must use TYPE_APPLICATION_OVERLAY, and earlier versions use
        // TYPE_PHONE. FLAG_NOT_FOCUSABLE lets key input keep going to the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowManager(sniff).addView(sniff, params);
        button = sniff;
    }

    public void reset() {
        if (button != null) {
            // The view is removed through the window manager of its own context, the same one that
            // added it.
            windowManager(button).removeView(button);
            button = null;
        }
    }

    private static WindowManager windowManager(View view) {
        return (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
