// Stand-in for ExoPlayer's PlayerControlView (ExoPlayer is not served): only its listener type.
package com.google.android.exoplayer2.ui;

public final class PlayerControlView {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
