/*
 * Android service that owns the music controller and its MediaTask for its whole lifetime. It
 * makes them available to the rest of the app by registering itself with the ALinkManager
 * singleton on creation and clearing that registration on destruction. Playback commands are
 * forwarded to MediaTask, while the paused and playing queries read MediaPlayerController
 * directly. getEventListener exposes the registered onMusicPlayEventListener to classes outside
 * this one.
 */
package com.aliyun.alink.page.soundbox.bluetooth.music;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.aliyun.alink.pal.business.ALinkManager;

import unnamed.MediaTask;
import unnamed.PlaybackServiceListener;

public class MusicPlaybackService extends Service {

    public interface onMusicPlayEventListener {
        void onTTSComplete();

        void onPlayMusicPrepared();

        void onPlayMusicComplete();

        void onPlayMusicError();

        void onMusicDuration(MediaPlayer mp, int duration);

        void onMusicPosition(MediaPlayer mp, int position);

        void onMusicSeekCompletion(MediaPlayer mp);
    }

    private MediaPlayerController musicController;
    private MediaTask mediaController;

    private String currentUrl;
    private onMusicPlayEventListener eventListener;

    public static onMusicPlayEventListener getEventListener(MusicPlaybackService service) {
        return service.eventListener;
    }

    public void setMusicPlayEventListener(onMusicPlayEventListener l) {
        this.eventListener = l;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onCreate() {


        // Players are created before the service is registered, so anything that reaches it
        // through ALinkManager finds them in place.
        createMedia();
        ALinkManager.getInstance().setMusicPlaybackService(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        ALinkManager.getInstance().setMusicPlaybackService(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns no interface; callers reach the service through its ALinkManager
        // registration.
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
        // The controller is built first because MediaTask wraps it; the listener is attached last.
        musicController = new MediaPlayerController();
        mediaController = new MediaTask(musicController);
        musicController.setMediaPlayerListener(new PlaybackServiceListener(this));
    }

    private void releasePlayer() {

        if (null != musicController) {
            // The listener is detached before the reference is dropped, so the controller's own
            // calls into it stop.
            musicController.setMediaPlayerListener(null);
            musicController = null;
        }

        if (null != mediaController) {
            mediaController.destroy();
        }
        mediaController = null;
    }

    public boolean isPause() {

        return null != musicController && musicController.isMusicPause();
    }

    public boolean isPlaying() {

        return null != musicController && musicController.isMusicPlaying();
    }

    public void playTTS(String url) {

        // Each forwarding method does nothing once releasePlayer has cleared mediaController, as
        // after onDestroy.
        if(null!=mediaController) {
            mediaController.playTTS(url);
        }
    }

    public void playTTSAndMusic(String url, String musicUrl) {

        if(null!=mediaController) {
            mediaController.playTTSAndMusic(url, musicUrl);
        }
    }

    public void playMusic(String url) {

        if(null!=mediaController) {
            mediaController.playMusic(url);
        }
    }

    public void pauseMusic() {

        if(null!=mediaController) {
            mediaController.pause();
        }
    }

    public void startMusic() {

        if(null!=mediaController) {
            // The no-argument form starts with no delay; startMusic(int) passes its delay on to
            // MediaTask.
            mediaController.start(0);
        }
    }

    public void removeStartMusic() {
        if(null!=mediaController) {
            mediaController.removeStartCmd();
        }
    }

    public void startMusic(int delayMillis) {

        if(null!=mediaController) {
            mediaController.start(delayMillis);
        }
    }

    public void seekMusicTo(int ms) {
        if(null!=mediaController) {
            mediaController.seekTo(ms);
        }
    }

    public void destroyMusic() {

        if(null!=mediaController) {
            mediaController.release();
        }
        // currentUrl is cleared even when mediaController is already gone.
        currentUrl = null;
    }

    public void stopMedia() {
        if(null!=mediaController) {
            mediaController.stopMedia();
        }
    }
}
