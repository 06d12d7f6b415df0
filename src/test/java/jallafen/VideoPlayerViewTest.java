/*
 * Plays an HLS task end to end. A task is added to the store, R.id.ne makes the app start an
 * activity, and that intent builds VideoActivity, whose VideoPlayerView plays the served playlist.
 * The test checks the pause and play buttons and the two seek buttons. It also checks that the
 * position is stored in ItemFilter on pause and restored on resume.
 */
package jallafen;

import static jallafen.Loopback.await;
import static jallafen.Loopback.body;
import static jallafen.Loopback.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.deerbrowser.incognito.fast.pro.R;

import net.nc.view.VideoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {

    @Test
    public void playsTaskSeeksAndKeepsPositionOverRelease() throws Exception {
        // Two 30-second segments, so a duration of 60000 ms is expected.
        String url = serve("/v.m3u8", body("application/vnd.apple.mpegurl",
                "#EXTM3U\n#EXTINF:30.0,\ns1.ts\n#EXTINF:30.0,\ns2.ts\n#EXT-X-ENDLIST\n")) + "/v.m3u8";
        MainController app = (MainController) RuntimeEnvironment.getApplication();
        app.getTaskStore().add(4, url);
        app.sendMessage(R.id.ne);
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        VideoPlayerView view = screen.get().player;
        // Playback state 3 is awaited because loading the playlist from the local server finishes
        // asynchronously.
        await(() -> view.player.getPlaybackState() == 3);
        assertEquals(60000, view.player.getDuration());
        // a0x pauses and shows a0y, whose click resumes.
        view.findViewById(R.id.a0x).performClick();
        assertFalse(view.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, view.findViewById(R.id.a0y).getVisibility());
        view.findViewById(R.id.a0y).performClick();
        assertTrue(view.player.getPlayWhenReady());

        view.player.seekTo(57000);
        // From 57000, a0s is expected to land at 59500; from 3200, a0r lands at 0.
        view.findViewById(R.id.a0s).performClick();
        assertEquals(59500, view.player.getCurrentPosition());
        view.player.seekTo(3200);
        view.findViewById(R.id.a0r).performClick();
        assertEquals(0, view.player.getCurrentPosition());

        view.player.seekTo(20000);
        // Pausing stores the position under videoUri, and resuming seeks back to it.
        screen.pause();
        assertEquals(20000, ItemFilter.getPosition(view.videoUri));
        screen.resume();
        assertEquals(20000, view.player.getCurrentPosition());

        await(() -> view.player.getPlaybackState() == 3);
        view.player.seekTo(59000);
        // Idling two seconds past 59000 plays to the end (state 4). A pause after that stores 0,
        // so a finished video starts again from the beginning.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4, view.player.getPlaybackState());
        screen.pause();
        assertEquals(0, ItemFilter.getPosition(view.videoUri));
    }
}
