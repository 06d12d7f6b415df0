package jallafen;

import android.os.Message;

import com.deerbrowser.incognito.fast.pro.R;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches an address on a background thread and finds its media: the address itself when it serves media,
 * else the video and m3u8 links in the page. The result goes to the media store, then R.id.pr (R.id.ov when
 * nothing was found) goes on the bus; R.id.pu carries the progress.
 */
public class Sniffer {
    private static final Pattern MEDIA = Pattern.compile(
            "https?://[^\\s\"'<>]+?\\.(?:mp4|webm|mkv|mov|m3u8)(?:\\?[^\\s\"'<>]*)?", Pattern.CASE_INSENSITIVE);
    private volatile boolean cancelled;
    private String url;
    public int progress;

    public void start(MainController controller, String url) {
        this.url = url;
        new Thread(() -> {
            MediaEntry entry = new MediaEntry(url);
            try {
                URLConnection connection = new URL(url).openConnection();
                String type = String.valueOf(connection.getContentType()).toLowerCase();
                controller.postMessage(Message.obtain(null, R.id.pu, 50, 0));
                if (type.startsWith("video/") || type.contains("mpegurl")) {
                    entry.links.add(url);
                } else {
                    Matcher matcher = MEDIA.matcher(DataSources.readText(connection.getInputStream()));
                    while (matcher.find()) {
                        if (!entry.links.contains(matcher.group())) {
                            entry.links.add(matcher.group());
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!cancelled) {
                controller.getMediaStore().put(entry);
                controller.postMessage(entry.links.isEmpty() ? R.id.ov : R.id.pr);
            }
        }).start();
    }

    public void cancel() {
        cancelled = true;
    }

    public String getResultUrl() {
        return url;
    }

    public void update(int progress) {
        this.progress = progress;
    }
}
