/*
 * Builds a dialog whose content view is a vertical layout with a text line above a horizontal
 * progress bar; callers change the text with setContent and fill the bar with setStage.
 */
package jallafen;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A loading dialog: its content as text over a bar of the stage reached (up to 8). */
public class LoadingDialog extends Dialog {
    public final TextView text;
    public final ProgressBar bar;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        text = new TextView(context);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar's scale runs from 0 to 8, so setStage(4) fills half of it.
        bar.setMax(8);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text);
        layout.addView(bar);
        setContentView(layout);
    }

    public void setStage(int stage) {
        bar.setProgress(stage);
    }

    public void setContent(Object content) {
        text.setText(String.valueOf(content));
    }
}
