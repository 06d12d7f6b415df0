// Stand-in for ExoPlayer's HlsMediaSource (ExoPlayer is not served): its factory makes the project's HLS media source.
package com.google.android.exoplayer2.source.hls;

import jallafen.DataSources;
import jallafen.MediaSource;

public final class HlsMediaSource {

    public static final class Factory extends MediaSource.Factory {
        public Factory(DataSources.Factory dataSourceFactory) {
            super(dataSourceFactory, 2);
        }
    }
}
