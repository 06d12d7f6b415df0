/*
 * Shows the roulette rules in an alert dialog with a title, a message and an OK button that only
 * closes it.
 */
package jallafen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.deerbrowser.incognito.fast.pro.R;

public class RouletteRulesDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached; a null OK listener leaves the
        // dialog's default closing as the button's only effect.
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.roulette).setMessage(R.string.roulette_rules)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
