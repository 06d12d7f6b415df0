/*
 * Keeps at most one subscription alert showing, holding it in dialog so dismiss can close it
 * later.
 */
package jallafen;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.deerbrowser.incognito.fast.pro.R;

/** Shows the subscription prompt until it is dismissed. */
public class SubscribeHelper {
    public AlertDialog dialog;

    public void show(FragmentActivity activity) {
        // A dialog that is still showing is kept, so repeated calls do not stack prompts.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity).setMessage(R.string.subscribe)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
