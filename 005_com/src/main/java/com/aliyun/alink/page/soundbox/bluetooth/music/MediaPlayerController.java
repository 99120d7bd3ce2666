/*
 * Runs one music player at a time plus a separate prompt player. URLs that look like HLS lists or
 * segments go to an ExoHlsPlayer on API 16 and later, everything else goes to an Android
 * MediaPlayer, and prompts always get their own MediaPlayer. playState is the shared state
 * machine, and the static accessors let outside code that holds this controller read and change
 * it, along with the cached position and duration. playTTSAndMusic chains a prompt into music by
 * giving the prompt player listeners that carry the music URL. Each play method first releases the
 * player it replaces.
 */
package com.aliyun.alink.page.soundbox.bluetooth.music;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;

import unnamed.ExoPlayerEventAdapter;
import unnamed.MusicCompletionListener;
import unnamed.MusicErrorListener;
import unnamed.MusicFallbackErrorListener;
import unnamed.MusicPreparedListener;
import unnamed.MusicSeekListener;
import unnamed.PlayAfterCompletionListener;
import unnamed.PreparedListener;
import unnamed.TtsCompletionListener;
import unnamed.TtsErrorListener;
import unnamed.TtsPreparedListener;

public class MediaPlayerController {

  public static final int MUSIC_STATE_RELEASE = 105;// 未播放
  public static final int MUSIC_STATE_PREPARING = 101;// 播放准备中
  public static final int MUSIC_STATE_PREPARED = 102;// 播放准备完成
  public static final int MUSIC_STATE_START = 103;// 播放中
  public static final int MUSIC_STATE_PAUSE = 104;// 播放暂停
  public static final int MUSIC_STATE_PAUSE_VOLATILE = 106;// 播放暂停(准备期间请求的暂停)

  public static final int MEDIA_SOURCE_TYPE_URL = 301;
  public static final int MEDIA_SOURCE_TYPE_HTTP_LIVE_LIST = 302;


  /**
   * releaseMusic puts this back to RELEASE only if a music player existed.
   */
  private int playState = MUSIC_STATE_RELEASE;
  private int musicPosition;
  private int musicDuration;
  private String musicUrl;
  private int playbackStatus;

  private static final int PLAYBACK_STATUS_PLAYING_WITH_TTS = 201;
  private static final int PLAYBACK_STATUS_PLAYING = 202;
  private static final int PLAYBACK_STATUS_RELEASED = 203;

  private int musicSourceType;

  private MediaPlayer musicPlayer;
  private ExoHlsPlayer hlsPlayer;
  private MediaPlayer ttsPlayer;
  private MediaPlayerListener listener;

  // what the players' listeners read and set
  public static MediaPlayerListener getListener(MediaPlayerController controller) {
    return controller.listener;
  }

  public static void setMusicPosition(MediaPlayerController controller, int position) {
    controller.musicPosition = position;
  }

  public static int getStatus(MediaPlayerController controller) {
    return controller.playState;
  }

  public static void setStatus(MediaPlayerController controller, int state) {
    controller.playState = state;
  }

  /**
   * Pauses the music but leaves the prompt running, unlike pauseMusic().
   */
  public static void interruptMusic(MediaPlayerController controller) {
    controller.pauseActivePlayer();
  }

  public static MediaPlayer getTtsPlayer(MediaPlayerController controller) {
    return controller.ttsPlayer;
  }

  public static MediaPlayer getMusicPlayer(MediaPlayerController controller) {
    return controller.musicPlayer;
  }

  public static void setMusicDuration(MediaPlayerController controller, int duration) {
    controller.musicDuration = duration;
  }

  public static int getMusicDuration(MediaPlayerController controller) {
    return controller.musicDuration;
  }

  public void setMediaPlayerListener(MediaPlayerListener l) {
    listener = l;
  }

  /**
   * 音乐是否可以播放(不在准备中或准备完成状态)
   */
  public boolean musicCanPlay() {
    // True in RELEASE, START, PAUSE and PAUSE_VOLATILE.
    return MUSIC_STATE_PREPARING != playState && MUSIC_STATE_PREPARED != playState;
  }

