/*
 * Wraps a player view in a frame with a seek bar, elapsed and total time labels, a loading
 * indicator and an error label, and drives them from one main-looper Handler. Public commands such
 * as play, pause, stop, setSize, setPosition, show and fullscreen post messages with a 50 ms delay
 * instead of acting at once. Player callbacks reach the handler the same way, through an inner
 * relay, so most view and player changes happen in handleMessage. When playback is ready and
 * seekable, a Timer task posts a progress message every 200 ms; the timer is restarted or
 * cancelled as state changes and while the user drags the seek bar. The last size and margins are
 * kept so that leaving fullscreen can restore them.
 */
package com.aliyun.alink.view;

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

import com.aliyun.alink.R;
import com.aliyun.alink.mplayer.model.PlayerEventListener;
import com.aliyun.alink.mplayer.view.BasePlayerView;
import com.aliyun.alink.utils.ALog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.DisplayUtils;

/**
 * Acts as its own Handler callback, click listener and seek bar listener, so all three kinds of
 * events are handled by methods of this view.
 */
public class VCRPlayer extends FrameLayout implements Handler.Callback, View.OnClickListener, SeekBar.OnSeekBarChangeListener{
    public static boolean isSupportAction(String action) {
        return "show".equals(action)
                || "hide".equals(action)
                || "destroy".equals(action)
                || "play".equals(action)
                || "stop".equals(action)
                || "pause".equals(action)
                || "continue".equals(action)
                || "setSize".equals(action)
                || "setPosition".equals(action);
    }

    /**
     * Each constructor ends by inflating and wiring the child views, so the handler and views
     * exist before any public method can post a message.
     */
    public VCRPlayer(Context context) {
        super(context);
        initViews();
    }

    public VCRPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VCRPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Turns player callbacks into handler messages so views are only changed from handleMessage on
     * the main looper. Ready, prepared and seek-completed all send the same message, which
     * recomputes duration and seekability each time.
     */
    class PlayerEventRelay implements PlayerEventListener {

        @Override
        public void onPlayerReady() {
            handler.sendEmptyMessage(MSG_VIEW_ENDSEEKER);
        }

        @Override
        public void onPlayerPrepared() {
        	handler.sendEmptyMessage(MSG_VIEW_ENDSEEKER);
        }

        @Override
        public void onPlayerBuffering() {
            handler.sendEmptyMessage(MSG_VIEW_BUFFERING);
        }

        @Override
        public void onPlayerCompleted() {
            handler.sendEmptyMessage(MSG_VIEW_COMPLETED);
        }

        @Override
        public void onPlayerInitOutOfMemoryError() {

        }

        @Override
        public void onPlayerSeekCompleted() {
            handler.sendEmptyMessage(MSG_VIEW_ENDSEEKER);
        }

        @Override
        public void onPlayerError(final int errorCode) {
            Message msg = Message.obtain();
            msg.what = MSG_VIEW_ERROR;
            // The error code travels in arg1; handleMessage picks the error text from it.
            msg.arg1 = errorCode;
            handler.sendMessage(msg);
        }

        @Override
        public void onPlayerVideoSizeChanged(final int width, final int height) {
            Message msg = Message.obtain();
            msg.what = MSG_UPDATE_SIZE;
            msg.arg1 = width;
            msg.arg2 = height;
    		ALog.i("fflog", "______Size changed width = " + width + " height = " + height);
            // Posted 50 ms later; handleMessage then sizes this frame and the player view to the
            // video's width and height and records them as the size to restore after fullscreen.
            handler.sendMessageDelayed(msg, 50);
        }
    }

    /**
     * Runs on the Timer's background thread, so it only posts a message and never touches views.
     * The weak reference lets the view be collected while the timer still holds the task; once it
     * is gone, run does nothing.
     */
    static class ProgressTask extends TimerTask {
        WeakReference<VCRPlayer> playerRef = null;

