/*
 * Wraps an alert dialog whose OK and Cancel buttons get their click listeners only after show.
 * These listeners replace the default handlers, so a click doesn't dismiss the dialog, and the
 * listeners must call dismiss themselves.
 */
package jallafen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** A confirm dialog whose two buttons run the given listeners (and leave dismissing to them). */
public class RemoveDialog {
    private final AlertDialog dialog;
    private View.OnClickListener positive, negative;

    public RemoveDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setMessage(CharSequence message) {
        dialog.setMessage(message);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positive = listener;
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negative = listener;
    }

    public void show() {
        // getButton returns the buttons only once the dialog is shown, so the listeners are
        // attached after show. Set them before calling show or they won't take effect.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positive);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(negative);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
