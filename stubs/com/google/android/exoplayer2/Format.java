package com.google.android.exoplayer2;

import java.util.List;

/**
 * Stand-in for ExoPlayer's Format (ExoPlayer is not on Maven Central): only the text format
 * factory and the fields that CeaCaptionReader reads.
 */
public final class Format {
    public final String sampleMimeType;
    public final int selectionFlags;
    public final String language;
    /** Caption channel. */
    public final int accessibilityChannel;
    public final List<byte[]> initializationData;

    private Format(String sampleMimeType, int selectionFlags, String language, int accessibilityChannel,
            List<byte[]> initializationData) {
        this.sampleMimeType = sampleMimeType;
        this.selectionFlags = selectionFlags;
        this.language = language;
        this.accessibilityChannel = accessibilityChannel;
        this.initializationData = initializationData;
    }

    /**
     * A text format. The id, codecs, bitrate, DRM data and subsample offset are taken for the
     * caller's sake and not kept.
     */
    public static Format createTextSampleFormat(String id, String sampleMimeType, String codecs, int bitrate,
            int selectionFlags, String language, int accessibilityChannel, Object drmInitData, long subsampleOffsetUs,
            List<byte[]> initializationData) {
        return new Format(sampleMimeType, selectionFlags, language, accessibilityChannel, initializationData);
    }
}
