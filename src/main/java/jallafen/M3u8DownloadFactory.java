package jallafen;

import java.io.IOException;
import java.net.URL;

/** The "m3u8_download" service: downloads an HLS playlist's segments (of a master playlist, its first variant's). */
public class M3u8DownloadFactory implements DownloadService.Downloader {
    public final MainController app;

    public M3u8DownloadFactory(MainController app) {
        this.app = app;
    }

    /** Joins the playlist's segments, in order, into the task's file. */
    @Override
    public void download(String url, DownloadService.Task task) throws IOException {
        URL playlist = new URL(url);
        String text = DataSources.readText(playlist.openStream());
        boolean master = text.contains("#EXT-X-STREAM-INF");
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                if (master) {
                    download(new URL(playlist, line.trim()).toString(), task);
                    return;
                }
                task.write(new URL(playlist, line.trim()).openStream());
            }
        }
    }
}
