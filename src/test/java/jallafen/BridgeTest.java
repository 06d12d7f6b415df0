/*
 * A BrowserActivity loading a local page exposes its VideoDownloadBridge as the FBDownloader
 * JavaScript interface. Once the main looper runs, each processVideo call shows up as row 0 of an
 * already open SniffActivity.
 */
package jallafen;

import static jallafen.Loopback.body;
import static jallafen.Loopback.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.deerbrowser.incognito.fast.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void pageVideoReachesSniffScreen() throws Exception {
        SniffActivity sniff = Robolectric.buildActivity(SniffActivity.class).setup().get();
        // serve returns the loopback server's base URL; the page body is empty because only the
        // URL and the interface are checked.
        String page = serve("/page", body("text/html", "")) + "/page";
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, new Intent().setData(Uri.parse(page))).setup().get();
        assertEquals(page, shadowOf(browser.webView).getLastLoadedUrl());
        VideoDownloadBridge bridge = browser.bridge;
        assertSame(bridge, shadowOf(browser.webView).getJavascriptInterface("FBDownloader"));
        // With an empty id, the test expects an item id no smaller than this clock reading taken
        // before the call.
        long before = System.currentTimeMillis();
        bridge.processVideo("http://cdn.test/v.mp4", "", "mp4");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sniff.items.getItem(0).id >= before);
        assertEquals(1, ((ListView) sniff.findViewById(R.id.sniff_items)).getChildCount());
        // A numeric id string becomes the item id, and the download detail is stored as JSON with
        // its slashes escaped.
        bridge.processVideo("http://cdn.test/w.mp4", "42", "mp4");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"detail\":\"http:\\/\\/cdn.test\\/w.mp4\"}", bridge.downloadDetail);
        DownloadItem item = sniff.items.getItem(0);
        assertEquals("http://cdn.test/w.mp4", item.url);
        assertEquals(42, item.id);
        // A non-numeric id fails parsing, and the NumberFormatException reaches the caller.
        assertThrows(NumberFormatException.class, () -> bridge.processVideo("http://cdn.test/x.mp4", "x1", "mp4"));
    }
}
