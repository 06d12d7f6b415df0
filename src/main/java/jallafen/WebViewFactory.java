package jallafen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.deerbrowser.incognito.fast.pro.R;

/** Makes the WebView of a web ad slot; its load progress goes to the app as R.id.mv (arg1 progress, arg2 slot). */
public class WebViewFactory {
    @SuppressLint("SetJavaScriptEnabled")
    public static WebView create(Context context, int unitSlot, int webId, int adType) {
        WebView view = new WebView(context);
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new WebViewClient());
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView v, int progress) {
                AppContainer.getInstance().sendMessage(Message.obtain(null, R.id.mv, progress, webId));
            }
        });
        return view;
    }
}
