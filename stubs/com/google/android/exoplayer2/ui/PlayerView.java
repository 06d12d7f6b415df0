// Stand-in for ExoPlayer's PlayerView (ExoPlayer is not served): holds the player and tells its listener when
// the controls are shown or hidden; it renders no video.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;
    private boolean useController = true;
    private boolean controllerShown;
    private PlayerControlView.VisibilityListener listener;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        this.listener = listener;
    }

    /** Hides the controls. */
    public void hideController() {
        setControllerShown(false);
    }

    /** Shows the controls when they are in use. */
    public void showController() {
        setControllerShown(useController);
    }

    private void setControllerShown(boolean shown) {
        if (shown != controllerShown) {
            controllerShown = shown;
            if (listener != null) {
                listener.onVisibilityChange(shown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
