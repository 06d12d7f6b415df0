package jallafen;

import android.content.DialogInterface;

/**
 * The dialog's "Learn More" button. The code names nothing more to show, so a click only closes
 * the dialog, as Dismiss does.
 */
public final class DialogListener implements DialogInterface.OnClickListener {
    public DialogListener(InfoDialogTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