  /**
   * 音乐是否播放中
   */
  public boolean isMusicPlaying() {
    return MUSIC_STATE_START == playState;
  }

  /**
   * 音乐暂停中
   */
  public boolean isMusicPause() {
    return MUSIC_STATE_PAUSE == playState;
  }

  /**
   * 获取当前播放位置
   */
  public int getMusicCurrentPosition() {
    // Only a playing MediaPlayer refreshes the cache. For HLS, or when music is paused or
    // released, the last stored value is returned, whether it came from setMusicPosition or an
    // earlier read.
    if (isMusicPlaying() && musicPlayer != null) {
      musicPosition = musicPlayer.getCurrentPosition();
      if (listener != null && MUSIC_STATE_START == playState) {
        listener.onMusicPosition(musicPlayer, musicPosition);
      }
    }
    return musicPosition;
  }

  /**
   * 获取音乐时长
   */
  public int getMusicDuration() {
    // Returns the cached duration, which is 0 until set. The listener is told only for a positive
    // value with a MediaPlayer present, so HLS durations are never pushed from here.
    if (musicDuration > 0 && listener != null && musicPlayer != null) {
      listener.onMusicDuration(musicPlayer, musicDuration);
    }
    return musicDuration;
  }

  /**
   * 播放音乐
   */
  public void playMusic(String url) {
    musicSourceType = MEDIA_SOURCE_TYPE_URL;
    musicUrl = url;
    // hls播放列表及分片(m3u8/m3u/ts)使用ExoPlayer播放
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !TextUtils.isEmpty(musicUrl) && (
        musicUrl.contains(".m3u8") || musicUrl.contains(".ts")
            || musicUrl.contains(".m3u") || musicUrl.contains(".M3U8") || musicUrl.contains(".TS")
            || musicUrl.contains(".M3U"))) {
      // Matching is a plain substring test in all-lower or all-upper case: "a.m3u8" matches, but
      // "a.M3u8" does not and goes to MediaPlayer.
      musicSourceType = MEDIA_SOURCE_TYPE_HTTP_LIVE_LIST;
    }
    // This must run before playState becomes PREPARING, because releasing an earlier player resets
    // playState to RELEASE.
    releaseMusic();
    try {
      playState = MUSIC_STATE_PREPARING;
      if (MEDIA_SOURCE_TYPE_HTTP_LIVE_LIST == musicSourceType) {
        // 播放liveList
        hlsPlayer = new ExoHlsPlayer();
        playbackStatus = PLAYBACK_STATUS_PLAYING;
        hlsPlayer.setEventListener(new ExoPlayerEventAdapter(this));
        hlsPlayer.playUrl(url);
      } else {
        // 播放单个文件
        musicPlayer = new MediaPlayer();
        playbackStatus = PLAYBACK_STATUS_PLAYING;
        musicPlayer.setOnCompletionListener(new MusicCompletionListener(this));
        musicPlayer.setOnErrorListener(new MusicErrorListener(this));
        musicPlayer.setOnPreparedListener(new MusicPreparedListener(this));

        musicPlayer.setOnSeekCompleteListener(new MusicSeekListener(this));

        musicPlayer.setDataSource(url);
        musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // prepareAsync returns at once, and MediaPlayer reports readiness later through the
        // MusicPreparedListener set above. Until then playState stays PREPARING unless the music
        // is paused or released.
        musicPlayer.prepareAsync();
      }
    } catch (Exception ex) {
      // A failure at any step releases whatever player was created, then reports onMusicError if a
      // listener is set.
      releaseMusic();
      if (listener != null) {
        listener.onMusicError();
      }
    }
  }

  /**
   * 设置播放位置
   */
  public void seekMusicTo(int pos) {
    // releaseMusic nulls musicPlayer before an HLS player is built, so seeks are ignored for HLS
    // sources.
    if (musicPlayer != null) {
      musicPlayer.seekTo(pos);
    }
  }

  /**
   * 开始播放提示音
   */
  public void playTTS(String ttsUrl) {
    // Only the previous prompt is released, and the music keeps its player and state. A setup
    // failure just drops the prompt without telling the listener.
    releaseTTS();
    try {
      ttsPlayer = new MediaPlayer();
      ttsPlayer.setOnCompletionListener(new TtsCompletionListener(this));
      ttsPlayer.setOnErrorListener(new TtsErrorListener(this));
      ttsPlayer.setOnPreparedListener(new PreparedListener(this));
      ttsPlayer.setDataSource(ttsUrl);
      ttsPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      ttsPlayer.prepareAsync();
    } catch (Exception ex) {
      releaseTTS();
    }
  }

  /**
   * The prompt plays first; musicUrl is started when the prompt completes or fails, or at once
   * if prompt setup throws.
   */
  public void playTTSAndMusic(String ttsUrl, final String musicUrl) {
    this.musicUrl = musicUrl;
    releaseTTS();
    try {
      ttsPlayer = new MediaPlayer();
      // This is set after releaseTTS, which would otherwise overwrite it with RELEASED when an old
      // prompt existed.
      playbackStatus = PLAYBACK_STATUS_PLAYING_WITH_TTS;
      ttsPlayer.setOnCompletionListener(new PlayAfterCompletionListener(this, musicUrl));
      ttsPlayer.setOnErrorListener(new MusicFallbackErrorListener(this, musicUrl));
      ttsPlayer.setOnPreparedListener(new TtsPreparedListener(this));
      ttsPlayer.setDataSource(ttsUrl);
      ttsPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      ttsPlayer.prepareAsync();
    } catch (Exception ex) {
      releaseTTS();
      playMusic(musicUrl);
    }
  }

  /**
   * 启动播放器
   */
  public void startMusic() {
    // Only PREPARED or PAUSE starts playback. PAUSE_VOLATILE becomes a plain PAUSE and the
    // listener hears onMusicPrepared without sound starting. Example: a pause while PREPARING
    // gives PAUSE_VOLATILE, the next startMusic gives PAUSE, and a second one plays. PREPARING,
    // START and RELEASE are ignored.
    if (MEDIA_SOURCE_TYPE_HTTP_LIVE_LIST == musicSourceType) {
      if (hlsPlayer != null) {
        if (MUSIC_STATE_PAUSE == playState || MUSIC_STATE_PREPARED == playState) {
          playState = MUSIC_STATE_START;
          hlsPlayer.start();
        } else if (MUSIC_STATE_PAUSE_VOLATILE == playState) {
          playState = MUSIC_STATE_PAUSE;
          if (listener != null) {
            listener.onMusicPrepared();
          }
        }
      }
    } else if (musicPlayer != null) {
      if (MUSIC_STATE_PAUSE == playState || MUSIC_STATE_PREPARED == playState) {
        playState = MUSIC_STATE_START;
        musicPlayer.start();
      } else if (MUSIC_STATE_PAUSE_VOLATILE == playState) {
        playState = MUSIC_STATE_PAUSE;
        if (listener != null) {
          listener.onMusicPrepared();
        }
        // Only the MediaPlayer branch reads and reports the duration here.
        musicDuration = musicPlayer.getDuration();
        if (listener != null) {
          listener.onMusicDuration(musicPlayer, musicDuration);
        }
      }
    }
  }

  /**
   * 音乐暂停播放
   */
  public void pauseMusic() {
    // 停止提示音；不关闭音乐
    releaseTTS();
    // Music that is playing gets paused. A pause during PREPARING or PREPARED is only recorded as
    // PAUSE_VOLATILE, so the next startMusic will not play.
    if (MEDIA_SOURCE_TYPE_HTTP_LIVE_LIST == musicSourceType) {
      if (hlsPlayer != null) {
        if (isMusicPlaying()) {
          playState = MUSIC_STATE_PAUSE;
          hlsPlayer.pause();
        } else if (MUSIC_STATE_PREPARING == playState || MUSIC_STATE_PREPARED == playState) {
          playState = MUSIC_STATE_PAUSE_VOLATILE;
        }
      }
    } else if (musicPlayer != null) {
      if (isMusicPlaying()) {
        playState = MUSIC_STATE_PAUSE;
        musicPlayer.pause();
      } else if (MUSIC_STATE_PREPARING == playState || MUSIC_STATE_PREPARED == playState) {
        playState = MUSIC_STATE_PAUSE_VOLATILE;
      }
    }
  }

  /**
   * 暂停音乐，不释放提示音
   */
  private void pauseActivePlayer() {
    // Same transitions as pauseMusic, but the prompt player keeps running.
    if (MEDIA_SOURCE_TYPE_HTTP_LIVE_LIST == musicSourceType) {
      if (hlsPlayer != null) {
        if (isMusicPlaying()) {
          playState = MUSIC_STATE_PAUSE;
          hlsPlayer.pause();
        } else if (MUSIC_STATE_PREPARING == playState || MUSIC_STATE_PREPARED == playState) {
          playState = MUSIC_STATE_PAUSE_VOLATILE;
        }
      }
    } else if (musicPlayer != null) {
      if (isMusicPlaying()) {
        playState = MUSIC_STATE_PAUSE;
        musicPlayer.pause();
      } else if (MUSIC_STATE_PREPARING == playState || MUSIC_STATE_PREPARED == playState) {
        playState = MUSIC_STATE_PAUSE_VOLATILE;
      }
    }
  }

  /**
   * 释放音乐播放器
   */
  public void releaseMusic() {
    if (musicPlayer != null) {
      // Callbacks are detached before reset and release so the old player can no longer reach this
      // controller or change its state.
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
        playState = MUSIC_STATE_RELEASE;
        playbackStatus = PLAYBACK_STATUS_RELEASED;
      } catch (Exception ex) {
        // Even on failure the state ends as released and the reference is dropped, so the next
        // play starts from a new player.
        playState = MUSIC_STATE_RELEASE;
        playbackStatus = PLAYBACK_STATUS_RELEASED;
        musicPlayer = null;
      }
      musicPlayer = null;
    }
    // Both players are checked, so a leftover player of the other source type is released too.
    if (hlsPlayer != null) {
      try {
        hlsPlayer.release();
        playState = MUSIC_STATE_RELEASE;
        playbackStatus = PLAYBACK_STATUS_RELEASED;
      } catch (Exception e) {
        playState = MUSIC_STATE_RELEASE;
        playbackStatus = PLAYBACK_STATUS_RELEASED;
        hlsPlayer = null;
      }
      hlsPlayer = null;
    }
  }

  /**
   * 释放提示音播放器
   */
  public void releaseTTS() {
    if (ttsPlayer != null) {
      ttsPlayer.setOnCompletionListener(null);
      ttsPlayer.setOnPreparedListener(null);
      ttsPlayer.setOnErrorListener(null);
      try {
        if (ttsPlayer.isPlaying()) {
          ttsPlayer.pause();
        }
        ttsPlayer.reset();
        ttsPlayer.release();
        // Releasing the prompt marks playbackStatus released even while music plays; playState is
        // not touched.
        playbackStatus = PLAYBACK_STATUS_RELEASED;
      } catch (Exception ex) {
        playbackStatus = PLAYBACK_STATUS_RELEASED;
      }
      ttsPlayer = null;
    }
  }

  public interface MediaPlayerListener {
    void onMusicPrepared();

    void onMusicError();

    void onMusicCompletion();

    void onMusicSeekCompletion(MediaPlayer mp);

    void onMusicPosition(MediaPlayer mp, int position);

    void onMusicDuration(MediaPlayer mp, int duration);

    void onTTSPrepared(MediaPlayer mp);

    void onTTSCompletion(MediaPlayer mp);
  }
}
