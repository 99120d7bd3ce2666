/*
 * Plays an audio file from a path through one MediaPlayer and runs the playback work on a
 * dedicated HandlerThread. play, stop and release only post messages 0x00, 0x01 and 0x02, and the
 * handler runs startPlayback, stopPlayback and shutdown in posting order on that thread.
 * setWavFilePath must be called before play. After release the thread quits, so later calls have
 * no effect.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

public class Mp3Player extends BaseMusicPlayer {
    private MediaPlayer mediaPlayer;
    private String wavFilePath;
    private HandlerThread playThread;
    private PlayerHandler handler;

    public Mp3Player() {
        mediaPlayer = null;
        wavFilePath = null;
        prepareMediaPlayer();
        playThread = new HandlerThread("Mp3PlayThread");
        playThread.start();
        // The handler uses the play thread's looper, so handleMessage runs there one message at a
        // time.
        handler = new PlayerHandler(playThread.getLooper());
    }

    class PlayerHandler extends Handler {
        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            log("mMediaPlayer handler msg:" + msg.what);
            switch (msg.what) {
            case 0x00:
                startPlayback();
                break;
            case 0x01:
                stopPlayback();
                break;
            case 0x02:
                shutdown();
                break;
            default:
                break;
            }
        }
    }

    public void setWavFilePath(String wavFilePath) {
        this.wavFilePath = wavFilePath;
    }

    @Override
    public void release() {
        // The release is queued behind any pending play or stop, so those run before the player is
        // released.
        handler.sendEmptyMessage(0x02);
    }

    private void shutdown() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        mediaPlayer = null;
        // Quitting the looper drops any messages still queued. Later sendEmptyMessage calls return
        // false and nothing runs.
        playThread.quit();
    }

    @Override
    public void play() {
        handler.sendEmptyMessage(0x00);
    }

    private void prepareMediaPlayer() {
        if (mediaPlayer == null) {
            log("mediaPlayer is null,create new");
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Resetting the player to idle on completion lets the next startPlayback call
                // setDataSource again.
                mediaPlayer.reset();
            }

        });
    }

    private void startPlayback() {
        prepareMediaPlayer();
        // A player that is still playing is stopped and reset first, because setDataSource is only
        // valid in the idle state.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            log("mMediaPlayer is playing ,stop first");
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setDataSource(wavFilePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // A failed load or prepare is only logged, and play reports nothing to its caller.
            log("mMediaPlayer play get error:" + e.toString());
        }
    }

    @Override
    public boolean stop() {
        handler.sendEmptyMessage(0x01);
        // Always returns true, because the stop is only queued and its outcome is not known here.
        return true;
    }

    private void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }
}
