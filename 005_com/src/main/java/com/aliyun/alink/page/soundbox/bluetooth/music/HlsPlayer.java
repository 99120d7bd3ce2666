/*
 * Wraps a single-renderer ExoPlayer for HLS playback and adds three build stages on top of it:
 * idle, building renderers, renderers built. prepare() hands this player to the RendererBuilder,
 * and the finished renderers come back through onRenderersBuilt(), which prepares the ExoPlayer.
 * ExoPlayer state callbacks go through notifyStateChanged(), which forwards only real changes to
 * the one Listener. A listener must be set before prepare(), because notifications call it
 * directly.
 */
package com.aliyun.alink.page.soundbox.bluetooth.music;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aliyun.alink.page.soundbox.bluetooth.tools.CommonHandler;
import com.google.android.exoplayer.DummyTrackRenderer;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.chunk.MultiTrackChunkSource;

public class HlsPlayer implements CommonHandler.MessageHandler, ExoPlayer.Listener {

  public interface Listener {
    void onError(Exception e);
    void onStateChanged(boolean playWhenReady, int playbackState);
  }

  public interface RendererBuilder {
    void cancel();
    void buildRenderers(HlsPlayer player);
  }

  private final RendererBuilder rendererBuilder;
  private final ExoPlayer player;
  private Listener listener;

  private CommonHandler handler;
  private MultiTrackChunkSource[] trackSources;

  /**
   * Because these start at idle (1) and false, the first prepare() always reports state 2.
   */
  private int lastPlaybackState;
  /**
   * The single entry starts at 0, so updateRenderer enables the renderer instead of taking the -1
   * branch that disables it.
   */
  private int[] selectedTracks;
  private boolean lastPlayWhenReady;
  // 1: idle, 2: building renderers, 3: renderers built
  private int playerState;

  public HlsPlayer(RendererBuilder rendererBuilder) {
    this.rendererBuilder = rendererBuilder;

    // Under ExoPlayer's factory this means one renderer slot, with 1000 ms and 5000 ms of minimum
    // buffering before playback starts and after a stall; the one-element arrays below must match
    // that count.
    player = ExoPlayer.Factory.newInstance(1, 1000, 5000);
    player.addListener(this);

    handler = new CommonHandler(Looper.getMainLooper(), this);
    lastPlaybackState = 1;
    selectedTracks = new int[1];
    playerState = 1;
  }

  public void addListener(Listener listener) {
    this.listener = listener;
  }

  public void removeListener() {
    this.listener = null;
  }

  /**
   * stop() runs only once renderers were built. The state switch to 2 and the notification come
   * before buildRenderers, so listeners see the preparing state first.
   */
  public void prepare() {
    if (playerState == 3) {
      player.stop();
    }
    rendererBuilder.cancel();
    trackSources = null;
    playerState = 2;
    notifyStateChanged();
    rendererBuilder.buildRenderers(this);
  }

  /**
   * The array needs at least one slot. A null slot is filled with a DummyTrackRenderer so the
   * ExoPlayer gets a renderer in every slot. The state is marked built only after prepare.
   */
  public void onRenderersBuilt(TrackRenderer[] renderers) {
    if (trackSources == null) {
      trackSources = new MultiTrackChunkSource[1];
    }
    for (int i = 0; i < 1; i++) {
      if (renderers[i] == null) {
        renderers[i] = new DummyTrackRenderer();
      }
    }
    updateRenderer(0, true);
    player.prepare(renderers);
    playerState = 3;
  }

  private void notifyStateChanged() {
    boolean playWhenReady = player.getPlayWhenReady();
    int playbackState = getPlaybackState();
    if (lastPlayWhenReady != playWhenReady || lastPlaybackState != playbackState) {
      listener.onStateChanged(playWhenReady, playbackState);
      lastPlayWhenReady = playWhenReady;
      lastPlaybackState = playbackState;
    }
  }

  /**
   * In this class selectedTracks[0] is 0 and trackSources[0] is null, so renderer 0 is simply
   * enabled. With a chunk source, playback is paused and the renderer disabled while the track
   * index is sent, then both are restored.
   */
  private void updateRenderer(int type, boolean wasPlayerPrepared) {
    if (trackSources == null) {
      return;
    }

    int selectedTrack = selectedTracks[type];
    if (selectedTrack == -1) {
      player.setRendererEnabled(type, false);
    } else if (trackSources[type] == null) {
      player.setRendererEnabled(type, wasPlayerPrepared);
    } else {
      boolean playWhenReady = player.getPlayWhenReady();
      player.setPlayWhenReady(false);
      player.setRendererEnabled(type, false);
      player.sendMessage(trackSources[type], 1, selectedTrack);
      player.setRendererEnabled(type, wasPlayerPrepared);
      player.setPlayWhenReady(playWhenReady);
    }
  }

  public void setPlayWhenReady(boolean playWhenReady) {
    player.setPlayWhenReady(playWhenReady);
  }

  public void seekTo(long timeMs) {
    player.seekTo(timeMs);
  }

  public void release() {
    rendererBuilder.cancel();
    playerState = 1;
    player.release();
  }

  /**
   * The local playerState holds ExoPlayer's state, while this.playerState holds the build stage.
   * During building, ExoPlayer is not consulted.
   */
  public int getPlaybackState() {
    if (playerState == 2) {
      return 2;
    }
    int playerState = player.getPlaybackState();
    if (this.playerState == 3 && playerState == 1) {
      // Renderers are built but the player still reports idle; report it as still preparing.
      return 2;
    }
    return playerState;
  }

  public long getDuration() {
    return player.getDuration();
  }

  public boolean getPlayWhenReady() {
    return player.getPlayWhenReady();
  }

  public Handler getHandler() {
    return handler;
  }

  @Override
  public void handleMessage(Message msg) {
  }

  // ExoPlayer.Listener

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int state) {
    notifyStateChanged();
  }

  @Override
  public void onPlayerError(ExoPlaybackException e) {
    // Going back to idle lets getPlaybackState report ExoPlayer's own state, and a later prepare()
    // then skips stop().
    playerState = 1;
    listener.onError(e);
  }

  @Override
  public void onPlayWhenReadyCommitted() {

  }
}
