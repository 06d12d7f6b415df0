package jallafen;

import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;

/** The dialog's "Learn More" button: searches the web for its message. */
public final class DialogListener implements DialogInterface.OnClickListener {
    private final InfoDialogTask task;

    public DialogListener(InfoDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.context.startActivity(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, task.message));
    }
}
