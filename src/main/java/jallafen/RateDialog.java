/*
 * Builds an alert that asks for a rating; OK opens the market details link for this app's package,
 * and Cancel just closes it.
 */
package jallafen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.deerbrowser.incognito.fast.pro.R;

/** Asks for a rating; yes opens the app's store page. */
public class RateDialog extends DialogFragment {
    /**
     * The fragment framework calls this each time it creates the dialog, including after a
     * configuration change.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.pj).setMessage(R.string.rate)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        ShareHelper.openExternal("market://details?id=" + requireContext().getPackageName()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
