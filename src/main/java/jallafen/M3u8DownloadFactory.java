package jallafen;

/** The "m3u8_download" service: downloads an HLS playlist's segments. */
public class M3u8DownloadFactory {
    public final MainController app;

    public M3u8DownloadFactory(MainController app) {
        this.app = app;
    }
}
