/*
 * Drives music playback and spoken-prompt (TTS) playback through separate players and a single
 * playState value. Music goes to an ExoHlsPlayer when the URL ends in an HLS playlist or segment
 * extension, and otherwise to an Android MediaPlayer; prompts use their own MediaPlayer. The
 * callback objects built in playMusic and the TTS methods receive this controller and reach its
 * private state through the static accessors. State therefore changes both from the public methods
 * here and from those callbacks. Each play method first releases the player it replaces, and
 * MediaPlayerListener receives the outcomes.
 */
package com.aliyun.alink.page.soundbox.bluetooth.music;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;

import unnamed.ExoPlayerEventAdapter;
import unnamed.MusicFallbackErrorListener;
import unnamed.TtsPreparedListener;
import unnamed.MusicCompletionListener;
import unnamed.MusicErrorListener;
import unnamed.MusicPreparedListener;
import unnamed.MusicSeekListener;
import unnamed.TtsCompletionListener;
import unnamed.TtsErrorListener;
import unnamed.PreparedListener;
import unnamed.PlayAfterCompletionListener;

public class MediaPlayerController {


    private static final int SOURCE_ID_MUSIC = 201;
    private static final int SOURCE_ID_MUSIC_STREAM = 202;
    private static final int SOURCE_ID_NULL = 203;
    private int prepareStatus;
    private static final int PLAY_TYPE_MUSIC = 301;
    private static final int PLAY_TYPE_STREAM = 302;
    private int playType;

    /**
     * 播放状态：播放中、暂停中、TTS类型
     */
    private static final int PLAY_STATUS_NULL = 101;
    private static final int PLAY_STATUS_TTS = 102;
    private static final int PLAY_STATUS_MUSIC = 103;
    private static final int PLAY_STATUS_PAUSE = 104;
    private static final int PLAY_STATUS_STOP = 105;
    private static final int PLAY_STATUS_PAUSE_FORCE = 106;
    /**
     * Starts at STOP. playMusic sets NULL while preparing, and a pause request that arrives before
     * music starts is kept as PAUSE_FORCE for startMusic to honour.
     */
    private int playState = PLAY_STATUS_STOP;

    private MediaPlayer musicPlayer;
    private ExoHlsPlayer hlsPlayer;

    private MediaPlayer ttsPlayer;

    private int musicPosition; // milliseconds
    private int musicDuration; // milliseconds

    private String musicUrl;

    public interface MediaPlayerListener {
        void onMusicDuration(MediaPlayer mp, int duration);

        void onMusicPosition(MediaPlayer mp, int position);

        void onMusicError();

        void onMusicPrepared();

        void onMusicCompletion();

        void onTTSPrepared(MediaPlayer mp);

        void onTTSCompletion(MediaPlayer mp);

        void onMusicSeekCompletion(MediaPlayer mp);
    }

    private MediaPlayerListener listener;

    // accessors used by the player callback classes
    public static int setMusicPosition(MediaPlayerController controller, int position) {
        controller.musicPosition = position;
        return position;
    }

    public static MediaPlayerListener getListener(MediaPlayerController controller) {
        return controller.listener;
    }

    public static int getPlayState(MediaPlayerController controller) {
        return controller.playState;
    }

    public static int setPlayState(MediaPlayerController controller, int state) {
        controller.playState = state;
        return state;
    }

    public static int setMusicDuration(MediaPlayerController controller, int duration) {
        controller.musicDuration = duration;
        return duration;
    }

    public static MediaPlayer getMusicPlayer(MediaPlayerController controller) {
        return controller.musicPlayer;
    }

    public static int getStoredMusicDuration(MediaPlayerController controller) {
        return controller.musicDuration;
    }

    public static void pauseKeepingTts(MediaPlayerController controller) {
        // Pauses music without releasing the prompt player, unlike pauseMusic.
        controller.pauseInternal();
    }

    public static MediaPlayer getTtsPlayer(MediaPlayerController controller) {
        return controller.ttsPlayer;
    }

    public void setMediaPlayerListener(MediaPlayerListener l) {
        listener = l;
    }

    /**
     * False only in the NULL and TTS states; STOP, PAUSE, PAUSE_FORCE and MUSIC all count as
     * playable.
     */
    public boolean musicCanPlay() {
        return (PLAY_STATUS_NULL != playState
                && PLAY_STATUS_TTS != playState);
    }

    public boolean isMusicPlaying() {
        return PLAY_STATUS_MUSIC == playState;
    }

    public boolean isMusicPause() {
        return PLAY_STATUS_PAUSE == playState;
    }

    public int getMusicCurrentPosition() {
        // The player is polled only while music is playing. In any other state, or for streams
        // where musicPlayer is null, the last cached position is returned and the listener is not
        // called.
        if (isMusicPlaying() && null != musicPlayer) {
            musicPosition = musicPlayer.getCurrentPosition();

            if (null != listener && PLAY_STATUS_MUSIC == playState) {
                listener.onMusicPosition(musicPlayer, musicPosition);
            }
        }

        return musicPosition;
    }

