// Stand-in for ExoPlayer's Player interface (ExoPlayer is not served): the type PlayerView shows.
package com.google.android.exoplayer2;

public interface Player {
}
