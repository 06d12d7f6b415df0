package jallafen;

/** The "video_download" service: downloads a video file. */
public class VideoDownloadFactory {
    public final MainController app;

    public VideoDownloadFactory(MainController app) {
        this.app = app;
    }
}
