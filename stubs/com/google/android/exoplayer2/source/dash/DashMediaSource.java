// Stand-in for ExoPlayer's DashMediaSource (ExoPlayer is not served): its factory makes the project's DASH media source.
package com.google.android.exoplayer2.source.dash;

import jallafen.DataSources;
import jallafen.MediaSource;

public final class DashMediaSource {

    public static final class Factory extends MediaSource.Factory {
        public Factory(DataSources.Factory dataSourceFactory) {
            super(dataSourceFactory, 0);
        }
    }
}
