/*
 * onCreate finds the stored type-4 URL for the id passed in, and onResume hands it to the player.
 * onPause releases the player, so playback is set up again on each return.
 */
package jallafen;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.nc.view.VideoPlayerView;

/** Plays the video task named by the extra video_id; leaving the screen releases the player, keeping the position. */
public class VideoActivity extends AppCompatActivity {
    public VideoPlayerView player;
    public Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new VideoPlayerView(this);
        player.initViews();
        setContentView(player);
        // A missing extra gives id 0; if no type-4 task matches, uri stays null and onResume still
        // passes that null to the player.
        long id = getIntent().getLongExtra("video_id", 0);
        for (ListItem item : ((MainController) getApplication()).getTaskStore().getTasks(4)) {
            if (item.getId() == id) {
                uri = Uri.parse(item.url);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.setVideoUri(uri);
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.releasePlayer();
    }
}
