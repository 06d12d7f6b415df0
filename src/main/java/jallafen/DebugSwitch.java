package jallafen;

import android.webkit.WebView;

/** Turns the debugging of the app's web pages on or off. */
public class DebugSwitch {
    public static void setEnabled(boolean enabled) {
        WebView.setWebContentsDebuggingEnabled(enabled);
    }
}
