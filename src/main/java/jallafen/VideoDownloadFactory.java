/*
 * Opens the URL with java.net.URL and hands the whole stream to the task's write method. A
 * malformed URL or a failed connection reaches the caller as the declared IOException.
 */
package jallafen;

import java.io.IOException;
import java.net.URL;

/** The "video_download" service: downloads a video file. */
public class VideoDownloadFactory implements DownloadService.Downloader {
    public final MainController app;

    public VideoDownloadFactory(MainController app) {
        this.app = app;
    }

    @Override
    public void download(String url, DownloadService.Task task) throws IOException {
        task.write(new URL(url).openStream());
    }
}
