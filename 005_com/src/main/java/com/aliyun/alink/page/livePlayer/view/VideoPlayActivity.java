/*
 * Plays an HLS stream from the Play_Url_Extra intent extra in a screen-wide 4:3 box, using
 * ExoHlsPlayer with a MediaController for transport controls. Player callbacks come in through
 * onStateChanged and onError, which post messages to this activity's handler so the status text
 * and buffering view change in handleMessage. The player is built or prepared again in onResume,
 * paused in onPause with its position saved, rebuilt at that position when audio capabilities
 * change, and released in onDestroy. Touch, key and back listeners receive this activity and reach
 * the controller, player and private helpers through the static methods at the end.
 */
package com.aliyun.alink.page.livePlayer.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;

import com.aliyun.alink.R;
import com.aliyun.alink.page.ipc.mplayer.model.ExoHlsPlayer;
import com.aliyun.alink.page.ipc.mplayer.model.HlsRendererBuilder;
import com.aliyun.alink.mplayer.util.PlayerUtil;
import com.aliyun.alink.mplayer.view.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;

import unnamed.KeyListener;
import unnamed.LogUtil;
import unnamed.ReplayRunnable;
import unnamed.TouchListener;
import unnamed.VideoClickListener;

public class VideoPlayActivity extends CommonActivity implements Handler.Callback,
        SurfaceHolder.Callback, View.OnClickListener, ExoHlsPlayer.Listener,
        AudioCapabilitiesReceiver.Listener {
    private MediaController mediaController;
    /**
     * Bound to the looper of the thread that constructs the activity, the main thread, so
     * handleMessage updates views there whichever thread the player calls back on.
     */
    private Handler handler = new Handler(this);
    private AudioCapabilitiesReceiver audioReceiver;

    private AudioCapabilities audioCapabilities;

    private ExoHlsPlayer player;

    /**
     * Set when a player is created or after an error; preparePlayer calls prepare only while it is
     * set, so the next resume after an error prepares again.
     */
    private boolean playerNeedsPrepare;
    /**
     * Saved in onPause and before an audio-triggered rebuild; each newly built player seeks to it,
     * and it is 0 on the first start.
     */
    private long playbackPosition;

    private AspectRatioFrameLayout aspectRatioLayout;
    private SurfaceView surfaceView;
    private View bufferingView;
    private FrameLayout videoContainer;

    private TextView statusText;
    private String playUrl;

    private View.OnClickListener clickListener = new VideoClickListener(this);

    /**
     * True from onResume to onPause; it gates the automatic replay, whether playback starts, and
     * exitIfResumed.
     */
    private boolean resumed = false;

    /**
     * Message codes posted by the player callbacks and read in handleMessage.
     */
    private static final int MSG_PLAY_BUFFERING = 1;
    private static final int MSG_PLAY_COMPLETED = 2;
    private static final int MSG_PLAY_FAILED = 3;
    private static final int MSG_PLAY_PREPARED = 4;

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
//			处于缓存状态
            case MSG_PLAY_BUFFERING:
                if (null != statusText) statusText.setText("缓冲中");
                if (null != bufferingView) bufferingView.setVisibility(View.VISIBLE);
                break;
//			播放结束，或者播放失败
            case MSG_PLAY_COMPLETED:
                if (null != statusText) statusText.setText("播放完成");
                if (null != bufferingView) bufferingView.setVisibility(View.VISIBLE);
                // ReplayRunnable is posted one second after playback ends, and only while the page
                // is resumed.
                if (handler != null && resumed) {
                    handler.postDelayed(new ReplayRunnable(this), 1000);
                }
                break;
            case MSG_PLAY_FAILED:
                if (null != statusText) statusText.setText("播放失败");
                if (null != bufferingView) bufferingView.setVisibility(View.VISIBLE);
                break;
//			开始播放
            case MSG_PLAY_PREPARED:
                if (null != bufferingView) bufferingView.setVisibility(View.INVISIBLE);
                break;
            default:
                // Unknown codes return false, so the Handler's own handleMessage still gets them.
                handled = false;
        }
        return handled;
    }

    private void exitIfResumed() {
        // A call that arrives after onPause does nothing, because resumed is false then.
        if (resumed) onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_play);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        playUrl = intent.getStringExtra("Play_Url_Extra");
//		标题栏
        backButton.setOnClickListener(clickListener);
        titleText.setText("");
