package jallafen;

import com.google.android.exoplayer2.ui.PlayerControlView;

public interface PlayerControls {

    /** Told when the player's controls are shown or hidden. */
    interface PlayerEventListener extends PlayerControlView.VisibilityListener {
    }
}
