/*
 * Plays one video at a time in an ExoPlayer PlayerView and remembers through ItemFilter where each
 * one stopped. initViews must run first to bind the views and the data source factory. setVideoUri
 * saves the outgoing video's position and loads the incoming one's. It creates the player on first
 * use, builds a media source from the inferred content type, then prepares, seeks and starts
 * playback. Player callbacks toggle the play, pause and seek buttons and the looping loading
 * animation. releasePlayer stores the position, window and play intent so the next setVideoUri can
 * resume.
 */
package net.nc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.deerbrowser.incognito.fast.pro.R;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import jallafen.BaseLayout;
import jallafen.ContentTypes;
import jallafen.DataSources;
import jallafen.DefaultDataSourceFactory;
import jallafen.ItemFilter;
import jallafen.MediaSource;
import jallafen.PlaybackError;
import jallafen.PlaybackSpeed;
import jallafen.Player;
import jallafen.PlayerControls;
import jallafen.PlayerEventDefaults;
import jallafen.PlayerEvents;
import jallafen.PlayerFactory;
import jallafen.Preferences;
import jallafen.ProgressiveSource;
import jallafen.Timeline;
import jallafen.TrackSelections;
import jallafen.ValidationUtils;
import jallafen.ViewAnimations;

public class VideoPlayerView extends BaseLayout implements PlayerControls.PlayerEventListener, PlayerEvents.PlayerStateListener, View.OnClickListener {
  public PlayerView playerView;

  public LottieAnimationView loadingView;

  public Player player;

  public Uri videoUri;

  /**
   * Offset given to seekTo on the next setVideoUri. setVideoUri reloads it from ItemFilter for
   * every URI, so the value releasePlayer leaves here is replaced there.
   */
  public long position;

  public DataSources.Factory dataSourceFactory;

  /**
   * Window to seek within; it survives releasePlayer, so the recreated player seeks in the same
   * window.
   */
  public int windowIndex;

  /**
   * Whether a newly set, different URI starts playing. It stays true until releasePlayer copies
   * the released player's flag.
   */
  public boolean playWhenReady = true;

  public VideoPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public VideoPlayerView(Context context) {
    super(context);
  }

  /**
   * Must run before setVideoUri, keepScreenOn or the controller methods, which use playerView,
   * loadingView and dataSourceFactory without null checks.
   */
  public void initViews() {
    inflateLayout(R.layout.fg);

    playerView = findViewById(R.id.t0);
    playerView.setControllerVisibilityListener(this);
    loadingView = findViewById(R.id.l2);

    dataSourceFactory = new DefaultDataSourceFactory(context, "shoulder");

    findViewById(R.id.a0y).setOnClickListener(this);
    findViewById(R.id.a0r).setOnClickListener(this);
    findViewById(R.id.a0s).setOnClickListener(this);
    findViewById(R.id.a0x).setOnClickListener(this);
  }

