/*
 * Wraps a BasePlayerView in a FrameLayout with a seek bar, elapsed and total time labels, a
 * loading indicator and a message label, and routes most control requests through one main-looper
 * Handler. Public calls such as play, stop, pause, setSize and setPosition post numbered messages
 * after a 50 ms delay. PlayerEventForwarder also turns player callbacks into messages, so that
 * work runs in handleMessage on the main thread. Once playback is ready and seekable, a Timer
 * posts a progress message every 200 ms to refresh the bar and the current-time label. Dragging
 * the bar suspends the timer and seeks when the drag ends. defaultWidth, defaultHeight, posX and
 * posY hold the non-fullscreen geometry that leaving fullscreen restores.
 */
package com.aliyun.alink.page.ipc.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.alink.page.ipc.mplayer.model.PlayerEventListener;
import com.aliyun.alink.page.ipc.mplayer.view.BasePlayerView;
import com.aliyun.alink.utils.ALog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DisplayUtils;
import unnamed.ResourceIds;

public class VCRPlayer extends FrameLayout implements Handler.Callback, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
  /**
   * Reposts player callbacks as handler messages so the handling runs on the main looper.
   * Prepared, ready and seek-completed all post 48, so they share one seek-bar setup. The
   * out-of-memory and byte-rate callbacks post nothing.
   */
  class PlayerEventForwarder implements PlayerEventListener {
    private PlayerEventForwarder() {
    }

    public void onPlayerBuffering() {
      VCRPlayer.this.myHandler.sendEmptyMessage(51);
    }

    public void onPlayerCompleted() {
      VCRPlayer.this.myHandler.sendEmptyMessage(49);
    }

    /**
     * The error code travels in arg1. Case 50 shows STR_MSG_LOADINGFAILED for 0,
     * STR_MSG_DEVICEUNSUPPORT for -8 and STR_MSG_PLAYFAILED for any other value.
     */
    public void onPlayerError(int what) {
      Message msg = Message.obtain();
      msg.what = 50;
      msg.arg1 = what;
      VCRPlayer.this.myHandler.sendMessage(msg);
    }

    public void onPlayerInitOutOfMemoryError() {
    }

    public void onPlayerPrepared() {
      VCRPlayer.this.myHandler.sendEmptyMessage(48);
    }

    public void onPlayerReady() {
      VCRPlayer.this.myHandler.sendEmptyMessage(48);
    }

    public void onPlayerReceivedBytesPerSecond(int arg0) {
    }

    public void onPlayerRelease() {
      VCRPlayer.this.myHandler.sendEmptyMessage(52);
    }

    public void onPlayerSeekCompleted() {
      VCRPlayer.this.myHandler.sendEmptyMessage(48);
    }

    /**
     * Takes the same path as setSize (code 16). The container and the player view are resized to
     * the reported video size, and that size becomes the default that leaving fullscreen restores.
     */
    public void onPlayerVideoSizeChanged(int width, int height) {
      Message msg = Message.obtain();
      msg.what = 16;
      msg.arg1 = width;
      msg.arg2 = height;
      ALog.i("fflog", "______Size changed width = " + width + " height = " + height);
      VCRPlayer.this.myHandler.sendMessageDelayed(msg, 50);
    }
  }

  /**
   * Holds the player only through a WeakReference, so the Timer thread does not keep the view
   * reachable on its own.
   */
  static class ProgressTimerTask extends TimerTask {
    WeakReference<VCRPlayer> playerRef = null;

    public ProgressTimerTask(VCRPlayer player) {
      this.playerRef = new WeakReference(player);
    }

    public void run() {
      if (this.playerRef != null) {
        VCRPlayer player = this.playerRef.get();
        if (!(player == null || player.myHandler == null)) {
          // This runs on the Timer's thread, so it only posts 17. Reading the position and
          // updating the views happen in handleMessage.
          player.myHandler.sendEmptyMessageDelayed(17, 0);
        }
      }
    }
  }

  /**
   * The action names that isSupportAction accepts.
   */
  public static final String ACTION_CONTINUE = "continue";
  public static final String ACTION_DESTROY = "destroy";
  public static final String ACTION_HIDE = "hide";
  public static final String ACTION_PAUSE = "pause";
  public static final String ACTION_PLAY = "play";
  public static final String ACTION_SET_POSITION = "setPosition";
  public static final String ACTION_SET_SIZE = "setSize";
  public static final String ACTION_SHOW = "show";
  public static final String ACTION_STOP = "stop";
  /**
   * Message codes. The senders and the handleMessage switch use the matching numeric literals
   * rather than these names.
   */
  private static final byte MSG_CONTINUE = (byte) 4;
  private static final byte MSG_FULLSCREEN = (byte) 5;
  private static final byte MSG_FULLSCREEN_QUIT = (byte) 6;
  private static final byte MSG_PAUSE = (byte) 3;
  private static final byte MSG_PLAY = (byte) 1;
  private static final byte MSG_SHOW = (byte) 7;
  private static final byte MSG_STOP = (byte) 2;
  private static final byte MSG_UPDATE_POSITION = (byte) 18;
  private static final byte MSG_UPDATE_PROCESSING = (byte) 17;
  private static final byte MSG_UPDATE_SIZE = (byte) 16;
  private static final byte MSG_VIDEO_BUFFERING = (byte) 51;
  private static final byte MSG_VIDEO_COMPLETED = (byte) 49;
  private static final byte MSG_VIDEO_ERROR = (byte) 50;
  private static final byte MSG_VIDEO_PREPRARED = (byte) 48;
  private static final byte MSG_VIDEO_RELEASE = (byte) 52;
  private static final byte MSG_VIEW_ENDSEEKER = (byte) 33;
  private static final byte MSG_VIEW_HIDESEEKERBAR = (byte) 32;
  public static final int PLAYER_PRODUCT_ALIXIAOZHI = 65290;
  /**
   * Milliseconds between progress ticks, used as the Timer period.
   */
  private static final long SEEKER_UPDATE_PERIOD = 200;
  private static final String STR_MSG_DEVICEUNSUPPORT = "设备不支持该视频播放！";
  private static final String STR_MSG_LOADINGFAILED = "视频加载失败！";
  private static final String STR_MSG_PLAYFAILED = "视频播放失败！";
  private static final String TAG = "VCRPlayer";
  /**
   * Gates pause(boolean). Set through enablePause.
   */
  private boolean allowPaused = true;
  private TextView current = null;
  /**
   * The size restored when leaving fullscreen. init seeds it from the layout params, and every
   * size update (16) overwrites it.
   */
  private int defaultHeight = 0;
  private int defaultWidth = 0;
  private View loading = null;
  private Handler myHandler = null;
  private TextView msg = null;
  private BasePlayerView playerView = null;
  /**
   * The margins restored when leaving fullscreen. Updated by each position message (18).
   */
  private int posX = 0;
  private int posY = 0;
  private SeekBar seeker = null;
  private Timer timer = null;
  private TextView total = null;

  public VCRPlayer(Context context) {
    super(context);
    init();
  }

  public VCRPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public VCRPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * A cancelled java.util.Timer cannot schedule again, so the field is cleared and startTimer
   * creates a fresh Timer.
   */
  private void cancelTimer() {
    ALog.d(TAG, "cancelTimer()");
    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }
  }

  /**
   * Shows the finished state: the bar is set to the duration and both labels show the total time.
   * Used on completion and on error.
   */
  private void endSeeker() {
    int max = this.playerView.getDuration();
    String totalTimeStr = millisecondToFormartTime(max);
    this.seeker.setProgress(max);
    this.current.setText(totalTimeStr);
    this.total.setText(totalTimeStr);
  }

  /**
   * Maps Android MediaPlayer error codes to the names of their constants. Any other code yields
   * "UNKNOW CODE: " followed by the number.
   */
  private static String getMediaPlayerError(int what) {
    String errorMessage;
    switch (what) {
      case -1010:
        errorMessage = "MEDIA_ERROR_UNSUPPORTED";
        break;
      case -1007:
        errorMessage = "MEDIA_ERROR_MALFORMED";
        break;
      case -1004:
        errorMessage = "MEDIA_ERROR_IO";
        break;
      case -110:
        errorMessage = "MEDIA_ERROR_TIMED_OUT";
        break;
      case 1:
        errorMessage = "MEDIA_ERROR_UNKNOWN";
        break;
      case 100:
        errorMessage = "MEDIA_ERROR_SERVER_DIED";
        break;
      case 200:
        errorMessage = "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK";
        break;
      default:
        errorMessage = "UNKNOW CODE: " + what;
        break;
    }
    return errorMessage;
  }

  private void hideSeeker() {
    this.seeker.setVisibility(View.INVISIBLE);
    this.current.setVisibility(View.INVISIBLE);
    this.total.setVisibility(View.INVISIBLE);
  }

  /**
   * Inflates the layout, wires the player and seek-bar listeners, records the starting geometry,
   * and hides the seek controls until playback is prepared.
   */
  private void init() {
    int i;
    int height = 0;
    LayoutInflater.from(getContext()).inflate(ResourceIds.layout.view_vcrplayer, this);
    this.playerView = (BasePlayerView) findViewById(ResourceIds.id.videoview_alinkvideoview_player);
    this.playerView.setPlayerListener(new PlayerEventForwarder());
    this.seeker = (SeekBar) findViewById(ResourceIds.id.seekbar_alinkvideoview_seeker);
    this.seeker.setOnSeekBarChangeListener(this);
    this.loading = findViewById(ResourceIds.id.imageview_alinkvideoview_loading);
    this.current = (TextView) findViewById(ResourceIds.id.textview_alinkvideoview_current);
    this.total = (TextView) findViewById(ResourceIds.id.textview_alinkvideoview_total);
    this.msg = (TextView) findViewById(ResourceIds.id.textview_alinkvideoview_msg);
    // If params are present they are assumed to be MarginLayoutParams. When absent, the defaults
    // are -2 (WRAP_CONTENT) for height, -1 (MATCH_PARENT) for width, and 0 for both margins.
    MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
    if (lp != null) {
      i = lp.height;
    } else {
      i = -2;
    }
    this.defaultHeight = i;
    if (lp != null) {
      i = lp.width;
    } else {
      i = -1;
    }
    this.defaultWidth = i;
    if (lp != null) {
      i = lp.leftMargin;
    } else {
      i = 0;
    }
    this.posX = i;
    if (lp != null) {
      height = lp.topMargin;
    }
    this.posY = height;
    // Bound to the main looper, so messages posted from any thread, including the Timer's, are
    // handled on the UI thread.
    this.myHandler = new Handler(Looper.getMainLooper(), this);
    hideSeeker();
  }

  /**
   * Exact, case-sensitive match against the ACTION_ constants. A null action returns false because
   * equals is called on the constants.
   */
  public static boolean isSupportAction(String action) {
    if (ACTION_SHOW.equals(action) || ACTION_HIDE.equals(action) || ACTION_DESTROY.equals(action) || ACTION_PLAY.equals(action) || ACTION_STOP.equals(action) || ACTION_PAUSE.equals(action) || ACTION_CONTINUE.equals(action) || ACTION_SET_SIZE.equals(action) || ACTION_SET_POSITION.equals(action)) {
      return true;
    }
    return false;
  }

  /**
   * Rounds to the nearest second before formatting. For example, 1499 ms gives 1 s ("00:01") and
   * 1500 ms gives 2 s ("00:02"). Anything under 500 ms, including negative values, gives "00:00".
   */
  private String millisecondToFormartTime(int timeInMillisecond) {
    int timeInSeconds = Math.round(((float) timeInMillisecond) / 1000.0f);
    return timeInSeconds <= 0 ? "00:00" : DateUtils.formatElapsedTime((long) timeInSeconds);
  }

  /**
   * Cancelling first keeps at most one progress timer running. The zero delay makes the first tick
   * fire at once.
   */
  private void startTimer() {
    ALog.d(TAG, "startTimer(): --- S ---");
    cancelTimer();
    this.timer = new Timer();
    this.timer.schedule(new ProgressTimerTask(this), 0, SEEKER_UPDATE_PERIOD);
    ALog.d(TAG, "startTimer(): --- E ---");
  }

  public boolean canPause() {
    return this.playerView != null && this.playerView.isCanPause();
  }

  /**
   * Stops the player directly rather than through the handler, so the stop is not delayed by 50
   * ms.
   */
  public void destroy() {
    this.playerView.stop();
    cancelTimer();
  }

  /**
   * Stores the flag and queues a pause (3) whatever the new value. Case 3 pauses only when the
   * player reports it can pause and is playing.
   */
  public void enablePause(boolean enabled) {
    this.allowPaused = enabled;
    this.myHandler.sendEmptyMessageDelayed(3, 50);
  }

  /**
   * true queues 5 (enter fullscreen) and false queues 6 (restore saved geometry), each after 50
   * ms.
   */
  public void fullscreen(boolean enabled) {
    this.myHandler.sendEmptyMessageDelayed(enabled ? 5 : 6, 50);
  }

  /**
   * Returns true when the message is consumed. It returns false with no player view, a null
   * message, a rejected play request, code 52, or an unknown code.
   */
  public boolean handleMessage(Message msg) {
    boolean ret = true;
    if (!(this.playerView == null || msg == null)) {
      boolean needSubTotalPaid;
      String url;
      MarginLayoutParams mp;
      ViewGroup.LayoutParams lp;
      int height;
      MarginLayoutParams vmp;
      switch (msg.what) {
        // Play needs a non-empty String in obj. Before starting, it stops current playback, hides
        // the seek controls and shows the loading view, which stays up until a prepared message
        // (48) or an error (50).
        case 1:
          if (msg.obj != null) {
            if (!(msg.obj instanceof String)) {
              ret = false;
              break;
            }
            url = (String) msg.obj;
            ALog.i("fflog", "PLAYURL: " + url);
            if (TextUtils.isEmpty(url)) {
              ret = false;
              break;
            }
            try {
              ALog.d(TAG, "MSG_PLAY: " + url);
              if (this.playerView.isPlaying()) {
                this.playerView.stop();
              }
              hideSeeker();
              requestFocus();
              this.loading.setVisibility(View.VISIBLE);
              this.msg.setVisibility(View.INVISIBLE);
              this.playerView.setUrl(url);
              this.playerView.getLayoutParams();
              this.playerView.setWidth((int) DisplayUtils.getScreenWidth(getContext()));
              this.playerView.setDecodeMode(1);
              this.playerView.start();
              break;
            } catch (Exception e) {
              ALog.e(TAG, "MSG_PLAY", e.getMessage());
              this.loading.setVisibility(View.INVISIBLE);
              this.msg.setVisibility(View.VISIBLE);
              this.msg.setText(STR_MSG_PLAYFAILED);
              ret = false;
              break;
            }
          }
          // Reached only when obj is null.
          ret = false;
          break;
        // Stopping also kills the progress timer, so no tick moves the bar after playback ends.
        case 2:
          ALog.d(TAG, "MSG_STOP");
          this.loading.setVisibility(View.INVISIBLE);
          this.msg.setVisibility(View.INVISIBLE);
          if (this.playerView.isPlaying()) {
            this.playerView.stop();
          }
          cancelTimer();
          hideSeeker();
          break;
        case 3:
          ALog.d(TAG, "MSG_PAUSE");
          if (this.playerView.isCanPause() && this.playerView.isPlaying()) {
            this.playerView.pause();
          }
          this.loading.setVisibility(View.INVISIBLE);
          this.msg.setVisibility(View.INVISIBLE);
          break;
        // Resumes playback and rebuilds the seek controls as case 48 does, but without requiring a
        // positive duration. A non-seekable stream gets max 0, and the bar and labels become
        // INVISIBLE (4).
        case 4:
          ALog.d(TAG, "MSG_CONTINUE");
          this.playerView.start();
          int duration = this.playerView.getDuration();
          boolean seekable = this.playerView.isCanSeek();
          SeekBar seekBar = this.seeker;
          if (seekable) {
            height = duration;
          } else {
            height = 0;
          }
          seekBar.setMax(height);
          SeekBar seekBar2 = this.seeker;
          if (seekable) {
            height = 0;
          } else {
            height = 4;
          }
          seekBar2.setVisibility(height);
          this.total.setText(millisecondToFormartTime(duration));
          this.current.setVisibility(seekable ? View.VISIBLE : View.INVISIBLE);
          TextView textView = this.total;
          if (seekable) {
            height = View.VISIBLE;
          } else {
            height = View.INVISIBLE;
          }
          textView.setVisibility(height);
          this.msg.setVisibility(View.INVISIBLE);
          if (seekable) {
            startTimer();
            break;
          }
          break;
        // Zeroes the margins and fills the screen. New params are created if the view has none.
        case 5:
          ALog.d(TAG, "MSG_FULLSCREEN");
          vmp = (MarginLayoutParams) getLayoutParams();
          if (vmp == null) {
            vmp = new MarginLayoutParams((int) DisplayUtils.getScreenWidth(getContext()), (int) DisplayUtils.getScreenHeight(getContext()));
          }
          vmp.leftMargin = 0;
          vmp.topMargin = 0;
          vmp.width = (int) DisplayUtils.getScreenWidth(getContext());
          vmp.height = (int) DisplayUtils.getScreenHeight(getContext());
          setLayoutParams(vmp);
          break;
        // Puts back the margins and size saved in posX, posY, defaultWidth and defaultHeight.
        case 6:
          ALog.d(TAG, "MSG_FULLSCREEN_QUIT");
          vmp = (MarginLayoutParams) getLayoutParams();
          if (vmp == null) {
            vmp = new MarginLayoutParams(this.defaultWidth, this.defaultHeight);
          }
          vmp.leftMargin = this.posX;
          vmp.topMargin = this.posY;
          vmp.width = this.defaultWidth;
          vmp.height = this.defaultHeight;
          setLayoutParams(vmp);
          mp = (MarginLayoutParams) this.playerView.getLayoutParams();
          if (mp == null) {
            new MarginLayoutParams(this.defaultWidth, this.defaultHeight);
          }
          break;
        // arg1 is passed straight to setVisibility, so callers of show must pass View.VISIBLE,
        // INVISIBLE or GONE.
        case 7:
          ALog.d(TAG, "MSG_SHOW: " + msg.arg1);
          setVisibility(msg.arg1);
          break;
        // Applies w and h to this view and, if it already has params, to the player view. They are
        // stored as the defaults that leaving fullscreen restores.
        case 16:
          int w;
          int h;
          ALog.d(TAG, "MSG_UPDATE_SIZE(w,h): (" + msg.arg1 + ", " + msg.arg2 + ")");
          w = msg.arg1;
          h = msg.arg2;
          if (w == -1) {
            w = -1;
          }
          if (h == -1) {
            h = -1;
          }
          lp = getLayoutParams();
          if (lp == null) {
            lp = new MarginLayoutParams(w, h);
          }
          lp.width = w;
          lp.height = h;
          setLayoutParams(lp);
          lp = this.playerView.getLayoutParams();
          if (lp != null) {
            lp.width = w;
            lp.height = h;
            this.playerView.setLayoutParams(lp);
          }
          this.defaultWidth = w;
          this.defaultHeight = h;
          break;
        // A progress tick. The seek bar's max was set to the duration in milliseconds, so the
        // position in milliseconds maps directly onto the bar.
        case 17:
          int position = this.playerView.getCurrentPosition();
          this.seeker.setProgress(position);
          this.current.setText(millisecondToFormartTime(position));
          break;
        // Moves the view by setting its margins and remembers them for leaving fullscreen.
        case 18:
          ALog.d(TAG, "MSG_UPDATE_POSITION(x,y): (" + msg.arg1 + ", " + msg.arg2 + ")");
          int x = msg.arg1;
          int y = msg.arg2;
          vmp = (MarginLayoutParams) getLayoutParams();
          if (vmp == null) {
            vmp = new MarginLayoutParams(getWidth(), getHeight());
          }
          vmp.leftMargin = x;
          vmp.topMargin = y;
          setLayoutParams(vmp);
          this.posX = x;
          this.posY = y;
          break;
        // Jumps the bar and the current label to the end. Any exception from the player is logged
        // and otherwise ignored.
        case 32:
          ALog.d(TAG, "MSG_VIEW_HIDESEEKERBAR");
          try {
            int max = this.playerView.getDuration();
            this.current.setText(millisecondToFormartTime(max));
            this.seeker.setProgress(max);
            break;
          } catch (Exception e2) {
            ALog.e(TAG, "MSG_VIEW_HIDESEEKERBAR()", e2.getMessage());
            break;
          }
        case 33:
          ALog.d(TAG, "MSG_VIEW_ENDSEEKER");
          endSeeker();
          break;
        // Prepared, ready or seek completed. The controls and timer appear only when the player
        // can seek and the duration is positive. For example, with duration 0 the bar gets max 0,
        // stays hidden, and no timer starts.
        case 48:
          ALog.d(TAG, "MSG_VIEW_ENDSEEKER");
          this.loading.setVisibility(View.INVISIBLE);
          hideSeeker();
          int duration1 = this.playerView.getDuration();
          if (this.playerView.isCanSeek() && duration1 > 0) {
            needSubTotalPaid = true;
          } else {
            needSubTotalPaid = false;
          }
          ALog.d(TAG, "MSG_VIEW_ENDSEEKER: seekable: " + needSubTotalPaid);
          ALog.d(TAG, "MSG_VIEW_ENDSEEKER: duration: " + duration1);
          this.seeker.setMax(needSubTotalPaid ? duration1 : 0);
          this.seeker.setVisibility(needSubTotalPaid ? View.VISIBLE : View.INVISIBLE);
          this.total.setText(millisecondToFormartTime(duration1));
          this.current.setVisibility(needSubTotalPaid ? View.VISIBLE : View.INVISIBLE);
          TextView textView2 = this.total;
          if (needSubTotalPaid) {
            height = View.VISIBLE;
          } else {
            height = View.INVISIBLE;
          }
          textView2.setVisibility(height);
          this.msg.setVisibility(View.INVISIBLE);
          if (needSubTotalPaid) {
            startTimer();
            break;
          }
          break;
        // Completion stops the ticks first, so a late tick cannot pull the bar back from the end
        // state.
        case 49:
          cancelTimer();
          endSeeker();
          this.msg.setVisibility(View.INVISIBLE);
          break;
        // Error: hides loading, shows the end state, then picks the message text from arg1.
        case 50:
          cancelTimer();
          endSeeker();
          this.loading.setVisibility(View.INVISIBLE);
          this.msg.setVisibility(View.VISIBLE);
          if (msg.arg1 != 0) {
            if (msg.arg1 != -8) {
              this.msg.setText(STR_MSG_PLAYFAILED);
              break;
            }
            this.msg.setText(STR_MSG_DEVICEUNSUPPORT);
            break;
          }
          this.msg.setText(STR_MSG_LOADINGFAILED);
          break;
        // Buffering only shows the loading view. The next prepared message (48) or an error hides
        // it again.
        case 51:
          this.loading.setVisibility(View.VISIBLE);
          break;
        case 52:
        default:
          ret = false;
          break;
      }
    } else {
      ret = false;
    }
    return ret;
  }

  public boolean isEnablePause() {
    return this.allowPaused;
  }

  /**
   * Returns false when there is no player view.
   */
  public boolean isPlaying() {
    return this.playerView != null && this.playerView.isPlaying();
  }

  public void onClick(View v) {
    if (v != null) {
      switch (v.getId()) {
        default:
          return;
      }
    }
  }

  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  }

  /**
   * Stops the ticks so the timer does not overwrite the thumb while the user drags.
   */
  public void onStartTrackingTouch(SeekBar seekBar) {
    cancelTimer();
  }

  /**
   * Positions outside [0, duration) are not sought; they only set the secondary progress. Because
   * the max equals the duration, dragging to the very end lands here. The timer restarts in both
   * cases.
   */
  public void onStopTrackingTouch(SeekBar seekBar) {
    int progress = seekBar.getProgress();
    if (progress < 0 || this.playerView.getDuration() <= progress) {
      this.seeker.setSecondaryProgress(progress);
    } else {
      this.playerView.seekTo(progress);
    }
    startTimer();
  }

  /**
   * pending true queues a pause (3) and false queues a continue (4). Nothing is queued while
   * pausing is disabled.
   */
  public void pause(boolean pending) {
    if (this.allowPaused) {
      this.myHandler.sendEmptyMessageDelayed(pending ? 3 : 4, 50);
    }
  }

  /**
   * A null or empty URL is dropped before posting. Case 1 checks it again.
   */
  public void play(String url) {
    if (!TextUtils.isEmpty(url)) {
      Message msg = Message.obtain();
      msg.what = 1;
      msg.obj = url;
      this.myHandler.sendMessageDelayed(msg, 50);
    }
  }

  /**
   * Queues 18. The coordinates become the left and top margins.
   */
  public void setPosition(int x, int y) {
    Message msg = Message.obtain();
    msg.what = 18;
    msg.arg1 = x;
    msg.arg2 = y;
    this.myHandler.sendMessageDelayed(msg, 50);
  }

  /**
   * Queues 16. Values such as -1 (MATCH_PARENT) pass through unchanged into the layout params.
   */
  public void setSize(int w, int h) {
    Message msg = Message.obtain();
    msg.what = 16;
    msg.arg1 = w;
    msg.arg2 = h;
    this.myHandler.sendMessageDelayed(msg, 50);
  }

  /**
   * Queues 7 with the visibility value in arg1.
   */
  public void show(int state) {
    Message msg = Message.obtain();
    msg.what = 7;
    msg.arg1 = state;
    this.myHandler.sendMessageDelayed(msg, 50);
  }

  /**
   * Queues 2, which stops playback, the timer and the seek controls.
   */
  public void stop() {
    this.myHandler.sendEmptyMessageDelayed(2, 50);
  }
}