    public int getMusicDuration() {
        // The listener hears the duration only when a positive value is stored and a MediaPlayer
        // exists, so stream playback never triggers it here.
        if (musicDuration > 0 && null != listener && musicPlayer != null) {
            listener.onMusicDuration(musicPlayer, musicDuration);
        }

        return musicDuration;
    }

    public void playMusic(String url) {

        playType = PLAY_TYPE_MUSIC;
        musicUrl = url;

        // Example: a URL ending in "/live/index.m3u8" splits on dots to a last part of "m3u8" and
        // plays as a stream. "song.mp3" stays on MediaPlayer, and so does "index.m3u8?x=1", whose
        // last part is "m3u8?x=1". Streams also need API level 16 or above.
        if (Build.VERSION.SDK_INT >= 16 && !TextUtils.isEmpty(url)) {
            String[] urlArray = url.split("\\.");
            if (urlArray != null && urlArray.length > 0) {
                if ("m3u8".equalsIgnoreCase(urlArray[urlArray.length - 1])
                        || "ts".equalsIgnoreCase(urlArray[urlArray.length - 1])) {
                    playType = PLAY_TYPE_STREAM;
                }
            }
        }

        // 释放已存在的播放器
        releaseMusic();

        try {
            // NULL marks the new source as preparing; until the state moves on, musicCanPlay is
            // false and pauseMusic turns into PAUSE_FORCE.
            playState = PLAY_STATUS_NULL;

            if (PLAY_TYPE_STREAM == playType) {
                hlsPlayer = new ExoHlsPlayer();
                prepareStatus = SOURCE_ID_MUSIC_STREAM;
                hlsPlayer.setEventListener(new ExoPlayerEventAdapter(this));
                hlsPlayer.playUrl(url);
            } else {
                musicPlayer = new MediaPlayer();
                prepareStatus = SOURCE_ID_MUSIC_STREAM;
                musicPlayer.setOnCompletionListener(
                        new MusicCompletionListener(this));
                musicPlayer.setOnErrorListener(
                        new MusicErrorListener(this));
                musicPlayer.setOnPreparedListener(
                        new MusicPreparedListener(this));
                musicPlayer.setOnSeekCompleteListener(
                        new MusicSeekListener(this));
                // Listeners are attached before prepareAsync so no preparation or error event can
                // be missed.
                musicPlayer.setDataSource(url);
                musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                musicPlayer.prepareAsync();
            }


        } catch (Exception e) {
            // Any setup failure, such as a bad data source, releases whichever music player was
            // created, leaves playState at STOP and reports a music error instead of throwing.
            releaseMusic();
            if (null != listener) {
                listener.onMusicError();
            }
        }
    }

    public void seekMusicTo(int msec) {
        if (null != musicPlayer) {
            // Seeking applies only to MediaPlayer; while a stream plays through hlsPlayer,
            // musicPlayer is null and this does nothing.
            musicPlayer.seekTo(msec);
        }
    }

    public void playTTS(String url) {
        // 释放已存在的播放器
        releaseTTS();

        try {

            ttsPlayer = new MediaPlayer();
            ttsPlayer.setOnCompletionListener(
                    new TtsCompletionListener(this));
            ttsPlayer.setOnErrorListener(
                    new TtsErrorListener(this));
            ttsPlayer.setOnPreparedListener(
                    new PreparedListener(this));
            ttsPlayer.setDataSource(url);
            ttsPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ttsPlayer.prepareAsync();
        } catch (Exception e) {
            // A failed prompt is released silently; no listener method is called.
            releaseTTS();
        }
    }

    public void playTTSAndMusic(String url, String musicUrl) {
        // The music URL is stored here and also handed to the prompt's completion and error
        // callbacks. Only the prompt player is released, so an existing music player keeps its
        // state until playMusic replaces it.
        this.musicUrl = musicUrl;
        // 释放已存在的播放器
        releaseTTS();

        try {

            ttsPlayer = new MediaPlayer();
            prepareStatus = SOURCE_ID_MUSIC;
            ttsPlayer.setOnCompletionListener(
                    new PlayAfterCompletionListener(this, musicUrl));
            ttsPlayer.setOnErrorListener(
                    new MusicFallbackErrorListener(this, musicUrl));
            ttsPlayer.setOnPreparedListener(new TtsPreparedListener(this));
            ttsPlayer.setDataSource(url);
            ttsPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ttsPlayer.prepareAsync();
        } catch (Exception e) {
            releaseTTS();
            // If the prompt cannot even be set up, music starts at once instead of waiting for the
            // prompt.
            playMusic(musicUrl);
        }
    }

