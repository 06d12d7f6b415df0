package jallafen;

import android.content.Context;
import android.webkit.WebView;

/** The web view an ad shows in. */
public class AdView extends WebView {
    public AdView(Context context) {
        super(context);
    }
}
