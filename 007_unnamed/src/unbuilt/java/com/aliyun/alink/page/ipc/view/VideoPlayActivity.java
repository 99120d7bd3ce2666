/*
 * Plays a video stream through an ExoHlsPlayer drawn on a SurfaceView with a MediaController, and
 * offers copy-link, download and delete actions for that video. The intent extras supply the play
 * URL, uuid, video id, creation time and aspect ratio; onCreate sizes the player container,
 * onResume builds or resumes the player and registers the downstream listener and the
 * download-complete receiver, and onPause saves the position and unregisters both. Player state
 * changes become handler messages with codes 1 to 5, and handleMessage turns them into overlay
 * text and visibility. Copy and download both hash the play URL, record a pending VideoTask and
 * send a request; startDownload, copyToClipboard and showLinkFailure, reachable through the static
 * accessors, consume or report that task. A download is enqueued with DownloadManager, and the
 * completion broadcast is matched against the stored downloadId.
 */
package com.aliyun.alink.page.ipc.view;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.page.ipc.mplayer.model.ExoHlsPlayer;
import com.aliyun.alink.page.ipc.mplayer.model.HlsRendererBuilder;
import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ConfirmDialog;
import unnamed.ResourceIds2;
import unnamed.IpcCameraRequests;
import unnamed.VideoPlayHideRunnable;
import unnamed.VideoPlayTouchListener;
import unnamed.VideoPlayLongClickListener;
import unnamed.VideoPlayDownstreamListener;
import unnamed.VideoPlayClickListener;
import unnamed.VideoCopyRequestListener;
import unnamed.VideoDownloadRequestListener;
import unnamed.VideoDeleteRequestListener;
import unnamed.NetworkUtil;
import unnamed.DownstreamCommandManager;

/**
 * Handler.Callback lets the handler built with this instance route every message to handleMessage;
 * the View.OnClickListener method is empty, because the buttons are wired to clickListener
 * instead.
 */
