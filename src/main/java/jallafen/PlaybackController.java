package jallafen;

import android.content.Context;

/** Whether background playback runs. */
public class PlaybackController {
    public boolean playing;

    public void start(Context context) {
        playing = true;
    }

    public void stop() {
        playing = false;
    }
}