        public ProgressTask(VCRPlayer player) {
            playerRef = new WeakReference<VCRPlayer>(player);
        }

        @Override
        public void run() {
            if (playerRef != null) {
                VCRPlayer player = playerRef.get();
                if (player != null && player.handler != null) {
                    // Zero delay, so the tick is queued at once and handled on the main looper.
                    player.handler.sendEmptyMessageDelayed(MSG_VIEW_UPDATEPROGRESS, 0);
                }
            }
        }
    }

    private BasePlayerView player = null;
    private SeekBar seekBar = null;
    private View loadingView = null;
    private TextView currentTimeView = null;
    private TextView durationView = null;
    private TextView errorView = null;
    /**
     * When false, pause(boolean) posts nothing; enablePause changes it.
     */
    private boolean pauseEnabled = true;

    private Handler handler = null;
    /**
     * Non-null only between startTimer2 and cancelTimer2; startTimer2 cancels the previous timer
     * first, so at most one runs.
     */
    private Timer progressTimer = null;
    /**
     * Size and margins restored when leaving fullscreen; set in initViews and updated by each size
     * or position message.
     */
    private int leftMargin = 0;
    private int topMargin = 0;
    private int originalWidth = 0;
    private int originalHeight = 0;

    /**
     * Inflates the layout into this frame and looks up child views by id; the casts assume the
     * layout has those view types at those ids. Starting size and margins come from the current
     * layout params, or when there are none default to match-parent width, wrap-content height and
     * zero margins.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.youku_videoview, this);
        player = (BasePlayerView) findViewById(R.id.youku_player);
        player.setPlayerListener(new PlayerEventRelay());

        seekBar = (SeekBar) findViewById(R.id.youku_seekbar);
        seekBar.setOnSeekBarChangeListener(this);

        loadingView = findViewById(R.id.youku_loading);
        currentTimeView = (TextView) findViewById(R.id.youku_time_current);
        durationView = (TextView) findViewById(R.id.youku_time_total);
        errorView = (TextView) findViewById(R.id.youku_error);

        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        originalHeight = null != params ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        originalWidth = null != params ? params.width : ViewGroup.LayoutParams.MATCH_PARENT;
        leftMargin = null != params ? params.leftMargin : 0;
        topMargin = null != params ? params.topMargin : 0;

        // Bound to the main looper, so messages posted from the timer thread or by player
        // callbacks are handled on the UI thread.
        handler = new Handler(Looper.getMainLooper(), this);

        hideProgressViews();
    }

    /**
     * The argument reaches setVisibility unchanged, so it should be one of View.VISIBLE, INVISIBLE
     * or GONE.
     */
    public void show(int visible) {
        Message msg = Message.obtain();
        msg.what = MSG_SHOW;
        msg.arg1 = visible;
        handler.sendMessageDelayed(msg, message_handler_duration);
    }

    /**
     * Unlike stop(), this calls the player directly, not through the handler, so it must run on
     * the UI thread. The progress timer is cancelled as well.
     */
    public void destroy() {
        player.stop();
        cancelTimer2();
    }

