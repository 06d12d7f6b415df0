/*
 * Drives DownloadService end to end against a loopback HTTP server. Under Robolectric,
 * startService only records the intent. deliver therefore takes the next recorded one, checks that
 * the manifest maps it to DownloadService, and calls onStartCommand on this test's instance. Each
 * send must be followed by deliver. One test sniffs an HLS master playlist, joins its first
 * variant into one .ts file and deletes it; the other pauses a download mid-body and retries it.
 */
package jallafen;

import static jallafen.Loopback.await;
import static jallafen.Loopback.body;
import static jallafen.Loopback.serve;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.deerbrowser.incognito.fast.pro.R;

import com.sun.net.httpserver.HttpHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private final MainController app = (MainController) RuntimeEnvironment.getApplication();
    private final DownloadService service = Robolectric.setupService(DownloadService.class);

    /**
     * Seeds the download store directly with status "0", skipping the sniff screen, so a request
     * can be made by item id.
     */
    private DownloadItem add(String url, String name) {
        DownloadItem item = new DownloadItem();
        item.setUrl(url);
        item.setName(name);
        item.setStatus("0");
        app.getDownloadStore().add(item);
        return item;
    }

    /** Hands the intent MainController just sent to the service the manifest names for it. */
    private void deliver() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        service.onStartCommand(intent, 0, 1);
    }

    private String status(DownloadItem item) {
        return app.getDownloadStore().find(item.itemId).status;
    }

    /**
     * The test expects output at itemId_name inside the app's download directory, and reads its
     * growing length.
     */
    private File file(DownloadItem item) {
        return new File(app.getDownloadDir(), item.itemId + "_" + item.name);
    }

    @Test
    public void joinsMasterPlaylistsFirstVariantAndDeletesItsTask() throws Exception {
        // The master lists two variants, but only v/m.m3u8 and its segments are served. They
        // resolve against that playlist's folder (a.ts to /v/a.ts, seg/b.ts to /v/seg/b.ts).
        // Success therefore shows the first variant was chosen and the relative URIs were
        // resolved.
        String base = serve("/p.m3u8", body("application/x-mpegurl", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1\nv/m.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2\nw.m3u8\n"),
                "/v/m.m3u8", body("application/x-mpegurl", "#EXTM3U\n#EXTINF:1,\na.ts\n#EXTINF:1,\nseg/b.ts\n"),
                "/v/a.ts", body("video/mp2t", "AAA"), "/v/seg/b.ts", body("video/mp2t", "BB"));
        ArrayList<Integer> seen = new ArrayList<>();
        app.register(message -> seen.add(message.what));
        SniffActivity sniff = Robolectric.buildActivity(SniffActivity.class,
                new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, base + "/p.m3u8")).setup().get();
        // Sharing the URL as ACTION_SEND text makes the sniff screen add one row, which the test
        // waits for.
        await(() -> sniff.items.getCount() == 1);
        DownloadItem item = sniff.items.getItem(0);
        ((ListView) sniff.findViewById(R.id.sniff_items)).performItemClick(null, 0, 0);
        // The row click above issued the download request; deliver hands it to the service.
        deliver();
        // Waits for an R.id.mh message on the app bus before reading the final status.
        await(() -> seen.contains(R.id.mh));
        // Status "4" is the state the row then shows as Done.
        assertEquals("4", status(item));
        assertEquals("p.m3u8 · Done", ((TextView) sniff.items.getView(0, null, null)).getText().toString());
        File file = new File(app.getTaskStore().getTasks(4).get(0).url);
        assertEquals(item.itemId + "_p.m3u8.ts", file.getName());
        // Segments are joined in playlist order: "AAA" + "BB" gives "AAABB".
        assertEquals("AAABB", new String(Files.readAllBytes(file.toPath())));
        assertEquals(true, seen.contains(R.id.pi) && seen.contains(R.id.tk));

        app.sendDownloadDelete(item);
        deliver();
        // Deleting removes the joined file, the store entry and the type-4 task.
        assertEquals(false, file.exists());
        assertEquals(null, app.getDownloadStore().find(item.itemId));
        assertEquals(0, app.getTaskStore().count(4));
        // A second delete of an item that is already gone must pass through the service without
        // failing.
        app.sendDownloadDelete(item);
        deliver();
        // A media playlist requested directly, with no master above it, is joined the same way.
        DownloadItem media = add(base + "/v/m.m3u8", "m.m3u8");
        app.sendDownloadRequest(media.itemId, new DownloadBusiness());
        deliver();
        await(() -> "4".equals(status(media)));
        assertEquals("AAABB", new String(Files.readAllBytes(new File(app.getTaskStore().getTasks(4).get(0).url).toPath())));
    }

    @Test
    public void pausedDownloadStopsAndRetryCompletes() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        // The handler declares 8 bytes but sends 4, then blocks on the latch. The download stays
        // in progress with a 4-byte file until the test opens the gate.
        String base = serve("/v.mp4", (HttpHandler) exchange -> {
            exchange.sendResponseHeaders(200, 8);
            exchange.getResponseBody().write("1234".getBytes());
            exchange.getResponseBody().flush();
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            exchange.getResponseBody().write("5678".getBytes());
            exchange.close();
        });
        DownloadItem item = add(base + "/v.mp4", "v.mp4");
        app.sendDownloadRequest(item.itemId, new DownloadBusiness());
        deliver();
        await(() -> file(item).length() == 4);
        app.sendDownloadPause(item);
        deliver();
        // The pause takes effect during delivery: the status is "6" at once, while the server is
        // still blocked.
        assertEquals("6", status(item));
        // After the gate opens, no request blocks, so the retry must end with all 8 bytes in the
        // file.
        gate.countDown();
        app.sendDownloadRetry(item);
        deliver();
        await(() -> "4".equals(status(item)));
        assertEquals("12345678", new String(Files.readAllBytes(file(item).toPath())));
    }
}
