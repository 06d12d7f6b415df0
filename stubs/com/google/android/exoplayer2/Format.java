package com.google.android.exoplayer2;

import java.util.List;

/**
 * Stand-in for ExoPlayer's Format (ExoPlayer is not on Maven Central): only the text format
 * factory and the fields that CeaCaptionReader reads, under the names it uses.
 */
public final class Format {
    /** Sample mime type. */
    public final String i;
    /** Selection flags. */
    public final int c;
    /** Language. */
    public final String A;
    /** Caption channel (accessibility channel). */
    public final int B;
    /** Initialization data. */
    public final List<byte[]> k;

    private Format(String mimeType, int selectionFlags, String language, int channel, List<byte[]> initData) {
        i = mimeType;
        c = selectionFlags;
        A = language;
        B = channel;
        k = initData;
    }

    /**
     * A text format. The id, codecs, bitrate, DRM data and subsample offset are taken for the
     * caller's sake and not kept.
     */
    public static Format a(String id, String mimeType, String codecs, int bitrate, int selectionFlags,
            String language, int channel, Object drmInitData, long subsampleOffsetUs, List<byte[]> initData) {
        return new Format(mimeType, selectionFlags, language, channel, initData);
    }
}