    @Override
    public void onClick(View v) {
        if (null != v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }

    // Message codes handled on the main thread by handleMessage()
    private static final int MSG_COMMAND_PLAY        = 1;
    private static final int MSG_COMMAND_STOP        = 2;
    private static final int MSG_COMMAND_PAUSE       = 3;
    private static final int MSG_COMMAND_CONTINUE    = 4;
    private static final int MSG_FULLSCREEN          = 5;
    private static final int MSG_FULLSCREEN_QUIT     = 6;
    private static final int MSG_SHOW                = 7;
    private static final int MSG_UPDATE_SIZE         = 0x10;
    /**
     * Sent periodically by {@link ProgressTask}.
     */
    private static final int MSG_VIEW_UPDATEPROGRESS = 0x11;
    private static final int MSG_UPDATE_POSITION     = 0x12;
    private static final int MSG_VIEW_HIDESEEKERBAR  = 0x20;
    private static final int MSG_VIEW_SHOWDURATION   = 0x21;
    private static final int MSG_VIEW_ENDSEEKER      = 0x30;
    private static final int MSG_VIEW_COMPLETED      = 0x31;
    private static final int MSG_VIEW_ERROR          = 0x32;
    private static final int MSG_VIEW_BUFFERING      = 0x33;

    /**
     * Delay in ms applied to every public command; commands posted with it keep their order
     * relative to each other.
     */
    private final static int message_handler_duration = 50;


    @Override
    public boolean handleMessage(Message msg) {
        if (null == player || null == msg) {
            return false;
        }
        switch (msg.what) {
            // Rejects a missing, non-String or empty URL and returns false. A play already in
            // progress is stopped before the new URL is set. If any step throws, the error is
            // logged, the loading indicator is hidden and an error text is shown.
            case MSG_COMMAND_PLAY: {
                if (null == msg.obj) {
                    return false;
                }
                if (!(msg.obj instanceof String)) {
                    return false;
                }
                String url = (String) msg.obj;
                ALog.i("fflog", "PLAYURL: " + url);
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                try {
                    ALog.d("VCRPlayer", "MSG_PLAY: " + url);
                    // Stops the current playback before the new URL is set on the player.
                    if (player.isPlaying()) {
                        player.stop();
                    }
                    // Progress views stay hidden until the player reports ready, when
                    // MSG_VIEW_ENDSEEKER shows them if seekable.
                    hideProgressViews();
                    requestFocus();

                    loadingView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.INVISIBLE);

                    player.setUrl(url);
                    player.getLayoutParams();
                    // The player view gets the full screen width, whatever this frame's width is.
                    int width = (int) DisplayUtils.getScreenWidth(getContext());
                    player.setWidth(width);

                    player.setDecodeMode(1);
                    player.start();
                    break;
                } catch (Exception e) {
                    ALog.e("VCRPlayer", "MSG_PLAY", e.getMessage());
                    loadingView.setVisibility(View.INVISIBLE);
                    errorView.setText("视频加载失败！");
                    errorView.setVisibility(View.VISIBLE);
                    break;
                }
            }
            // Resumes and rebuilds the progress views as MSG_VIEW_ENDSEEKER does, but tests only
            // isCanSeek; e.g. a seekable player with duration 0 gets a visible seek bar with max 0
            // and a running timer.
            case MSG_COMMAND_CONTINUE: {
                ALog.d("VCRPlayer", "MSG_CONTINUE");
                player.start();
                int duration = player.getDuration();
                boolean isCanSeek = player.isCanSeek();
                seekBar.setMax(isCanSeek ? duration : 0);
                seekBar.setVisibility(isCanSeek ? View.VISIBLE : View.INVISIBLE);
                durationView.setText(formatTime(duration));
                currentTimeView.setVisibility(isCanSeek ? View.VISIBLE : View.INVISIBLE);
                durationView.setVisibility(isCanSeek ? View.VISIBLE : View.INVISIBLE);
                errorView.setVisibility(View.INVISIBLE);

                if (isCanSeek) {
                    startTimer2();
                }
                break;
            }
            // Pauses only if the player allows it and is playing; the progress timer is not
            // cancelled here.
            case MSG_COMMAND_PAUSE: {
                ALog.d("VCRPlayer", "MSG_PAUSE");
                if (player.isCanPause() && player.isPlaying()) {
                    player.pause();
                }
                loadingView.setVisibility(View.INVISIBLE);
                errorView.setVisibility(View.INVISIBLE);
                break;
            }
            // Besides stopping, cancels the timer and hides the progress views, so the next play
            // starts from the same hidden state.
            case MSG_COMMAND_STOP: {
                ALog.d("VCRPlayer", "MSG_STOP");
                loadingView.setVisibility(View.INVISIBLE);
                errorView.setVisibility(View.INVISIBLE);
                if (player.isPlaying()) {
                    player.stop();
                }
                cancelTimer2();
                hideProgressViews();
                break;
            }
            // Only shows the loading indicator; later ready, pause, stop or error messages hide it
            // again.
            case MSG_VIEW_BUFFERING: {
                loadingView.setVisibility(View.VISIBLE);
                break;
            }
            // Seekable needs both player support and a positive duration; e.g. a player reporting
            // duration 0 keeps the seek bar and times hidden and starts no timer. The seek bar max
            // is the duration in ms, the same unit as the positions written by
            // MSG_VIEW_UPDATEPROGRESS.
            case MSG_VIEW_ENDSEEKER: {
                ALog.d("VCRPlayer", "MSG_VIEW_ENDSEEKER");
                loadingView.setVisibility(View.INVISIBLE);
                hideProgressViews();
                int duration = player.getDuration();
                boolean isSeekable = player.isCanSeek() && duration > 0;
                ALog.d("VCRPlayer", "MSG_VIEW_ENDSEEKER: seekable: " + isSeekable);
                ALog.d("VCRPlayer", "MSG_VIEW_ENDSEEKER: duration: " + duration);
                seekBar.setMax(isSeekable ? duration : 0);
                seekBar.setVisibility(isSeekable ? View.VISIBLE : View.INVISIBLE);
                durationView.setText(formatTime(duration));
                currentTimeView.setVisibility(isSeekable ? View.VISIBLE : View.INVISIBLE);
                durationView.setVisibility(isSeekable ? View.VISIBLE : View.INVISIBLE);
                errorView.setVisibility(View.INVISIBLE);

                if (isSeekable) {
                    startTimer2();
                }
                break;
            }
            // Moves the seek bar and the elapsed label to the duration; exceptions from the player
            // are logged and otherwise ignored.
            case MSG_VIEW_HIDESEEKERBAR: {
                ALog.d("VCRPlayer", "MSG_VIEW_HIDESEEKERBAR");
                try {
                    int duration = player.getDuration();
                    currentTimeView.setText(formatTime(duration));
                    seekBar.setProgress(duration);
                } catch (Exception e) {
                    ALog.e("VCRPlayer", "MSG_VIEW_HIDESEEKERBAR()", e.getMessage());
                }
                break;
            }
            case MSG_VIEW_SHOWDURATION: {
                ALog.d("VCRPlayer", "MSG_VIEW_ENDSEEKER");
                showDuration();
                break;
            }
            // Cancels the timer before showDuration so no further ticks are scheduled after the
            // bar is set to the end.
            case MSG_VIEW_COMPLETED: {
                cancelTimer2();
                showDuration();
                errorView.setVisibility(View.INVISIBLE);
                break;
            }
            case MSG_VIEW_ERROR: {
                cancelTimer2();
                showDuration();
                loadingView.setVisibility(View.INVISIBLE);
                errorView.setVisibility(View.VISIBLE);
                // arg1 carries the player's error code; 0 and -8 each get their own text and any
                // other code gets a third text.
                if (msg.arg1 == 0) {
                    errorView.setText("视频加载失败！");
                } else if (msg.arg1 == -8) {
                    errorView.setText("设备不支持该视频播放！");
                } else {
                    errorView.setText("视频播放失败！");
                }
                break;
            }
            // Copies the current position in ms to the seek bar and elapsed label; e.g. 65400 ms
            // rounds to 65 s and shows 01:05.
            case MSG_VIEW_UPDATEPROGRESS: {
                int position = player.getCurrentPosition();
                seekBar.setProgress(position);
                currentTimeView.setText(formatTime(position));
                break;
            }
            // Resizes this frame, not the player view, to the screen with zero margins; the saved
            // size and margins are left untouched so MSG_FULLSCREEN_QUIT can restore them.
            case MSG_FULLSCREEN: {
                ALog.d("VCRPlayer", "MSG_FULLSCREEN");
                MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
                if (params == null) {
                    params = new MarginLayoutParams((int) DisplayUtils.getScreenWidth(getContext()), (int) DisplayUtils.getScreenHeight(getContext()));
                }
                params.leftMargin = 0;
                params.topMargin = 0;
                params.width = (int) DisplayUtils.getScreenWidth(getContext());
                params.height = (int) DisplayUtils.getScreenHeight(getContext());
                setLayoutParams(params);
                break;
            }
            // Restores the size and margins recorded by initViews or the last size or position
            // message.
            case MSG_FULLSCREEN_QUIT: {
                ALog.d("VCRPlayer", "MSG_FULLSCREEN_QUIT");
                MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
                if (params == null) {
                    params = new MarginLayoutParams(originalWidth, originalHeight);
                }
                params.leftMargin = leftMargin;
                params.topMargin = topMargin;
                params.width = originalWidth;
                params.height = originalHeight;
                setLayoutParams(params);

                MarginLayoutParams playerParams = (MarginLayoutParams) player.getLayoutParams();
                if (playerParams == null) {
                    playerParams = new MarginLayoutParams(originalWidth, originalHeight);
                }
                break;
            }
            case MSG_SHOW: {
                ALog.d("VCRPlayer", "MSG_SHOW: "+msg.arg1);
                setVisibility(msg.arg1);
                break;
            }
            // Sent both by setSize and by the video-size callback; either way the new size also
            // becomes the size restored after fullscreen. -1, which is MATCH_PARENT, passes
            // through as that layout constant.
            case MSG_UPDATE_SIZE: {

                ALog.d("VCRPlayer", "MSG_UPDATE_SIZE(w,h): (" + msg.arg1 + ", " + msg.arg2 + ")");
                int w = msg.arg1;
                int h = msg.arg2;
                w = (w == -1) ? -1 : w;
                h = (h == -1) ? -1 : h;

                ViewGroup.LayoutParams params = getLayoutParams();
                params = null == params ? new MarginLayoutParams(w, h) : params;
                params.width = w;
                params.height = h;
                setLayoutParams(params);

                // The player view is resized only if it already has layout params; otherwise only
                // this frame changes.
                ViewGroup.LayoutParams playerParams = player.getLayoutParams();
                if (playerParams!=null){
                    playerParams.width = w;
                    playerParams.height = h;
                    player.setLayoutParams(playerParams);
                }

                originalWidth = w;
                originalHeight = h;
                break;
            }
            // x and y become left and top margins; the cast assumes the layout params are
            // MarginLayoutParams, and new ones take the current width and height.
            case MSG_UPDATE_POSITION: {

                ALog.d("VCRPlayer", "MSG_UPDATE_POSITION(x,y): (" + msg.arg1 + ", " + msg.arg2 + ")");
                int left = msg.arg1;
                int top = msg.arg2;

                MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
                params = null == params ? new MarginLayoutParams(getWidth(), getHeight()) : params;
                params.leftMargin = left;
                params.topMargin = top;
                setLayoutParams(params);

                leftMargin = left;
                topMargin = top;
                break;
            }
            default:
                return false;
        }
        return true;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelTimer2();
        handler.removeMessages(MSG_VIEW_UPDATEPROGRESS);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    	int progress = seekBar.getProgress();
    	if(progress < 0 || player.getDuration() <= progress){
    		this.seekBar.setSecondaryProgress(progress);
    	} else {
            player.seekTo(progress);
        }
        startTimer2();
    }

