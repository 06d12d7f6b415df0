package jallafen;

import android.content.Context;

/**
 * Stands in for the larger app's background playback, which this source lacks: it plays nothing and keeps only
 * the state MainController sets, whether playback runs.
 */
public class PlaybackController {
    public boolean playing;

    public void start(Context context) {
        playing = true;
    }

    public void stop() {
        playing = false;
    }
}
