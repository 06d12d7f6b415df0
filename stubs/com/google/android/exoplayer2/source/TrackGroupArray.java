// Stand-in for ExoPlayer's TrackGroupArray (ExoPlayer is not served): only used as a type.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