    /**
     * Rounds ms to the nearest second; zero, negative or under half a second shows 00:00, e.g. 499
     * ms gives 0 and 00:00, while 1500 ms gives 2 and 00:02.
     */
    private String formatTime(int time) {
        int second = Math.round((float) time / 1000);
        return second <= 0 ? "00:00" : DateUtils.formatElapsedTime(second);
    }

    /**
     * The first tick fires at once, then every 200 ms. A new Timer is built each time because a
     * cancelled Timer cannot be scheduled again.
     */
    private void startTimer2() {
        ALog.d("VCRPlayer", "startTimer(): --- S ---");
        cancelTimer2();
        progressTimer = new Timer();
        progressTimer.schedule(new ProgressTask(this), 0, 200);
        ALog.d("VCRPlayer", "startTimer(): --- E ---");
    }

    /**
     * A second call finds the field null and does nothing; ticks already posted to the handler are
     * not removed here.
     */
    private void cancelTimer2() {
        ALog.d("VCRPlayer", "cancelTimer()");
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

	/**
	 * Null or empty URLs are dropped before posting; handleMessage checks again.
	 */
	public void play(String url) {
		if(TextUtils.isEmpty(url)) {
			return;
		}
		Message msg = Message.obtain();
		msg.what = MSG_COMMAND_PLAY;
		msg.obj = url;
		handler.sendMessageDelayed(msg, message_handler_duration);
	}

	/**
	 * true posts a pause and false a continue; both are dropped while pausing is disabled.
	 */
	public void pause(boolean value) {
		if (pauseEnabled) {
			handler.sendEmptyMessageDelayed(value ? MSG_COMMAND_PAUSE : MSG_COMMAND_CONTINUE, message_handler_duration);
		}
	}

	public void stop() {
		handler.sendEmptyMessageDelayed(MSG_COMMAND_STOP, message_handler_duration);
	}

	/**
	 * Queries the player directly, so the answer reflects state before any still-queued command
	 * runs; false when there is no player.
	 */
	public boolean canPause() {
        return player != null && player.isCanPause();
	}

	public boolean isPlaying() {
        return null != player && player.isPlaying();
	}

	public void setSize(int width, int height) {
		Message msg = Message.obtain();
		msg.what = MSG_UPDATE_SIZE;
		msg.arg1 = width;
		msg.arg2 = height;
		handler.sendMessageDelayed(msg, message_handler_duration);
	}

	/**
	 * Applied after the command delay; the margins also become those restored after fullscreen.
	 */
	public void setPosition(int x, int y) {
		Message msg = Message.obtain();
		msg.what = MSG_UPDATE_POSITION;
		msg.arg1 = x;
		msg.arg2 = y;
		handler.sendMessageDelayed(msg, message_handler_duration);
	}

	/**
	 * Posts a pause whether pausing is being enabled or disabled, so the player is paused if it
	 * can be and is playing.
	 */
	public void enablePause(boolean value) {
		this.pauseEnabled = value;
		handler.sendEmptyMessageDelayed(MSG_COMMAND_PAUSE, message_handler_duration);
	}

	public boolean isEnablePause() {
		return pauseEnabled;
	}

	/**
	 * true posts MSG_FULLSCREEN, false posts MSG_FULLSCREEN_QUIT.
	 */
	public void fullscreen(boolean value) {
		handler.sendEmptyMessageDelayed(value ? MSG_FULLSCREEN : MSG_FULLSCREEN_QUIT, message_handler_duration);
	}

	/**
	 * Puts the bar and both labels at the full duration, used on completion and error; visibility
	 * is left unchanged.
	 */
	private void showDuration() {
		int duration = player.getDuration();
		String time = formatTime(duration);
		seekBar.setProgress(duration);
		currentTimeView.setText(time);
		durationView.setText(time);
	}

	/**
	 * INVISIBLE rather than GONE keeps the space these views take in the layout.
	 */
	private void hideProgressViews(){
		seekBar.setVisibility(View.INVISIBLE);
		currentTimeView.setVisibility(View.INVISIBLE);
		durationView.setVisibility(View.INVISIBLE);
	}



}
