/*
 * Plays a recorded camera video from an HLS URL passed in the launching intent, and lets the user
 * download it, copy a download link or delete it. The player is built in onResume, paused in
 * onPause and released in onDestroy. Player state callbacks are turned into handler messages that
 * drive a status overlay. For a download or copy, the MD5 of playUrl is sent to the server. A
 * returned video URL goes to DownloadManager or the clipboard; if none comes back, a pending
 * VideoTask and a 30-second timeout message wait for it. Static methods at the end expose private
 * members to the helper listener classes created in onCreate.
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
import android.view.MotionEvent;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.mplayer.model.ExoHlsPlayer;
import com.aliyun.alink.page.ipc.mplayer.model.HlsRendererBuilder;
import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.page.ipc.mplayer.view.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.VideoPlayClickListener;
import unnamed.VideoPlayDownstreamListener;
import unnamed.VideoPlayLongClickListener;
import unnamed.VideoPlayTouchListener;
import unnamed.ButtonDialog;
import unnamed.IpcDeviceCommands;
import unnamed.NetworkUtils4;
import unnamed.ResourceIds;
import unnamed.WsfNetClient;

/**
 * Implements the player, surface and audio listener interfaces itself, but view clicks are routed
 * through the separate clickListener object, so the onClick(View) below stays empty.
 */
