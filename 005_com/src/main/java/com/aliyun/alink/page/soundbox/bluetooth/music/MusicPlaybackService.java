/*
 * Android started service that owns the playback stack for its lifetime. onCreate builds a
 * MediaPlayerController with a MusicTaskController over it and publishes the service through the
 * ALinkManager singleton; onDestroy tears both down and withdraws it. The public play, pause, seek
 * and stop methods only forward to the MusicTaskController and do nothing once it is gone.
 */
package com.aliyun.alink.page.soundbox.bluetooth.music;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.aliyun.alink.pal.business.ALinkManager;

import unnamed.MusicTaskController;
import unnamed.PlaybackServiceListener;

public class MusicPlaybackService extends Service {
  private MediaPlayerController controller;
  private MusicTaskController commander;
  private onMusicPlayEventListener eventListener;
  private String currentUrl;

  // what the controller's listener passes the player's events to
  public static onMusicPlayEventListener getPlaybackListener(MusicPlaybackService service) {
    return service.eventListener;
  }

  public void setMusicPlayEventListener(onMusicPlayEventListener l) {
    eventListener = l;
  }

  @Override
  public void onDestroy() {
    // Resources are released before unregistering. With the controller nulled, isPause and
    // isPlaying then return false.
    releaseResources();
    ALinkManager.getInstance().setMusicPlaybackService(null);
    super.onDestroy();
  }

  @Override
  public void onCreate() {
    // The playback stack exists before the service is published, so anything reaching it through
    // ALinkManager finds it ready.
    createMedia();
    ALinkManager.getInstance().setMusicPlaybackService(this);
    super.onCreate();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);
    // START_STICKY asks Android to recreate the service after it is killed, and onCreate then
    // builds a new playback stack.
    return START_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding returns no interface; clients use the instance published in onCreate.
    return null;
  }

  @Override
  public void onRebind(Intent intent) {
    super.onRebind(intent);
  }

  @Override
  public boolean onUnbind(Intent intent) {
    return super.onUnbind(intent);
  }

  public void createMedia() {
    controller = new MediaPlayerController();
    commander = new MusicTaskController(controller);
    // The controller's player events go to a PlaybackServiceListener that holds this service.
    controller.setMediaPlayerListener(new PlaybackServiceListener(this));

  }

  private void releaseResources() {
    if (controller != null) {
      // The listener is detached first so the controller's null checks stop events from reaching
      // this service.
      controller.setMediaPlayerListener(null);
      controller = null;
    }
    if (commander != null) {
      commander.destroy();
    }
    commander = null;
  }

  public boolean isPause() {
    return controller != null && controller.isMusicPause();
  }

  public boolean isPlaying() {
    return controller != null && controller.isMusicPlaying();
  }

  public void playTTS(String url) {
    if (commander != null) {
      commander.playTTS(url);
    }
  }

  public void playTTSAndMusic(String ttsUrl, String musicUrl) {
    if (commander != null) {
      commander.playTTSAndMusic(ttsUrl, musicUrl);
    }
  }

  public void playMusic(String url) {
    if (commander != null) {
      commander.playMusic(url);
    }
  }

  public void pauseMusic() {
    if (commander != null) {
      commander.pause();
    }
  }

  public void startMusic() {
    if (commander != null) {
      // Starting without a position passes 0 to the commander.
      commander.start(0);
    }
  }

  public void removeStartMusic() {
    if (commander != null) {
      commander.removeStartCmd();
    }
  }

  public void startMusic(int pos) {
    if (commander != null) {
      commander.start(pos);
    }
  }

  public void seekMusicTo(int pos) {
    if (commander != null) {
      commander.seekTo(pos);
    }
  }

  public void destroyMusic() {
    if (commander != null) {
      commander.release();
    }
    currentUrl = null;
  }

  public void stopMedia() {
    if (commander != null) {
      commander.stopMedia();
    }
  }

  public interface onMusicPlayEventListener {
    void onPlayMusicPrepared();

    void onPlayMusicError();

    void onPlayMusicComplete();

    void onMusicSeekCompletion(MediaPlayer mp);

    void onMusicPosition(MediaPlayer mp, int position);

    void onMusicDuration(MediaPlayer mp, int duration);

    void onTTSComplete();
  }

}
