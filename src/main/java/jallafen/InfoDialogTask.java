/*
 * When run, builds and shows an alert dialog with the given message, titled Error or Info by the
 * error flag.
 */
package jallafen;

import android.app.AlertDialog;
import android.content.Context;

public final class InfoDialogTask implements Runnable {

  public final Context context;
  public final String message;
  public final boolean isError;
  public final boolean dismissOnly;

  public InfoDialogTask(DialogFactory dialogFactory, Context context, String message, boolean isError, boolean dismissOnly) {
    this.context = context;
    this.message = message;
    this.isError = isError;
    this.dismissOnly = dismissOnly;
  }

  @Override
  public final void run() {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setMessage(message);
    if (isError) {
      builder.setTitle("Error");
    } else {
      builder.setTitle("Info");
    }
    // A dismiss-only dialog gets a single neutral button; otherwise a Learn More button, handled
    // by a DialogListener bound to this task, sits beside Dismiss.
    if (dismissOnly) {
      builder.setNeutralButton("Dismiss", null);
    } else {
      builder.setPositiveButton("Learn More", new DialogListener(this));
      builder.setNegativeButton("Dismiss", null);
    }
    builder.create().show();
  }


}
