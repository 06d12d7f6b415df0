package jallafen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

/** Joins a page's script to the app: its calls come back on the main thread as messages. */
public class WebBridge {
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        handleMessage(message);
        return true;
    });
    public String downloadDetail;

    public WebBridge(WebView webView) {
        attachWebView(webView);
    }

    public void attachWebView(WebView webView) {
    }

    /** Records the detail (JSON) of the download the page asked for. */
    public void readyDownload(String detail) {
        downloadDetail = detail;
    }

    public void postMessage(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
    }

    public void handleMessage(Message message) {
    }

    /** Sends to the app's bus. */
    public void dispatch(int what, Object obj) {
        AppContainer.getInstance().sendMessage(Message.obtain(null, what, obj));
    }
}
