/*
 * Shows an alert dialog with a two-field form filled in with the given name and address. OK makes
 * a Site from whatever the fields hold at that moment, saves it through ShortcutStore, and reports
 * the result code to the listener. Cancel only closes the dialog.
 */
package jallafen;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.deerbrowser.incognito.fast.pro.R;

/** Asks for a site's name and address and adds it to the home sites; the listener gets an AddResult. */
public class LinkDialog {
    private final Activity host;
    private final String name, url;
    private final Drawable icon;
    private final ResultListener listener;

    public LinkDialog(Activity host, String name, String url, Drawable icon, ResultListener listener) {
        this.host = host;
        this.name = name;
        this.url = url;
        this.icon = icon;
        this.listener = listener;
    }

    /** Shows the dialog. */
    public void show() {
        EditText nameField = field(R.string.site_name, name);
        EditText urlField = field(R.string.site_url, url);
        LinearLayout form = new LinearLayout(host);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(nameField);
        form.addView(urlField);
        new AlertDialog.Builder(host).setIcon(icon).setView(form)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The fields are read when OK is clicked, so the user's edits replace the
                    // constructor's values; empty text is passed on as it is.
                    Site site = new Site(nameField.getText().toString(), urlField.getText().toString());
                    AddResult result = new AddResult();
                    // Code 0 means ShortcutStore.add returned true, and 2 means it returned false.
                    result.code = new ShortcutStore(host).add(site) ? 0 : 2;
                    // The second argument is always null from this dialog.
                    listener.onResult(result, null, site);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The hint shows only while the field's text is empty.
     */
    private EditText field(int hint, String text) {
        EditText field = new EditText(host);
        field.setHint(hint);
        field.setText(text);
        return field;
    }
}
