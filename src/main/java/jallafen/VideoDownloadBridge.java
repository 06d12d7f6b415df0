/*
 * Exposes processVideo to page JavaScript under the name FBDownloader, turning each reported video
 * URL into a DownloadItem. The item is posted as message 10, and handleMessage dispatches it under
 * R.id.po after the base class has seen the message.
 */
package jallafen;

import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.deerbrowser.incognito.fast.pro.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDownloadBridge extends WebBridge {
    public VideoDownloadBridge(WebView webView) {
        super(webView);
    }

    @Override
    public void attachWebView(WebView webView) {
        webView.addJavascriptInterface(this, "FBDownloader");
    }

    @JavascriptInterface
    public void processVideo(String videoUrl, String id, String downloadType) {
        String idString = id;
        // An empty id is replaced by the current time in milliseconds; any other id must parse as
        // a long, since the start time and the item id both come from Long.parseLong.
        if (idString.isEmpty()) {
            idString = String.valueOf(System.currentTimeMillis());
        }

        DownloadItem downloadItem = new DownloadItem();
        downloadItem.setStartTime(Long.parseLong(idString));
        downloadItem.setUrl(videoUrl);
        downloadItem.setId(Long.parseLong(idString));
        downloadItem.setName(idString);
        downloadItem.setStatus("0");

        try {
            JSONObject json = new JSONObject();
            json.put("detail", videoUrl);
            readyDownload(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postMessage(10, downloadItem);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 10) {
            dispatch(R.id.po, message.obj);
        }
    }
}
