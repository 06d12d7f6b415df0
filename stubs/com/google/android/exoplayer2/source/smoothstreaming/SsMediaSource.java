// Stand-in for ExoPlayer's SsMediaSource (ExoPlayer is not served): its factory makes the project's SmoothStreaming media source.
package com.google.android.exoplayer2.source.smoothstreaming;

import jallafen.DataSources;
import jallafen.MediaSource;

public final class SsMediaSource {

    public static final class Factory extends MediaSource.Factory {
        public Factory(DataSources.Factory dataSourceFactory) {
            super(dataSourceFactory, 1);
        }
    }
}