    public void startMusic() {

        if (PLAY_TYPE_STREAM == playType) {
            if (null != hlsPlayer) {
                // PAUSE and TTS resume playback. PAUSE_FORCE means a pause arrived before music
                // started, so playback is not begun: the state becomes PAUSE and the listener is
                // told the music is prepared, letting a later startMusic start it. In NULL, STOP
                // or MUSIC this call does nothing.
                if (PLAY_STATUS_PAUSE == playState ||
                        PLAY_STATUS_TTS == playState) {
                    playState = PLAY_STATUS_MUSIC;

                    hlsPlayer.start();
                } else if (playState == PLAY_STATUS_PAUSE_FORCE) {
                    playState = PLAY_STATUS_PAUSE;
                    if (null != listener) {
                        listener.onMusicPrepared();
                    }
                }
            }
        } else {
            if (null != musicPlayer) {
                if (PLAY_STATUS_PAUSE == playState ||
                        PLAY_STATUS_TTS == playState) {
                    playState = PLAY_STATUS_MUSIC;

                    musicPlayer.start();
                } else if (playState == PLAY_STATUS_PAUSE_FORCE) {
                    playState = PLAY_STATUS_PAUSE;
                    if (null != listener) {
                        listener.onMusicPrepared();
                    }
                    // Only the MediaPlayer branch refreshes and reports the duration here.
                    musicDuration = musicPlayer.getDuration();
                    if (null != listener) {
                        listener.onMusicDuration(musicPlayer, musicDuration);
                    }
                }
            }
        }
    }

    public void pauseMusic() {
        // A user pause also ends any prompt; pauseInternal below has the same logic without this
        // step.
        releaseTTS();

        if (PLAY_TYPE_STREAM == playType) {
            if (null != hlsPlayer) {
                if (isMusicPlaying()) {
                    playState = PLAY_STATUS_PAUSE;
                    hlsPlayer.pause();
                } else if(playState==PLAY_STATUS_NULL
                        || playState==PLAY_STATUS_TTS){
                    // Before playback has started there is nothing to pause, so the request is
                    // recorded as PAUSE_FORCE for startMusic.
                    playState = PLAY_STATUS_PAUSE_FORCE;
                }
            }
        } else {
            if (null != musicPlayer) {
                if (isMusicPlaying()) {
                    playState = PLAY_STATUS_PAUSE;
                    musicPlayer.pause();
                } else if(playState==PLAY_STATUS_NULL
                        || playState==PLAY_STATUS_TTS){
                    playState = PLAY_STATUS_PAUSE_FORCE;
                }
            }
        }
    }

    private void pauseInternal() {

        if (PLAY_TYPE_STREAM == playType) {
            if (null != hlsPlayer) {
                if (isMusicPlaying()) {
                    playState = PLAY_STATUS_PAUSE;
                    hlsPlayer.pause();
                } else if(playState==PLAY_STATUS_NULL
                        || playState==PLAY_STATUS_TTS){
                    playState = PLAY_STATUS_PAUSE_FORCE;
                }
            }
        } else {
            if (null != musicPlayer) {
                if (isMusicPlaying()) {
                    playState = PLAY_STATUS_PAUSE;
                    musicPlayer.pause();
                } else if(playState==PLAY_STATUS_NULL
                        || playState==PLAY_STATUS_TTS){
                    playState = PLAY_STATUS_PAUSE_FORCE;
                }
            }
        }
    }

    public void releaseMusic() {
        if (null != musicPlayer) {
            // Listeners are cleared first so teardown cannot fire completion or error callbacks
            // into this controller.
            musicPlayer.setOnSeekCompleteListener(null);
            musicPlayer.setOnCompletionListener(null);
            musicPlayer.setOnPreparedListener(null);
            musicPlayer.setOnErrorListener(null);
            try {
                if (musicPlayer.isPlaying()) {
                    musicPlayer.pause();
                }

                musicPlayer.reset();
                musicPlayer.release();
                // Whether or not reset and release throw, the state ends at STOP and the reference
                // is dropped, so the next playMusic builds a new player.
                playState = PLAY_STATUS_STOP;
                prepareStatus = SOURCE_ID_NULL;
            } catch (Exception e) {
                playState = PLAY_STATUS_STOP;
                prepareStatus = SOURCE_ID_NULL;
            }
            musicPlayer = null;
        }

        if (null != hlsPlayer) {
            try {
                hlsPlayer.release();

                playState = PLAY_STATUS_STOP;
                prepareStatus = SOURCE_ID_NULL;
            } catch (Exception e) {
                playState = PLAY_STATUS_STOP;
                prepareStatus = SOURCE_ID_NULL;
            }
            hlsPlayer = null;
        }
    }

    public void releaseTTS() {
        // Unlike releaseMusic, this leaves playState untouched, so ending a prompt does not change
        // whether music counts as playing or paused.
        if (null != ttsPlayer) {
            ttsPlayer.setOnCompletionListener(null);
            ttsPlayer.setOnPreparedListener(null);
            ttsPlayer.setOnErrorListener(null);
            try {
                if (ttsPlayer.isPlaying()) {
                    ttsPlayer.pause();
                }

                ttsPlayer.reset();
                ttsPlayer.release();
                prepareStatus = SOURCE_ID_NULL;
            } catch (Exception e) {
                prepareStatus = SOURCE_ID_NULL;
            }
            ttsPlayer = null;
        }
    }
}