  public void setVideoUri(Uri videoUri) {
    keepScreenOn();
    boolean sameUri = ValidationUtils.isSame(this.videoUri, videoUri);
    // The outgoing position is saved only when a player exists and the URI actually changes. In
    // state 4, 0 is saved instead of the current position, so that video starts over next time.
    if (player != null && !sameUri) {
      ItemFilter.savePosition(this.videoUri, player.getPlaybackState() == 4 ? 0L : player.getCurrentPosition());
    }
    this.videoUri = videoUri;
    position = ItemFilter.getPosition(this.videoUri);
    if (player == null) {
      player = PlayerFactory.createPlayer(this.context);
      // Added once, when the player is created, to drive the four control buttons. Inside it, this
      // is the listener itself, and that is what the PlayerEventDefaults calls receive.
      player.addListener(new PlayerEvents.PlayerStateListener() {
        @Override public void onLoadingChanged(boolean isLoading) {
          PlayerEventDefaults.onLoadingChanged(this, isLoading);
        }

        @Override public void onPositionDiscontinuity(int reason) {
          PlayerEventDefaults.onPositionDiscontinuity(this, reason);
        }

        @Override public void onPlaybackParametersChanged(PlaybackSpeed playbackParameters) {
          PlayerEventDefaults.onPlaybackParametersChanged(this, playbackParameters);
        }

        @Override public void onSeekProcessed() {
          PlayerEventDefaults.onSeekProcessed(this);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int reason) {
          PlayerEventDefaults.onPlaybackSuppressionReasonChanged(this, reason);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
          PlayerEventDefaults.onIsPlayingChanged(this, isPlaying);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
          PlayerEventDefaults.onRepeatModeChanged(this, repeatMode);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
          PlayerEventDefaults.onShuffleModeEnabledChanged(this, shuffleModeEnabled);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
          PlayerEventDefaults.onTimelineChanged(this, timeline, reason);
        }

        @Override
        @Deprecated
        public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
          PlayerEventDefaults.onTimelineChanged(this, timeline, manifest, reason);
        }

        @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
          // State 4 resets both the stored video_play_pos preference and this URI's saved position
          // to 0.
          if (playbackState == 4) {
            Preferences.getInstance().putInt("video_play_pos", 0);
            ItemFilter.savePosition(VideoPlayerView.this.videoUri, 0L);
          }
          // State 2 hides all four buttons. An active player shows pause and both seek buttons;
          // otherwise play is shown in place of pause.
          if (player.getPlaybackState() == 2) {
            findViewById(R.id.a0x).setVisibility(View.GONE);
            findViewById(R.id.a0y).setVisibility(View.GONE);
            findViewById(R.id.a0r).setVisibility(View.GONE);
            findViewById(R.id.a0s).setVisibility(View.GONE);
          } else if (isPlaybackActive()) {
            findViewById(R.id.a0x).setVisibility(View.VISIBLE);
            findViewById(R.id.a0y).setVisibility(View.GONE);
            findViewById(R.id.a0r).setVisibility(View.VISIBLE);
            findViewById(R.id.a0s).setVisibility(View.VISIBLE);
          } else {
            findViewById(R.id.a0y).setVisibility(View.VISIBLE);
            findViewById(R.id.a0x).setVisibility(View.GONE);
            findViewById(R.id.a0r).setVisibility(View.VISIBLE);
            findViewById(R.id.a0s).setVisibility(View.VISIBLE);
          }
        }

        @Override public void onTracksChanged(TrackGroupArray trackGroups, TrackSelections trackSelections) {
          PlayerEventDefaults.onTracksChanged(this, trackGroups, trackSelections);
        }

        @Override public void onPlayerError(PlaybackError error) {
          PlayerEventDefaults.onPlayerError(this, error);
        }
      });
      playerView.setPlayer(player);
    }
    // Loops until onPlayerStateChanged calls loadingView.cancelAnimation() in state 3 or when playWhenReady is
    // false.
    ViewAnimations.playAnimation(loadingView, "video_loading", true);
    loadingView.setRepeatCount(LottieDrawable.INFINITE);

    MediaSource mediaSource = buildMediaSource(videoUri, null);

    player.prepare(mediaSource, false, false);
    player.seekTo(windowIndex, position);
    // Setting the same URI again always plays. A different URI plays only if the last released
    // player was playing; for example, after a release while paused, a new URI stays paused.
    player.setPlayWhenReady(sameUri || playWhenReady);
    // Registers this view so onPlayerStateChanged below starts and stops the loading animation.
    player.addListener(this);
    showController();
  }

  /**
   * Picks the factory by the type inferred from the URI: 0 is DASH, 1 SmoothStreaming, 2 HLS and 3
   * progressive. Any other value throws IllegalStateException, which escapes setVideoUri before
   * prepare is reached.
   */
  public final MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension) {
    int type = ContentTypes.inferContentType(uri);
    switch (type) {
      case 0:
        return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
      case 1:
        return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
      case 2:
        return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
      case 3:
        return new ProgressiveSource.ProgressiveFactory(dataSourceFactory).createMediaSource(uri);
      default:
        throw new IllegalStateException("Unsupported type: " + type);
    }
  }

  @Override
  public void onPlaybackSuppressionReasonChanged(int reason) {
    PlayerEventDefaults.onPlaybackSuppressionReasonChanged(this, reason);
  }

  @Override
  public void onIsPlayingChanged(boolean isPlaying) {
    PlayerEventDefaults.onIsPlayingChanged(this, isPlaying);
  }

  @Override
  public void onVisibilityChange(int visibility) {
  }

  @Override public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The loading animation repeats without end, so it is cancelled when the view leaves the
    // window.
    if (loadingView != null) loadingView.cancelAnimation();
  }

  @Override public void onLoadingChanged(boolean isLoading) {
  }

  @Override public void onPositionDiscontinuity(int reason) {
  }

  @Override public void onPlaybackParametersChanged(PlaybackSpeed playbackParameters) {
  }

  @Override public void onRepeatModeChanged(int repeatMode) {
  }

  @Override public void onSeekProcessed() {
  }

  @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
  }

  @Override public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
  }

  /**
   * While the player intends to play, state 2 starts the looping animation and state 3 stops it.
   * Without play intent the animation always stops. Other states leave it as it is.
   */
  @Override public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    if (playWhenReady) {
      if (playbackState == 2) {
        ViewAnimations.playAnimation(loadingView, "video_loading", true);
        loadingView.setRepeatCount(LottieDrawable.INFINITE);
      } else if (playbackState == 3) {
        loadingView.cancelAnimation();
      }
    } else {
      loadingView.cancelAnimation();
    }
  }

  @Override public void onTimelineChanged(Timeline timeline, int reason) {
    PlayerEventDefaults.onTimelineChanged(this, timeline, reason);
  }

  @Override public void onTracksChanged(TrackGroupArray trackGroups, TrackSelections trackSelections) {
  }

  @Override public void onPlayerError(PlaybackError error) {
  }

  public void hideController() {
    playerView.setUseController(false);
    playerView.hideController();
  }

  public void showController() {
    playerView.setUseController(true);
    playerView.showController();
  }

  /**
   * Keeps the screen awake while the player view shows and requests sticky immersive fullscreen,
   * hiding the status and navigation bars.
   */
  @SuppressLint("InlinedApi")
  public void keepScreenOn() {
    playerView.setKeepScreenOn(true);
    playerView.setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
  }

  /**
   * 播放速度变化
   */
  public void setPlaybackSpeed(float speedFactor) {
    // Both arguments get the same factor, and player must already exist.
    PlaybackSpeed playbackParameter = new PlaybackSpeed(speedFactor, speedFactor);
    player.setPlaybackSpeed(playbackParameter);
  }

  /**
   * True only when a player exists, its state is 2 or 3, and it intends to play. The button
   * listener uses this to show pause rather than play.
   */
  public boolean isPlaybackActive() {
    if (player == null) return false;
    return (player.getPlaybackState() == 2 || player.getPlaybackState() == 3) && player.getPlayWhenReady();
  }

  @Override
  public void onClick(View v) {
    // Every branch uses player without a null check, so clicks must come after setVideoUri.
    if (v.getId() == R.id.a0y) {
      // From state 4, play first seeks back to 0, so playback restarts instead of staying at the
      // end.
      if (player.getPlaybackState() == 4) {
        player.seekTo(windowIndex, 0L);
      }
      player.setPlayWhenReady(true);
    } else if (v.getId() == R.id.a0x) {
      player.setPlayWhenReady(false);
    } else if (v.getId() == R.id.a0r) {
      long position = player.getCurrentPosition();
      // Steps back 5000, clamped at 0: 12000 gives 7000 and 3000 gives 0.
      position = position > 5000 ? (position - 5000) : 0;
      player.seekTo(position);
    } else if (v.getId() == R.id.a0s) {
      long position = player.getCurrentPosition();
      long duration = player.getDuration();
      // Steps forward 5000, unless within 5000 of the end, in which case it lands 500 before the
      // end. With a duration of 60000, 50000 gives 55000 and 56000 gives 59500.
      position = position < duration - 5000 ? (position + 5000) : duration - 500;
      player.seekTo(position);
    }
  }

  public void releasePlayer() {
    if (player != null) {
      // An ended video keeps the 0 saved at its end.
      position = player.getPlaybackState() == 4 ? 0L : player.getCurrentPosition();
      // Window and play intent are read before release, then reused by the next setVideoUri.
      windowIndex = player.getCurrentWindowIndex();
      playWhenReady = player.getPlayWhenReady();
      player.removeListener(this);
      player.release();
      // Clearing the field makes the next setVideoUri build a fresh player with a new button
      // listener.
      player = null;
      ItemFilter.savePosition(videoUri, position);
    }
  }
}