public class VideoPlayActivity extends CommonActivity implements Handler.Callback, SurfaceHolder.Callback,
        View.OnClickListener, ExoHlsPlayer.Listener, AudioCapabilitiesReceiver.Listener {

    private static final String TAG = "VideoPlayActivity";

    /**
     * HLS source for the player. It is also the input to md52, whose hash identifies the video in
     * download and copy requests.
     */
    private String playUrl;
    private String uuid;
    private String videoId;
    /**
     * Expected values are "4:3" or "16:9". Any other value, or none, falls back to 4:3 sizing.
     */
    private String ratio;
    /**
     * Recording time in milliseconds read from the intent, or 0 when absent. Any non-zero value
     * switches enqueueDownload to a time-based file name.
     */
    private long createTime;
    private MediaController mediaController;

    private FrameLayout videoContainer;

    private AspectRatioFrameLayout aspectRatioLayout;
    private SurfaceView surfaceView;
    private View statusView;
    private TextView statusText;
    private ProgressBar loadingProgress;
    private View loadingMask;
    private View downloadButton;
    private View deleteButton;
    private View returnButton;
    private TextView changeSizeButton;
    private View bottomContainer;

    private ExoHlsPlayer player;
    /**
     * Position saved before the player is dropped or paused. A newly built player seeks here
     * before prepare.
     */
    private long playbackPosition;
    /**
     * Set when a new player is built or after onError, so that the next preparePlayer call runs
     * prepare exactly once.
     */
    private boolean needsPrepare;
    private DownloadManager downloadManager;
    /**
     * Id returned by the most recent enqueue. The completion receiver ignores broadcasts for any
     * other id, so only the latest download gets a toast.
     */
    private long downloadId;

    /**
     * Created during field initialisation, so the handler is bound to the looper of the thread
     * that constructs the activity. Every status-view change from player callbacks runs there.
     */
    private Handler handler = new Handler(this);
    /**
     * Pending copy or download request. It is set before the server call and cleared on failure or
     * once a URL is used; onGenerateLinkFailed toasts only while it is non-null.
     */
    private VideoTask task;
    private final String copyType = "copy";
    private final String downloadType = "download";
    /**
     * Mirrors onResume and onPause. It becomes the player's play-when-ready flag and gates the
     * automatic back after playback ends.
     */
    private boolean resumed = false;

    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    private AudioCapabilities audioCapabilities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.layout.ipc_historyvideo_play);
        super.onCreate(savedInstanceState);
        hideActionBar();

        Intent intent = getIntent();
        playUrl = intent.getStringExtra("Play_Url_Extra");
        uuid = intent.getStringExtra("Play_UUID_Extra");
        videoId = intent.getStringExtra("Play_VideoId_Extra");
        createTime = intent.getLongExtra("Play_CreateTime_Extra", 0);
        ratio = intent.getStringExtra("Play_Ratio_Extra");

        actionBarReturn.setOnClickListener(clickListener);
        titleView.setText("");

        View upperContainer = findViewById(ResourceIds.id.ipc_video_upper_container);
        upperContainer.setOnTouchListener(new VideoPlayTouchListener(this));
        upperContainer.setOnLongClickListener(new VideoPlayLongClickListener(this));
        videoContainer = (FrameLayout) findViewById(ResourceIds.id.video_container);
        bottomContainer = findViewById(ResourceIds.id.ipc_video_bottom_container);
        aspectRatioLayout = (AspectRatioFrameLayout) findViewById(ResourceIds.id.video_frame);
        surfaceView = (SurfaceView) findViewById(ResourceIds.id.surface_view);
        surfaceView.getHolder().addCallback(this);

        statusView = findViewById(ResourceIds.id.status_view_container);
        statusText = (TextView) findViewById(ResourceIds.id.status_text);
        statusText.setText("加载中");

        loadingMask = findViewById(ResourceIds.id.ipc_loading_mask);
        loadingProgress = (ProgressBar) findViewById(ResourceIds.id.ipc_loading_progressbar);

        downloadButton = findViewById(ResourceIds.id.ipc_history_video_download);
        downloadButton.setOnClickListener(clickListener);
        deleteButton = findViewById(ResourceIds.id.ipc_history_video_delete);
        deleteButton.setOnClickListener(clickListener);

        returnButton = findViewById(ResourceIds.id.returnBtn);
        returnButton.setOnClickListener(clickListener);
        changeSizeButton = (TextView) findViewById(ResourceIds.id.changeSize);
        changeSizeButton.setOnClickListener(clickListener);
        mediaController = new MediaController(this);
        mediaController.setAnchorView(upperContainer);

        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(
                getApplicationContext(), this);
        audioCapabilitiesReceiver.register();

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        // Sizes the portrait container to the full screen width with a height set by the ratio.
        // For example, a width of 1080 gives 810 for 4:3 and 607 for 16:9, because integer
        // division drops the .5.
        int videoWidth = PlayerUtil.getScreenWidthInPixel(this);
        int videoHeight = videoWidth * 3 / 4;
        if (!TextUtils.isEmpty(ratio)) {
            if (ratio.equals("4:3")) {
                videoHeight = videoWidth * 3 / 4;
            } else if (ratio.equals("16:9")) {
                videoHeight = videoWidth * 9 / 16;
            }
        }
        ViewGroup.LayoutParams videoLayoutParmas = videoContainer
                .getLayoutParams();
        videoLayoutParmas.width = videoWidth;
        videoLayoutParmas.height = videoHeight;
        videoContainer.setLayoutParams(videoLayoutParmas);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioCapabilitiesReceiver.unregister();
        releasePlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        preparePlayer();
        // Safe to dereference here because preparePlayer always leaves a non-null player.
        player.setBackgrounded(false);
        // The downstream listener and the download-complete receiver are registered here and
        // removed in onPause. Keep the two methods paired, because unregisterReceiver throws if
        // the receiver is not registered.
        WsfNetClient.getInstance().registerDownstreamCommandListener(
                downloadCommandListener, true);
        registerReceiver(downloadCompleteReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position so a player rebuilt later, for example after an audio-capabilities
        // change, resumes where the user stopped.
        playbackPosition = player.getCurrentPosition();
        player.setPlayWhenReady(false);
        resumed = false;
        WsfNetClient.getInstance().unregisterDownstreamCommandListener(
                downloadCommandListener);
        unregisterReceiver(downloadCompleteReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ALog.i(TAG, "Receive complete!");
            // Defaults to -1 when the extra is missing. That never equals a real enqueue id, so
            // such a broadcast is ignored.
            long downloadReference = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == downloadReference) {
                ALog.i(TAG, "download complete!");
                boolean isDownloadSuccess = false;
                // Any exception while querying leaves isDownloadSuccess false, so it reports as a
                // failed download rather than crashing the receiver.
                try {
                    DownloadManager.Query query = new DownloadManager.Query()
                            .setFilterById(downloadReference);
                    Cursor cursor = null;
                    try {
                        cursor = downloadManager.query(query);
                        // A missing cursor or an empty result for the id also counts as failure.
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor
                                    .getColumnIndex(DownloadManager.COLUMN_STATUS);
                            isDownloadSuccess = DownloadManager.STATUS_SUCCESSFUL == cursor
                                    .getInt(columnIndex);
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } catch (Throwable e) {
                }
                if (isDownloadSuccess) {
                    showToast("视频保存成功！请到系统下载中查看");
                } else {
                    showToast("视频下载失败。请复制链接后,用浏览器打开!");
                }
            }
        }
    };

    // //////////////////////////////////////////////////////////////////////////////////////////////
    // // video handler

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes: 1 buffering, 2 ended, 3 failed, 4 ready (hide the status), 5
        // link-generation timeout. Codes 1, 2 and 4 come from onStateChanged, 3 from onError. Code
        // 5 is scheduled when the server has no URL yet.
        boolean isHandled = true;
        switch (msg.what) {
            case 1:
                if (statusText != null) {
                    statusText.setText("缓冲中");
                }
                if (statusView != null) {
                    statusView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (statusText != null) {
                    statusText.setText("播放完成");
                }
                if (statusView != null) {
                    statusView.setVisibility(View.VISIBLE);
                }
                if (handler != null && resumed) {
                    // The one-second delay lets the user see the end status. backIfResumed checks
                    // resumed again, because the activity may have been paused within that second.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backIfResumed();
                        }
                    }, 1000);
                }
                break;
            case 3:
                if (statusText != null) {
                    statusText.setText("播放失败");
                }
                if (statusView != null) {
                    statusView.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (statusView != null) {
                    statusView.setVisibility(View.INVISIBLE);
                }
                break;
            case 5:
                // 生成下载地址 timeout
                onGenerateLinkFailed();
                isHandled = false;
                break;
            default:
                isHandled = false;
                break;
        }
        return isHandled;
    }

    /**
     * Guards the delayed back from ending playback while the activity is not in the foreground.
     */
    private void backIfResumed() {
        if (resumed) {
            onBackPressed();
        }
    }

    IWSFNetDownstreamCommandListener downloadCommandListener = new VideoPlayDownstreamListener(this);

    private View.OnClickListener clickListener = new VideoPlayClickListener(this);

    /**
     * Triggered by a long press through onVideoLongPress. If md52 returns empty, for example when
     * playUrl is null and hashing throws, no request is sent and no loading mask appears.
     */
    private void requestCopyVideo() {
        String md5 = md52(playUrl);
        if (!TextUtils.isEmpty(md5)) {
            // Records that this is a copy request, so a later timeout or downstream delivery can
            // tell it apart from a download.
            task = new VideoTask(copyType, md5, createTime);
            IpcDeviceCommands.requestDownLoadVideo(uuid, md5, playUrl,
                    new MTopBusiness.IListener() {
                        @Override
                        public void onSuccess(IMTopRequest request,
                                MTopResponse response) {
                            try {
                                if (response.data != null) {
                                    JSONObject data = (JSONObject) response.data.data;
                                    if (data != null) {
                                        String videoUrl = data
                                                .getString("videoUrl");
                                        if (!TextUtils.isEmpty(videoUrl)) {
                                            copyToClipboard(videoUrl);
                                        } else {
                                            // The server has no link yet. The mask stays up, and a
                                            // single timeout is armed; removeMessages first drops
                                            // any earlier timeout, so repeated presses leave only
                                            // one pending message 5.
                                            showLoading();
                                            handler.removeMessages(5);
                                            handler.sendEmptyMessageDelayed(5,
                                                    30 * 1000);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ALog.i(TAG, "Parse videoUrl exception");
                            }
                        }

                        @Override
                        public void onFailed(IMTopRequest request,
                                MTopResponse response) {
                            // Clearing the task means a timeout that is still pending shows no
                            // second toast.
                            task = null;
                            hideLoading();
                            showToast("网络异常");
                        }

                        @Override
                        public boolean needUISafety() {
                            return true;
                        }
                    });
            // Both calls touch the same loadingMask view, so the net effect is a visible mask
            // while the request is in flight.
            hideLoadingMask();
            showLoading();
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // layout

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayoutForOrientation();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up of BACK is consumed. The key-down still goes to the superclass.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // When isFullscreen is true (portrait was requested), BACK leaves the screen.
                // Otherwise it first switches orientation by calling toggleOrientation.
                if (isFullscreen()) {
                    onBackPressed();
                } else {
                    toggleOrientation();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Recomputes the container size after an orientation change. The isFullscreen branch keeps the
     * onCreate sizing and shows the bottom bar and controls; the other branch sets the window
     * full-screen flag and fits the video to the screen height.
     */
    private void updateLayoutForOrientation() {
        if (videoContainer != null) {
            int videoWidth = 0;
            int videoHeight = 0;
            if (isFullscreen()) {
                videoWidth = PlayerUtil.getScreenWidthInPixel(this);
                videoHeight = videoWidth * 3 / 4;
                if (!TextUtils.isEmpty(ratio)) {
                    if (ratio.equals("4:3")) {
                        videoHeight = videoWidth * 3 / 4;
                    } else if (ratio.equals("16:9")) {
                        videoHeight = videoWidth * 9 / 16;
                    }
                }
                changeSizeButton.setText(ResourceIds.string.ipc_fullscreen);
                bottomContainer.setVisibility(View.VISIBLE);
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                showControls();
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                int screenWidth = PlayerUtil.getScreenWidthInPixel(this);
                int screenHeight = PlayerUtil.getScreenHeightInPixel(this);
                // Screen aspect as height over width, compared with 9/16 (0.5625). For a 2340x1080
                // screen, 0.4615 is below it, so height stays 1080 and width becomes 1080 / 0.5625
                // = 1920. For 1920x1080 the ratio equals 0.5625, so width 1920 and height 1080 are
                // used.
                float ratioHeighWithWidth = (float) (screenHeight * 1.0 / screenWidth);
                if (!TextUtils.isEmpty(ratio) && ratio.equals("16:9")) {
                    if (ratioHeighWithWidth < (9 * 1.0 / 16)) {
                        videoWidth = (int) (screenHeight / (9 * 1.0 / 16));
                        videoHeight = screenHeight;
                    } else {
                        videoWidth = screenWidth;
                        videoHeight = (int) (screenWidth * 9 * 1.0 / 16);
                    }
                } else {
                    // The 4:3 case always fills the height. A height of 1080 gives a width of 1080
                    // / 0.75 = 1440.
                    videoWidth = (int) (screenHeight / (3 * 1.0 / 4));
                    videoHeight = screenHeight;
                }
                changeSizeButton.setText(ResourceIds.string.ipc_exit_fullscreen);
                bottomContainer.setVisibility(View.GONE);
                hideControls();
            }
            ViewGroup.LayoutParams videoLayoutParmas = videoContainer
                    .getLayoutParams();
            videoLayoutParmas.width = videoWidth;
            videoLayoutParmas.height = videoHeight;
            videoContainer.setLayoutParams(videoLayoutParmas);
        }
    }

    /**
     * Only requests the orientation. The sizes are applied in updateLayoutForOrientation from
     * onConfigurationChanged, when the change is delivered to this activity instead of recreating
     * it.
     */
    private void toggleOrientation() {
        if (isFullscreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean isFullscreen() {
        // True only when portrait was requested. Landscape or any other requested value returns
        // false.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // download

    private void onDownloadClicked() {
        // On Wi-Fi the download starts at once. On any other network the user must confirm through
        // a dialog that cannot be cancelled.
        if (NetworkUtils4.isWifi(this)) {
            startDownload();
        } else {

            ButtonDialog dialog = new ButtonDialog(this);
            dialog.setMessage(ResourceIds.string.ipc_confirm_download_video);
            // Each button gets its own listener instance. Only the positive button starts the
            // download; the negative one just lets the dialog close.
            dialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    getString(ResourceIds.string.ipc_confirm),
                    new DownloadClickListener());
            dialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    getString(ResourceIds.string.ipc_cancel),
                    new DownloadClickListener());
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // delete

    private void confirmDelete() {
        ButtonDialog dialog = new ButtonDialog(this);
        dialog.setMessage(ResourceIds.string.ipc_confirm_delete_video);
        // Both buttons share deleteClickListener, which acts only on the positive button.
        dialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(ResourceIds.string.ipc_confirm),
                deleteClickListener);
        dialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(ResourceIds.string.ipc_cancel),
                deleteClickListener);
        dialog.setCancelable(false);
        dialog.show();
    }

    class DownloadClickListener implements DialogInterface.OnClickListener {
        private DownloadClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (DialogInterface.BUTTON_POSITIVE == which) {
                startDownload();
            }
        }
    }

    /**
     * Same flow as requestCopyVideo, but a returned URL is handed to enqueueDownload. A parse
     * exception here also shows a network error toast.
     */
    private void startDownload() {
        String md5 = md52(playUrl);
        if (!TextUtils.isEmpty(md5)) {
            // The url field receives the MD5 hash, not the play URL.
            task = new VideoTask(downloadType, md5, createTime);
            IpcDeviceCommands.requestDownLoadVideo(uuid, md5, playUrl,
                    new MTopBusiness.IListener() {
                        @Override
                        public void onSuccess(IMTopRequest request,
                                MTopResponse response) {
                            try {
                                if (response.data != null) {
                                    JSONObject data = (JSONObject) response.data.data;
                                    if (data != null) {
                                        String videoUrl = data
                                                .getString("videoUrl");
                                        if (!TextUtils.isEmpty(videoUrl)) {
                                            enqueueDownload(videoUrl,
                                                    createTime);
                                        } else {
                                            showLoading();
                                            handler.removeMessages(5);
                                            handler.sendEmptyMessageDelayed(5,
                                                    30 * 1000);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ALog.i(TAG, "Parse videoUrl exception");
                                showToast("网络异常");
                            }
                        }

                        @Override
                        public void onFailed(IMTopRequest request,
                                MTopResponse response) {
                            task = null;
                            hideLoading();
                            showToast("网络异常");
                        }

                        @Override
                        public boolean needUISafety() {
                            return true;
                        }
                    });
            hideLoadingMask();
            showLoading();
        }
    }

    private DownloadClickListener downloadClickListener = new DownloadClickListener();

    /**
     * Shared endpoint for a direct server reply and for downloadVideo. It hides the loading mask
     * first so every outcome clears it.
     */
    private void enqueueDownload(String url, long createTime) {
        hideLoading();
        if (TextUtils.isEmpty(url)) {
            showToast("网络异常");
        } else {
            try {
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.allowScanningByMediaScanner();
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                        | DownloadManager.Request.NETWORK_WIFI);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setVisibleInDownloadsUi(true);
                request.setMimeType("video/mp4");

                // The destination folder is created if missing. The mkdir result is not checked,
                // so a failure shows up only through the enqueue exception or the completion
                // status.
                File dir = new File(
                        Environment.getExternalStorageDirectory(), "Download");
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // Default name is the current time in milliseconds. It is used as-is when
                // createTime is 0, while the title stays the fixed default.
                String fileName = System.currentTimeMillis()
                        + ".mp4";

                String title = "下载录像";
                if (createTime != 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(createTime);
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, hence the +1. Month and day are not
                    // zero-padded: month 3, day 7 at 9:05:02 gives the title 09-05-02.mp4 and a
                    // file name of the year followed by -3-7_09-05-02.mp4.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    int second = calendar.get(Calendar.SECOND);
                    title = formatTime(hour, minute, second)
                            + ".mp4";
                    fileName = year + "-" + month + "-" + day + "_" + title;
                }
                File videoFile = new File(dir, fileName);
                request.setTitle(title);
                request.setDescription(fileName + "");

                request.setDestinationUri(Uri.fromFile(videoFile));
                // Stores the id so downloadCompleteReceiver can match the completion broadcast to
                // this request.
                downloadId = downloadManager.enqueue(request);
                showToast("开始下载，请到系统下载中查看");
                // The request is finished, so clearing the task stops a pending timeout from
                // toasting.
                task = null;
            } catch (Exception e) {
                ALog.e(TAG, "DownloadManager exception!");
                showToast("视频下载失败。请复制链接后,用浏览器打开!");
            }
        }
    }

    /**
     * Runs when timeout message 5 fires. Copy and download tasks currently show the same text, and
     * the task is left set.
     */
    private void onGenerateLinkFailed() {
        hideLoading();
        if (task != null) {
            if (VideoPlayActivity.this.copyType.equals(task.type)) {
                showToast("生成下载链接失败");
            } else if (VideoPlayActivity.this.downloadType.equals(task.type)) {
                showToast("生成下载链接失败");
            }
        }
    }

    /**
     * Pads each field to two digits and joins them with dashes. For example, 7, 5 and 30 give
     * 07-05-30.
     */
    private String formatTime(int hours, int minutes, int secondes) {
        String result = hours > 9 ? hours + "" : "0" + hours;
        result += "-" + (minutes > 9 ? minutes + "" : "0" + minutes);
        result += "-" + (secondes > 9 ? secondes + "" : "0" + secondes);
        return result;
    }

    /**
     * Reached from a direct server reply or from copyVideo. It clears the task once the link is on
     * the clipboard.
     */
    private void copyToClipboard(String url) {
        hideLoading();
        if (TextUtils.isEmpty(url)) {
            showToast("网络异常");
        } else {
            hideLoading();
            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("下载链接", url);
            clip.setPrimaryClip(clipData);
            showToast("已复制到剪切板");
            task = null;
        }
    }

    private void showLoading() {
        loadingMask.setVisibility(View.VISIBLE);
    }

    /**
     * Null-checked, unlike showLoading and hideLoadingMask, so it also tolerates calls from paths
     * that run outside the normal onCreate order.
     */
    private void hideLoading() {
        if (loadingMask != null) {
            loadingMask.setVisibility(View.INVISIBLE);
        }
    }

    private void hideLoadingMask() {
        loadingMask.setVisibility(View.INVISIBLE);
    }

    // /////////////////////////////////////////////////////////////////////////////////////////////
    // player

    private ExoHlsPlayer.RendererBuilder createRendererBuilder() {
        // Reads audioCapabilities at build time. A capability change therefore requires rebuilding
        // the player to take effect.
        return new HlsRendererBuilder(this, TAG, playUrl, audioCapabilities);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            // Nulling the field makes the next preparePlayer build a fresh player.
            player = null;
        }
    }

    /**
     * Builds the player only when none exists, then prepares it if flagged. On every call it
     * rebinds the surface and sets play-when-ready from resumed, so a rebuild while paused does
     * not start playback.
     */
    private void preparePlayer() {
        if (player == null) {
            player = new ExoHlsPlayer(createRendererBuilder());
            player.addListener(this);
            // Seeks before prepare so a rebuilt player starts at the saved position rather than
            // zero.
            player.seekTo(playbackPosition);
            needsPrepare = true;

            mediaController.setMediaPlayer(player.getPlayerControl());
            mediaController.setEnabled(true);
        }
        if (needsPrepare) {
            player.prepare();
            needsPrepare = false;
        }
        // The surface may not exist yet on the first call. surfaceCreated sets it again once it is
        // ready.
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(resumed);
    }

    /**
     * Hides the controller if it is showing. Otherwise it shows it for 3000 ms, or with 0, until
     * it is hidden explicitly.
     */
    private void toggleControls(boolean needAutoHide) {
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            if (needAutoHide) {
                mediaController.show(3000);
            } else {
                mediaController.show(0);
            }
        }
    }

    private void showControls() {
        mediaController.show(0);
    }

    private void hideControls() {
        mediaController.hide();
    }

    // BEGIN: SurfaceHolder.
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        // Do nothing.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // Detaches the player from the surface before the surface goes away; setSurface in
            // surfaceCreated reattaches it.
            player.blockingClearSurface();
        }
    }

    // END: SurfaceHolder.

    // Listener
    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // At the end of playback the controls are pinned open, alongside the status message sent
        // below.
        if (playbackState == ExoPlayer.STATE_ENDED) {
            showControls();
        }
        // Only buffering, ready and ended send a message. Other states leave the obtained Message
        // unused.
        Message message = Message.obtain();
        switch (playbackState) {
            case ExoPlayer.STATE_BUFFERING:
                message.what = 1;
                handler.sendMessage(message);
                break;
            case ExoPlayer.STATE_READY:
                message.what = 4;
                handler.sendMessage(message);
                break;
            case ExoPlayer.STATE_ENDED:
                message.what = 2;
                handler.sendMessage(message);
                break;
        }
    }

    @Override
    public void onError(Exception e) {
        // Forces prepare on the next preparePlayer call, for example in the next onResume, so the
        // existing player can retry.
        needsPrepare = true;
        showControls();
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onVideoSizeChanged(int width, int height,
            float pixelWidthHeightRatio) {

    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        // Capability changes rebuild the player only if one exists. The rebuilt player seeks to
        // playbackPosition, which is saved just before the old player is released.
        this.audioCapabilities = audioCapabilities;
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            releasePlayer();
            preparePlayer();
        }
    }

    @Override
    public void onClick(View v) {

    }

    class DeleteClickListener implements DialogInterface.OnClickListener {
        private DeleteClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Deletes just this one video by id, using the same device uuid as the download
            // requests.
            if (DialogInterface.BUTTON_POSITIVE == which) {
                ArrayList<String> ids = new ArrayList<String>();
                ids.add(videoId);
                IpcDeviceCommands.deleteWarningVideos(
                        uuid,
                        ids,
                        deleteListener);
            }
        }
    }

    private DeleteClickListener deleteClickListener = new DeleteClickListener();

    private MTopBusiness.IListener deleteListener = new MTopBusiness.IListener() {
        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            Toast.makeText(
                    VideoPlayActivity.this,
                    ResourceIds.string.ipc_picture_delete_success,
                    Toast.LENGTH_SHORT)
                    .show();

            // Returns the launching intent with RESULT_OK, so the caller can tell the video was
            // deleted before this activity finishes.
            Intent intent = getIntent();
            setResult(RESULT_OK, intent);
            ALog.i("VideoTest", "delete success!");
            finish();
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            Toast.makeText(
                    VideoPlayActivity.this,
                    ResourceIds.string.ipc_picture_delete_failed,
                    Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    };

    // Lowercase hex MD5 of the string, or "" if hashing fails
    private String md52(String string) {
        String md5 = "";
        byte[] data = null;
        try {
            data = MessageDigest.getInstance("MD5").digest(
                    string.getBytes("UTF-8"));
        } catch (Exception e) {
            ALog.e(TAG, "md5(): Exception: "
                    + e.getMessage());
        }
        if (data == null) {
            return "";
        }

        // Two hex characters per byte, with a leading zero below 0x10. For example, byte 0x0A
        // gives "0a" and -1 gives "ff", so a 16-byte digest yields 32 characters.
        final StringBuilder sb = new StringBuilder(data.length * 2);
        for (final byte b : data) {
            if ((b & 0xFF) < 0x10) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(b & 0xFF));
        }
        md5 = sb.toString();
        return md5;
    }

    /**
     * Pending request state kept in task. type holds copyType or downloadType and is compared by
     * onGenerateLinkFailed.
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

    /**
     * Lets other classes post messages to this activity's handler or remove them, such as the
     * code-5 timeout.
     */
    public static Handler getHandler(VideoPlayActivity activity) {
        return activity.handler;
    }

    public static VideoTask getDownloadTask(VideoPlayActivity activity) {
        return activity.task;
    }

    public static void setDownloadTask(VideoPlayActivity activity, VideoTask value) {
        activity.task = value;
    }

    /**
     * Returns createTime, the recording time, not a file path.
     */
    public static long getDownloadPath(VideoPlayActivity activity) {
        return activity.createTime;
    }

    public static void onLeftButtonClick(VideoPlayActivity activity) {
        activity.onDownloadClicked();
    }

    public static void onRightButtonClick(VideoPlayActivity activity) {
        activity.confirmDelete();
    }

    public static void switchScreenMode(VideoPlayActivity activity) {
        activity.toggleOrientation();
    }

    public static void onVideoLongPress(VideoPlayActivity activity) {
        activity.requestCopyVideo();
    }

    public static void dismissLoading(VideoPlayActivity activity) {
        activity.hideLoading();
    }

    public static void showLoading(VideoPlayActivity activity) {
        activity.showLoading();
    }

    public static void hideControls(VideoPlayActivity activity) {
        activity.hideControls();
    }

    public static boolean isFullScreen(VideoPlayActivity activity) {
        return activity.isFullscreen();
    }

    /**
     * Toggles the media controller's visibility; it does not change orientation or window flags.
     */
    public static void setFullScreen(VideoPlayActivity activity, boolean needAutoHide) {
        activity.toggleControls(needAutoHide);
    }

    /**
     * Entry point for a link that arrives later, outside the direct server reply. It clears the
     * loading mask and the pending task like the direct path.
     */
    public static void copyVideo(VideoPlayActivity activity, String url) {
        activity.copyToClipboard(url);
    }

    public static void downloadVideo(VideoPlayActivity activity, String url, long createTime) {
        activity.enqueueDownload(url, createTime);
    }

    public static void showToast(VideoPlayActivity activity, String message) {
        activity.showToast(message);
    }
}