//		播放器控制区域
        View root = findViewById(R.id.play_root);
        root.setOnTouchListener(new TouchListener(this));
        root.setOnKeyListener(new KeyListener(this));
        videoContainer = (FrameLayout) findViewById(R.id.player_container);
        ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
        int width = PlayerUtil.getScreenWidthInPixel(this);
        // Dividing by 4/3 gives three quarters of the width: a 1080-pixel screen yields a 1080 by
        // 810 container, the cast dropping any fraction.
        int height = (int) (width / (4.0f / 3.0f));
        params.width = width;
        params.height = height;
        videoContainer.setLayoutParams(params);
        LogUtil.i("fflog", "VideoPlayerActivity videocontainer width = " + width + " height = " + height);
        aspectRatioLayout = (AspectRatioFrameLayout) findViewById(R.id.player_container_root);
        surfaceView = (SurfaceView) findViewById(R.id.player_content);
        // This activity gets surface events, so the player is given the surface when it is created
        // and cleared from it before it is destroyed.
        surfaceView.getHolder().addCallback(this);
        bufferingView = findViewById(R.id.player_buffering);
        statusText = (TextView) findViewById(R.id.player_status);
        statusText.setText("加载中");
        mediaController = new MediaController(this);
        mediaController.setAnchorView(root);
        audioReceiver = new AudioCapabilitiesReceiver(getApplicationContext(), this);
        // Registered here and unregistered in onDestroy; capability changes reach
        // onAudioCapabilitiesChanged.
        audioReceiver.register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioReceiver.unregister();
        releasePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Builds the player on the first resume, or only prepares and restarts the one kept from
        // onPause; the renderer uses audioCapabilities as stored at that moment.
        preparePlayer();
        player.setBackgrounded(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // player is not null here, since onResume has run preparePlayer first and every release is
        // followed by another preparePlayer except the one in onDestroy.
        playbackPosition = player.getCurrentPosition();
        // The player is kept across pauses, so resuming continues without a rebuild.
        player.setPlayWhenReady(false);
        resumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private ExoHlsPlayer.RendererBuilder createRendererBuilder() {
        return new HlsRendererBuilder(this, "VideoPlayActivity", playUrl, audioCapabilities);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void preparePlayer() {
        if (player == null) {
            player = new ExoHlsPlayer(createRendererBuilder());
            player.addListener(this);
            // Seeking before prepare makes a rebuilt player restart where the old one stopped.
            player.seekTo(playbackPosition);
            playerNeedsPrepare = true;
            mediaController.setMediaPlayer(player.getPlayerControl());
            mediaController.setEnabled(true);
        }
        if (playerNeedsPrepare) {
            player.prepare();
            playerNeedsPrepare = false;
        }
        // Set on every call; if the SurfaceView has no surface yet, surfaceCreated supplies it
        // once one exists.
        player.setSurface(surfaceView.getHolder().getSurface());
        // Plays only while resumed, so an audio change during a pause rebuilds the player without
        // starting it.
        player.setPlayWhenReady(resumed);
    }

    private void toggleControls() {
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            showControls();
        }
    }

    private void showControls() {
        // A timeout of 0 keeps the controller shown until hide is called.
        mediaController.show(0);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // blockingClearSurface waits until the player has stopped using the surface, before
            // the SurfaceView frees it.
            player.blockingClearSurface();
        }
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // At the end the controller is shown before the completed message is posted.
        if (playbackState == ExoPlayer.STATE_ENDED) showControls();
        //		处理播放状态变化
        Message msg = Message.obtain();
        switch (playbackState) {
            //		播放完成
            case ExoPlayer.STATE_ENDED:
                msg.what = MSG_PLAY_COMPLETED;
                handler.sendMessage(msg);
                break;
//			正在缓冲
            case ExoPlayer.STATE_BUFFERING:
                msg.what = MSG_PLAY_BUFFERING;
                handler.sendMessage(msg);
                break;
//			播放器结束缓冲，已经准备好播放了
            case ExoPlayer.STATE_READY:
                msg.what = MSG_PLAY_PREPARED;
                handler.sendMessage(msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Exception e) {
        // The next preparePlayer call, on the next resume, prepares again; the controller is shown
        // over the failed status.
        playerNeedsPrepare = true;
        showControls();
        handler.sendEmptyMessage(MSG_PLAY_FAILED);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        this.audioCapabilities = audioCapabilities;
        // Without a player the capabilities are only stored, and the next preparePlayer uses them.
        if (player == null) return;
        // The position is saved before release so the rebuilt player seeks back to it.
        playbackPosition = player.getCurrentPosition();
        releasePlayer();
        preparePlayer();
    }

    // 供外部回调类访问私有成员
    public static void callExitIfResumed(VideoPlayActivity activity) {
        activity.exitIfResumed();
    }

    public static void callToggleControls(VideoPlayActivity activity) {
        activity.toggleControls();
    }

    public static MediaController getMediaController(VideoPlayActivity activity) {
        return activity.mediaController;
    }

    public static ExoHlsPlayer getPlayer(VideoPlayActivity activity) {
        return activity.player;
    }
}