public class VideoPlayActivity extends CommonActivity implements Handler.Callback, SurfaceHolder.Callback, View.OnClickListener,
                                                                 ExoHlsPlayer.Listener, AudioCapabilitiesReceiver.Listener {
    private static final String TAG = "VideoPlayActivity";
    /**
     * Read from the intent in onCreate; it feeds the renderer builder and is hashed by md5Hex for
     * copy and download requests.
     */
    private String playUrl;
    private String uuid;
    private String videoId;
    /**
     * Creation time in milliseconds, used with Calendar.setTimeInMillis; 0 when the extra is
     * missing, which startDownload treats as no timestamp.
     */
    private long createTime;
    /**
     * Only "4:3" and "16:9" are recognised; null, empty or any other value falls back to the 4:3
     * height.
     */
    private String ratio;

    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    /**
     * Null until the receiver first reports; whatever is stored here is passed to every renderer
     * builder created later.
     */
    private AudioCapabilities audioCapabilities;

    /**
     * True only between onResume and onPause; it gates the delayed runnable after playback ends,
     * goBackIfResumed, and whether a rebuilt player starts playing.
     */
    private boolean resumed = false;
    /**
     * Created when the activity is constructed, with this activity as callback, so sendMessage
     * calls end up in handleMessage.
     */
    private Handler handler = new Handler(this);
    private FrameLayout playerContainer;
    private View overlayView;
    private TextView statusText;
    private SurfaceView surfaceView;
    private MediaController mediaController;

    private AspectRatioFrameLayout aspectRatioLayout;

    private View loadingPanel;
    private ProgressBar progressBar;
    private View firstButton;
    private View secondButton;
    private View thirdButton;
    private TextView fullscreenButton;
    private View hintView;

    private ExoHlsPlayer player;
    /**
     * Set when a new player is built or after a player error, so the next initializePlayer call
     * runs prepare again.
     */
    private boolean needsPrepare;
    /**
     * Saved on pause and before a rebuild; a newly built player seeks here before preparing, and
     * it is 0 on the first build.
     */
    private long playbackPosition;

    /**
     * copyType and downloadType are the tags stored in VideoTask.type and compared in
     * showLinkFailure.
     */
    public VideoPlayActivity() {
        copyType = "copy";
        downloadType = "download";
    }

    // Accessors used by the listener classes outside this package
    public static VideoTask setPendingTask(VideoPlayActivity activity, VideoTask task) {
        activity.pendingTask = task;
        return task;
    }

    public static void goBackIfResumed(VideoPlayActivity activity) {
        activity.goBackIfResumed();
    }

    public static void showToast(VideoPlayActivity activity, String str) {
        activity.showToast(str);
    }

    public static void startDownload(VideoPlayActivity activity, String url, long createTime) {
        activity.startDownload(url, createTime);
    }

    public static void toggleControls(VideoPlayActivity activity, boolean allowShowTimeout) {
        activity.toggleControls(allowShowTimeout);
    }

    public static void copyToClipboard(VideoPlayActivity activity, String url) {
        activity.copyToClipboard(url);
    }

    public static boolean isPortrait(VideoPlayActivity activity) {
        return activity.isPortrait();
    }

    public static void requestCopyLink(VideoPlayActivity activity) {
        activity.requestCopyLink();
    }

    public static Handler getHandler(VideoPlayActivity activity) {
        return activity.handler;
    }

    public static void hideLoadingPanel(VideoPlayActivity activity) {
        activity.hideLoadingPanel();
    }

    public static VideoTask getPendingTask(VideoPlayActivity activity) {
        return activity.pendingTask;
    }

    public static long getCreateTime(VideoPlayActivity activity) {
        return activity.createTime;
    }

    public static void onDownloadClick(VideoPlayActivity activity) {
        activity.onDownloadClick();
    }

    public static void onDeleteClick(VideoPlayActivity activity) {
        activity.onDeleteClick();
    }

    public static void toggleOrientation(VideoPlayActivity activity) {
        activity.toggleOrientation();
    }

    public static void showLoadingPanel(VideoPlayActivity activity) {
        activity.showLoadingPanel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so anything the superclass does during onCreate
        // already sees the inflated views.
        setContentView(ResourceIds2.ResourceValues.activityVideoPlay);
        super.onCreate(savedInstanceState);

        hideActionBar();

        Intent intent = getIntent();
        // Missing string extras come back as null.
        playUrl = intent.getStringExtra("Play_Url_Extra");
        uuid = intent.getStringExtra("Play_UUID_Extra");
        videoId = intent.getStringExtra("Play_VideoId_Extra");
        createTime = intent.getLongExtra("Play_CreateTime_Extra", 0);
        ratio = intent.getStringExtra("Play_Ratio_Extra");

        backButton.setOnClickListener(clickListener);
        titleView.setText("");

        View root = findViewById(ResourceIds2.Id.videoPlayRoot);
        root.setOnTouchListener(new VideoPlayTouchListener(this));
        root.setOnLongClickListener(new VideoPlayLongClickListener(this));

        playerContainer = (FrameLayout) findViewById(ResourceIds2.Id.playerContainer);
        hintView = findViewById(ResourceIds2.Id.hint);

        aspectRatioLayout = (AspectRatioFrameLayout) findViewById(ResourceIds2.Id.aspectRatioLayout);
        SurfaceView s = (SurfaceView) findViewById(ResourceIds2.Id.surfaceView);
        this.surfaceView = s;
        // Registering the callback makes surfaceCreated attach the surface to the player and
        // surfaceDestroyed detach it.
        this.surfaceView.getHolder().addCallback(this);

        overlayView = findViewById(ResourceIds2.Id.overlay);
        statusText = (TextView) findViewById(ResourceIds2.Id.statusText);
        statusText.setText("加载中");

        loadingPanel = findViewById(ResourceIds2.Id.loadingPanel);
        progressBar = (ProgressBar) findViewById(ResourceIds2.Id.progressBar);

        firstButton = findViewById(ResourceIds2.Id.firstButton);
        firstButton.setOnClickListener(clickListener);

        secondButton = findViewById(ResourceIds2.Id.secondButton);
        secondButton.setOnClickListener(clickListener);

        thirdButton = findViewById(ResourceIds2.Id.thirdButton);
        thirdButton.setOnClickListener(clickListener);

        fullscreenButton = (TextView) findViewById(ResourceIds2.Id.fullscreenButton);
        fullscreenButton.setOnClickListener(clickListener);

        mediaController = new MediaController(this);
        mediaController.setAnchorView(root);

        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(getApplicationContext(), this);
        // Registration here is paired with unregister in onDestroy; onAudioCapabilitiesChanged
        // receives its reports.
        audioCapabilitiesReceiver.register();

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        int windowWidth = PlayerUtil.getScreenWidthInPixel(this);
        // Integer division truncates: a 1080 px screen gives 810 px for 4:3 and 9720 / 16 = 607 px
        // for 16:9.
        int height = 3 * windowWidth / 4; // default ratio: 4:3
        if (!TextUtils.isEmpty(ratio)) {
        if (ratio.equals("4:3")) {
            height = 3 * windowWidth / 4;
        } else if (ratio.equals("16:9")) {
            height = 9 * windowWidth / 16;
        }
        }

        ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) playerContainer.getLayoutParams();
        lp.width = windowWidth;
        lp.height = height;
        playerContainer.setLayoutParams(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before the player is released, so a late capability report
        // does not rebuild a player that is about to go away.
        audioCapabilitiesReceiver.unregister();
        releasePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;

        // The player is kept across pause, so on later resumes this only reattaches the surface
        // and restarts playback; a fresh player is built only if none exists.
        initializePlayer();
        player.setBackgrounded(false);

        // Paired with unregisterDownstreamCommandListener in onPause, so downstream commands reach
        // this screen only while it is resumed.
        DownstreamCommandManager.getInstance().registerDownstreamCommandListener(downstreamListener, true);

        // Download completions are heard only while resumed; one finishing while the screen is
        // paused gets no toast.
        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The position is stored before pausing so that a player rebuilt later can seek back to
        // it.
        playbackPosition = player.getCurrentPosition();
        player.setPlayWhenReady(false);
        resumed = false;

        DownstreamCommandManager.getInstance().unregisterDownstreamCommandListener(downstreamListener);

        unregisterReceiver(downloadCompleteReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes: 1 buffering, 2 ended, 3 playback error, 4 ready (hide overlay), 5 link request
        // failure; the method returns false for 5 and for unknown codes, so Handler's own
        // handleMessage runs for those as well.
        boolean handled = true;
        switch (msg.what) {
        case 1:
            // 缓冲
            if (statusText != null) {
                statusText.setText("缓冲中");
            }
            if (overlayView != null) {
                overlayView.setVisibility(View.VISIBLE);
            }
            break;
        case 2:
            // 结束
            if (statusText != null) {
                statusText.setText("播放完成");
            }
            if (overlayView != null) {
                overlayView.setVisibility(View.VISIBLE);
            }
            // The hide runnable is posted one second after the end only while resumed.
            if (handler != null && resumed) {
                    handler.postDelayed(new VideoPlayHideRunnable(this), 1000);
                }
            break;
        case 3:
            // 播放失败
            if (statusText != null) {
                statusText.setText("播放失败");
            }
            if (overlayView != null) {
                    overlayView.setVisibility(View.VISIBLE);
                }
            break;
        case 4:
            // 隐藏 overlay
            if (overlayView != null) {
                overlayView.setVisibility(View.INVISIBLE);
            }
            break;
        case 5:
            showLinkFailure();
            handled = false;
            break;
        default:
            handled = false;
            break;
        }

        return handled;
    }

    private void goBackIfResumed() {
        if (resumed) {
            onBackPressed();
        }
    }

    private ExoHlsPlayer.RendererBuilder buildRendererBuilder() {
        // Built from the current audioCapabilities, so each rebuild picks up the latest
        // capabilities.
        return new HlsRendererBuilder(this, "VideoPlayActivity", playUrl, audioCapabilities);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Nulling the field makes the next initializePlayer build a new player instead of
            // reusing a released one.
            player = null;
        }
    }

    /**
     * Builds the player only when none exists, prepares it only when needsPrepare is set, and in
     * all cases attaches the current surface and starts playback.
     */
    private void initializePlayer() {
        if (player == null) {
            player = new ExoHlsPlayer(buildRendererBuilder());
            player.addListener(this);
            // Seeking before prepare makes the new player start from the saved position instead of
            // the beginning.
            player.seekTo(playbackPosition);
            needsPrepare = true;
            // The controller is rebound on every rebuild, because the previous player's control
            // belongs to a released player.
            mediaController.setMediaPlayer(player.getPlayerControl());
            mediaController.setEnabled(true);
        }
        if (needsPrepare) {
            player.prepare();
            needsPrepare = false;
        }
        // On the first resume the surface may not be created yet; surfaceCreated attaches it once
        // it exists.
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(true);
    }

    /**
     * Hides the controller when it is visible; otherwise shows it for 3000 ms when
     * allowShowTimeout is true, or with timeout 0, which keeps it up until hidden.
     */
    private void toggleControls(boolean allowShowTimeout) {
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else if (allowShowTimeout) {
            mediaController.show(3000);
        } else {
            mediaController.show(0);
        }
    }

    private void showControls() {
        mediaController.show(0);
    }

    private void hideControls() {
        mediaController.hide();
    }

    // SurfaceHolder.Callback
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (player != null) {
            // The surface is detached and the call blocks before the holder's surface goes away,
            // so the player stops drawing into it first.
            player.blockingClearSurface();
        }
    }

    @Override
    public void onClick(View view) {
    }

    // ExoHlsPlayer.Listener
    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // At the end of playback the controller is shown with no timeout so the user can replay or
        // seek.
        if (playbackState == ExoPlayer.STATE_ENDED) {
            showControls();
        }
        // A message is only sent for BUFFERING (1), ENDED (2) and READY (4); IDLE, PREPARING and
        // unknown states send nothing.
        Message msg = Message.obtain();
        switch (playbackState) {
            case ExoPlayer.STATE_BUFFERING:
                msg.what = 1;
                handler.sendMessage(msg);
                break;
            case ExoPlayer.STATE_ENDED:
                msg.what = 2;
                handler.sendMessage(msg);
                break;
            case ExoPlayer.STATE_IDLE:
                break;
            case ExoPlayer.STATE_PREPARING:
                break;
            case ExoPlayer.STATE_READY:
                msg.what = 4;
                handler.sendMessage(msg);
                break;
            default:
                break;
        }

    }

    @Override
    public void onError(Exception e) {
        // Flagging a new prepare lets the next initializePlayer call, for example on the next
        // resume, retry the same player.
        needsPrepare = true;
        handler.sendEmptyMessage(3);
        showControls();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
    }
    // AudioCapabilitiesReceiver.Listener

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        this.audioCapabilities = audioCapabilities;
        // Without a player there is nothing to rebuild; the next player uses the stored
        // capabilities.
        if (player == null) {
            return;
        }
        // The player is rebuilt at its current position so the new renderers use the changed
        // capabilities.
        playbackPosition = player.getCurrentPosition();
        releasePlayer();
        initializePlayer();
        // initializePlayer always sets playWhenReady to true, so a rebuild while paused has to
        // switch playback off again.
        if (!resumed) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Non-static inner class; type is copyType or downloadType, and url holds the MD5 hex of the
     * play URL, not the URL itself.
     */
    public class VideoTask {
        public String type;
        public String url;
        public long createTime;

        VideoTask(String type, String url, long createTime) {
            this.type = type;
            this.url = url;
            this.createTime = createTime;
        }
    }

    // 请求复制链接
    private void requestCopyLink() {
        // md5Hex returns an empty string when hashing fails, and then no task is created and no
        // request is sent.
        String id = md5Hex(playUrl);
        if (!TextUtils.isEmpty(id)) {
            // The task is stored before the request is sent, so a result handler that reads
            // pendingTask already finds it.
            pendingTask = new VideoTask(copyType, id, createTime);
            IpcCameraRequests.requestDownLoadVideo(uuid, id, playUrl, new VideoCopyRequestListener(this));

            concealLoadingPanel();
            showLoadingPanel();
        }
    }

    private void showToast(String str) {
        // Duration 1 equals Toast.LENGTH_LONG.
        Toast.makeText(this, str, 1).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-derives the container size, fullscreen flag, hint and controller state from the
        // requested orientation.
        updateLayoutForOrientation();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = true;

        // Only the key-up of BACK is consumed here; every other event, including the BACK
        // key-down, goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 非全屏时，点击返回键，退出界面
            if (isPortrait()) {
                onBackPressed();
            } else {
                // 全屏时，点击返回键，恢复竖屏
                toggleOrientation();
            }
        } else {
            ret = super.dispatchKeyEvent(event);
        }

        return ret;
    }

    /**
     * Portrait fills the screen width and takes the height from the ratio; landscape fits the
     * video into the screen, filling the height for 4:3.
     */
    private void updateLayoutForOrientation() {
        if (playerContainer == null) {
            return;
        }

        int width, height;

        if (isPortrait()) {
            // 竖屏，默认比例 4:3
            int windowWidth = PlayerUtil.getScreenWidthInPixel(VideoPlayActivity.this);
            height = 3 * windowWidth / 4;
            width = windowWidth;

            if (!TextUtils.isEmpty(ratio)) {
                if (ratio.equals("4:3")) {
                    height = 3 * windowWidth / 4;
                    } else if (ratio.equals("16:9")) {
                    height = 9 * windowWidth / 16;
                }
            }

            fullscreenButton.setText(ResourceIds2.Strings.enterFullscreen);
            hintView.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showControls();
        } else {
            // 横屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            int windowWidth = PlayerUtil.getScreenWidthInPixel(VideoPlayActivity.this);
            int winHeight = PlayerUtil.getScreenHeightInPixel(VideoPlayActivity.this);
            // Screen height over width, compared with 0.5625, which is 9/16.
            float mImgRatio = (float) (winHeight * 1.0 / windowWidth); // 屏幕比例
            if (!TextUtils.isEmpty(ratio) && ratio.equals("16:9")) {
                // A screen wider than 16:9 fills the height: 1080 / 2340 = 0.46, so width = 1080 /
                // 0.5625 = 1920. A taller one fills the width: 1200 / 1920 = 0.625, so height =
                // 1920 * 0.5625 = 1080.
                if (mImgRatio < 0.5625f) {
                    // 横向溢出
                    width = (int) ((winHeight) / 0.5625f);
                    height = winHeight;
                } else {
                    // 纵向溢出
                    width = windowWidth;
                    height = (int) (windowWidth * 0.5625f);
                }
            } else {
                // For 4:3 or an unknown ratio the height is filled and the width is height / 0.75;
                // 1080 px high gives 1440 px wide.
                width = (int) ((winHeight) / 0.75f);
                height = winHeight;
            }

            fullscreenButton.setText(ResourceIds2.Strings.exitFullscreen);
            hintView.setVisibility(View.GONE);
            hideControls();
        }

        ViewGroup.LayoutParams lp = (ViewGroup.LayoutParams) playerContainer.getLayoutParams();
        lp.width = width;
        lp.height = height;
        playerContainer.setLayoutParams(lp);
    }

    // 切换屏幕方向
    private void toggleOrientation() {
        // Requests the opposite orientation; isPortrait reads this request back, so the next
        // toggle flips it again.
        if (isPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean isPortrait() {
        // Reads the requested orientation, not the current configuration, so any value other than
        // an explicit portrait request counts as landscape.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * 下载完成广播
     */
    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            ALog.i(TAG, "Receive complete!");
            // The ID defaults to -1 when absent; only the download most recently enqueued by
            // startDownload matches, and other downloads are ignored.
            long myDwonloadID = arg1.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == myDwonloadID) {
                ALog.i(TAG, "download complete!");
                if (isDownloadSuccessed(myDwonloadID)) {
                    showToast("视频保存成功！请到系统下载中查看");
                } else {
                    showToast("视频下载失败。请复制链接后,用浏览器打开!");
                }
            }
        }
    };

    /**
     * Queries DownloadManager by ID and reports success only when the first row's status is
     * STATUS_SUCCESSFUL; no row, a null cursor or any exception yields false.
     */
    private boolean isDownloadSuccessed(long id) {
        boolean succ = false;
        Cursor c = null;
        try {
            c = downloadManager.query(new DownloadManager.Query().setFilterById(id));
            if (null != c && c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                    succ = true;
                }
            }
        } catch (Throwable throwable) {

        } finally {
            // The cursor is closed in finally on every path, and a failure while closing is
            // swallowed.
            if (c != null) {
                try {
                    c.close();
                } catch (Throwable throwable) {

                }
            }
        }
        return succ;
    }

    /**
     * Holds only the last enqueued ID and is 0 before any download, so a second download replaces
     * it and the first one's completion is not reported.
     */
    long downloadId;
    DownloadManager downloadManager;

    /**
     * Registered in onResume and unregistered in onPause.
     */
    IWSFNetDownstreamCommandListener downstreamListener = new VideoPlayDownstreamListener(this);

    private View.OnClickListener clickListener = new VideoPlayClickListener(this);

    /**
     * On Wi-Fi the request is sent at once; otherwise a non-cancelable dialog forces a choice, and
     * only the positive button proceeds.
     */
    private void onDownloadClick() {
        if (NetworkUtil.isWifi(VideoPlayActivity.this)) {
            requestDownload();
        } else {
            ConfirmDialog dlg = new ConfirmDialog(this);
            dlg.setMessage(ResourceIds2.Strings.downloadNonWifiWarning);
            dlg.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds2.Strings.confirm), new DownloadConfirmListener());
            dlg.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds2.Strings.cancel), new DownloadConfirmListener());
            dlg.setCancelable(false);
            dlg.show();
        }
    }

    private void onDeleteClick() {
        ConfirmDialog dlg = new ConfirmDialog(this);
        dlg.setMessage(ResourceIds2.Strings.deleteVideoConfirm);
        // Both buttons share deleteConfirmListener, which acts only on the positive button.
        dlg.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds2.Strings.confirm), deleteConfirmListener);
        dlg.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds2.Strings.cancel), deleteConfirmListener);
        dlg.setCancelable(false);
        dlg.show();
    }

    private final String copyType;
    private final String downloadType;

    // 请求下载链接
    private void requestDownload() {
        String id = md5Hex(playUrl);
        if (!TextUtils.isEmpty(id)) {
            // Same flow as requestCopyLink, but the task is tagged downloadType.
            pendingTask = new VideoTask(downloadType, id, createTime);
            IpcCameraRequests.requestDownLoadVideo(uuid, id, playUrl, new VideoDownloadRequestListener(this));

            concealLoadingPanel();
            showLoadingPanel();
        }
    }

    /**
     * Set when a copy or download request is sent and cleared only after a successful clipboard
     * copy or enqueue, so a failure leaves it set for showLinkFailure.
     */
    private VideoTask pendingTask;

    private void startDownload(String url, long createTime) {
        // The loading panel is hidden first so that an empty URL or a failure does not leave it on
        // screen.
        hideLoadingPanel();
        if (TextUtils.isEmpty(url)) {
            showToast("网络异常");
            return;
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            // Both mobile and Wi-Fi are allowed here, because the non-Wi-Fi confirmation already
            // happened in onDownloadClick.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setVisibleInDownloadsUi(true);
            request.setMimeType("video/mp4");
            // 设置下载的路径
            File path = new File(Environment.getExternalStorageDirectory(), "Download");
            if (!path.exists()) {
                path.mkdir();
            }

            // Without a creation time the file is named by the current milliseconds.
            String name = System.currentTimeMillis() + ".mp4";
            String title = "下载录像";
            // 以时间为文件名
            if (createTime != 0) {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(createTime);
                int y = cal.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based, hence the +1; month and day are not zero-padded
                // (month 3 stays "3"), while formatTime pads the time parts.
                int m = cal.get(Calendar.MONTH) + 1;
                int d = cal.get(Calendar.DAY_OF_MONTH);
                title = formatTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND)) + ".mp4";
                name = y + "-" + m + "-" + d + "_" + title;
            }

            File videoFile = new File(path, name);
            request.setTitle(title);
            request.setDescription(name + "");
            request.setDestinationUri(Uri.fromFile(videoFile));

            // The ID is kept so that downloadCompleteReceiver can recognise this download's
            // completion broadcast.
            downloadId = downloadManager.enqueue(request);
            showToast("开始下载，请到系统下载中查看");
            pendingTask = null;
        } catch (Exception e) {
            ALog.e(TAG, "DownloadManager exception!");
            showToast("视频下载失败。请复制链接后,用浏览器打开!");
        }
    }

    private void showLinkFailure() {
        hideLoadingPanel();
        // With no pending task only the panel is hidden; both task types show the same message.
        if (pendingTask != null) {
            if (copyType.equals(pendingTask.type)) {
                showToast("生成下载链接失败");
            } else if (downloadType.equals(pendingTask.type)) {
                showToast("生成下载链接失败");
            }
        }
    }

    /**
     * Pads each part to two digits with '-' between them: 9, 5, 30 gives "09-05-30".
     */
    private String formatTime(int hour, int min, int sec) {
        return (hour > 9 ? ("" + hour) : ("0" + hour)) + "-" + (min > 9 ? ("" + min) : ("0" + min)) + "-"
            + (sec > 9 ? ("" + sec) : ("0" + sec));
    }

    // 复制链接到剪切板
    private void copyToClipboard(String url) {
        hideLoadingPanel();
        if (TextUtils.isEmpty(url)) {
            showToast("网络异常");
            return;
        }
        hideLoadingPanel();
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("下载链接", url);
        cm.setPrimaryClip(mClipData);
        showToast("已复制到剪切板");
        // Clearing the task marks the copy request as done.
        pendingTask = null;
    }

    class DownloadConfirmListener implements DialogInterface.OnClickListener {

        private DownloadConfirmListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button starts the request; negative just closes the dialog.
            if (DialogInterface.BUTTON_POSITIVE == which) {
                requestDownload();
            }
        }
    }

    private DownloadConfirmListener downloadConfirmListener = new DownloadConfirmListener();

    private ALinkBusiness.IListener deleteListener = new VideoDeleteRequestListener(this);

    class DeleteConfirmListener implements DialogInterface.OnClickListener {

        private DeleteConfirmListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Sends a one-element list holding this screen's videoId; deleteListener receives the
            // result.
            if (DialogInterface.BUTTON_POSITIVE == which) {
                ArrayList<String> list = new ArrayList<String>();
                list.add(videoId);
                IpcCameraRequests.deleteWarningVideos(uuid, list, deleteListener);
            }
        }
    }

    private DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener();

    /**
     * 隐藏加载框
     */
    private void hideLoadingPanel() {
        if (loadingPanel != null) {
            // INVISIBLE keeps the panel's layout space, unlike GONE.
            loadingPanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 隐藏加载框
     */
    private void concealLoadingPanel() {
        loadingPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示加载框
     */
    private void showLoadingPanel() {
        loadingPanel.setVisibility(View.VISIBLE);
    }

    /**
     * MD5哈希
     * 
     * @param text 输入文本
     */
    private String md5Hex(String text) {
        byte[] rawMessageDigest = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            rawMessageDigest = digester.digest(text.getBytes("UTF-8"));
        } catch (Exception x) {
            ALog.e(TAG, "md5(): Exception: " + x.getMessage());
        }
        if (null == rawMessageDigest) {
            return "";
        }
        StringBuilder hexString = new StringBuilder(rawMessageDigest.length * 2);

        for (byte b : rawMessageDigest) {
            // b & 0xff turns the signed byte into 0 to 255 (byte -1 becomes 255, "ff"); values
            // below 0x10 get a leading "0", so 0x0a becomes "0a", not "a".
            if ((b & 0xff) < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(b & 0xff));
        }
        return hexString.toString();
    }

}
