package jallafen;

import android.content.DialogInterface;

/** The dialog's "Learn More" button: the code names nothing more to show, so a click only closes the dialog. */
public final class DialogListener implements DialogInterface.OnClickListener {
    public DialogListener(InfoDialogTask task) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
