package jallafen;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Stand-in for the screens of the larger app that this source does not hold: it names the screen
 * that was asked for (its nested class, one per route). The clause screen loads its address.
 */
public class ScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getClass().getSimpleName();
        setTitle(name);
        TextView text = new TextView(this);
        text.setText(name + " screen");
        setContentView(text);
    }

    public static class Settings extends ScreenActivity {
    }

    public static class Transition extends ScreenActivity {
    }

    public static class Ad extends ScreenActivity {
    }

    public static class History extends ScreenActivity {
    }

    public static class Help extends ScreenActivity {
    }

    public static class Interstitial extends ScreenActivity {
    }

    /** The terms screen: shows the page named by the "clause_html_name" extra. */
    public static class Clause extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            WebView webView = new WebView(this);
            setContentView(webView);
            webView.loadUrl(getIntent().getStringExtra("clause_html_name"));
        }
    }
}
