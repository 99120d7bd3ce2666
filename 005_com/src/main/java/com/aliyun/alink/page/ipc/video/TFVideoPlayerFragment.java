/*
 * Plays back a recorded span of an IPC device's storage, between a start and an end timestamp,
 * over the base video player, and adds a seek bar plus elapsed and total time labels. initViews
 * parses the two "yyyy-MM-dd HH:mm:ss" strings into baseTimeMillis and totalDuration.
 * startPushStreaming asks the device to push a stream from baseTimeMillis + seekOffset, and a
 * listener passes the returned play URL and encryption fields to playRtsp. The flags isPlaying and
 * isBusy stop a second URL from restarting playback and decide how seeks are handled.
 * progressHandler gets message 1 500 ms after playback starts or a seek ends, and the static
 * accessors expose private state to outside code.
 */
package com.aliyun.alink.page.ipc.video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ipc.bean.IPCDeviceInfo;
import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;
import com.aliyun.alink.page.ipc.mplayer.view.BasePlayerView;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.TFPlayerHideTask;
import unnamed.TFPlayerProgressHandler;
import unnamed.IpcDeviceCommands;
import unnamed.LogUtil;
import unnamed.ResourceIds;
import unnamed.ToastUtil;

public class TFVideoPlayerFragment extends VideoPlayerFragment {

    private TextView startTimeView;
    private TextView endTimeView;
    private SeekBar seekBar;
    private String startTime;
    private String endTime;
    private String ratio;

    /**
     * Length of the recorded span in milliseconds, end minus start. It stays 0 if the timestamps
     * fail to parse, so every seek offset then works out to 0.
     */
    private long totalDuration = 0;
    /**
     * Set when a play URL is accepted. Cleared on pause, on stop and on failure, so the next URL
     * response can start playback again.
     */
    private boolean isPlaying = false;
    /**
     * True from the moment a URL is accepted or a seek begins until the player reports it started
     * or finished seeking. While set, seekToTime does not show the loading status again.
     */
    private boolean isBusy = false;
    private boolean isTracking;

    /**
     * Epoch milliseconds of the recording's start. It is the origin for seekOffset and for every
     * stream request.
     */
    private long baseTimeMillis;
    /**
     * Absolute time the current stream was asked to start from. It equals baseTimeMillis plus the
     * seekOffset in force at that request.
     */
    private long currentTimeMillis;
    /**
     * Milliseconds from baseTimeMillis to the position the user last chose on the seek bar.
     */
    private long seekOffset = 0;

    /**
     * Message 1 is the progress tick, and it is scheduled and removed throughout this class. The
     * handler is built with this fragment and can read its private fields through the static
     * accessors at the end.
     */
    private Handler progressHandler = new TFPlayerProgressHandler(this);

    /**
     * The argument keys written here must match the ones onCreate reads back. getArguments() is
     * only non-null when the fragment is built this way.
     */
    public static TFVideoPlayerFragment newInstance(IPCDeviceInfo deviceInfo, String ratio) {
        TFVideoPlayerFragment p = new TFVideoPlayerFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("IPCDeviceInfo", deviceInfo);
        bundle.putString("ratio", ratio);
        p.setArguments(bundle);

        return p;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPCDeviceInfo deviceInfo = (IPCDeviceInfo) getArguments().get("IPCDeviceInfo");
        ratio = getArguments().getString("ratio");
        // With no device info, startTime and endTime stay null.
        if (deviceInfo != null) {
            startTime = deviceInfo.getVideoStartTime();
            endTime = deviceInfo.getVideoEndTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing isPlaying lets the stream restart after resume. Removing message 1 stops
        // progress ticks while the fragment is paused.
        isPlaying = false;
        progressHandler.removeMessages(1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showTfController(false);
        startTimeView = (TextView) fragmentView.findViewById(ResourceIds.ViewIds.tfVideoStartTime);
        endTimeView = (TextView) fragmentView.findViewById(ResourceIds.ViewIds.tfVideoEndTime);
        seekBar = (SeekBar) fragmentView.findViewById(ResourceIds.ViewIds.tfVideoSeekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTracking = false;
                // Progress is treated as a percentage. The code multiplies before it divides, so
                // the long keeps its precision. For example, progress 25 of a 3,600,000 ms span
                // gives 900,000 ms.
                seekOffset = (seekBar.getProgress() * totalDuration / 100);
                long seekTime = baseTimeMillis + seekOffset;
                seekToTime(seekTime);
            }
        });
        // Elapsed time starts at zero. The total comes from both timestamps, parsed with the same
        // pattern and locale that formatDateTime uses. For example, 10:00:00 to 10:30:00 on the
        // same day gives 1,800,000 ms, shown as "30:00".
        startTimeView.setText("00:00");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date startDate = df.parse(startTime);
            Date endDate = df.parse(endTime);
            baseTimeMillis = startDate.getTime();
            currentTimeMillis = baseTimeMillis;
            totalDuration = endDate.getTime() - baseTimeMillis;

            endTimeView.setText(formatDuration(totalDuration));
        } catch (ParseException e) {
            e.printStackTrace();
            endTimeView.setText("00:00");
        }
        TextView textView = (TextView) fragmentView.findViewById(ResourceIds.ViewIds.tfVideoEndTimeTest);
        if (textView != null) {
            textView.setText(endTime);
        }

        instructionContainer.setVisibility(View.GONE);
        // Rewinds offset, labels and seek bar to the start before any stream is requested.
        requestWlanToken();

        int width = PlayerUtil.getScreenWidthInPixel(getActivity());
        // Height defaults to 4:3, and any other ratio string also keeps 4:3. For example, width
        // 1080 gives 810 for 4:3, or 607 for "16:9" (9720 / 16 truncated).
        int height = width * 3 / 4;
        if (!TextUtils.isEmpty(ratio)) {
            if (ratio.equals("4:3")) {
                height = width * 3 / 4;
            } else if (ratio.equals("16:9")) {
                height = width * 9 / 16;
            }
        }
        setPlayerViewLayout(width, height);
    }


    @Override
    protected void showNetworkTip() {

    }

    /**
     * Seeks in two places. The local player moves relative to where the current stream began, and
     * the device is sent the absolute target time as a formatted string.
     */
    protected void seekToTime(long seekTime) {
        String date = formatDateTime(seekTime);
        // Position inside the current stream: the chosen offset minus the offset the stream
        // started from. For example, a stream requested at offset 600,000 and a pick of 900,000
        // make the player seek to 300,000 ms.
        int seekMilliSeconds = (int) (((seekOffset - (currentTimeMillis - baseTimeMillis))));
        if (getPlayerView() != null) {
            getPlayerView().seekTo(seekMilliSeconds);
            // Only a running, idle playback enters the busy state here. fetchDeviceStatus disables
            // the seek bar and stops ticks until onSeekDone.
            if (isPlaying && !isBusy) {
                showStatus(View.VISIBLE, "加载中");
                fetchDeviceStatus();
            }
        }

        IpcDeviceCommands.seekVideoStreamingTime(uuid, date, new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {

            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        }, new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
    }

    @Override
    public void playRtsp(String playPath) {
        // A non-empty URL marks the player as playing a recording rather than live video before
        // the base class starts it.
        if (!TextUtils.isEmpty(playPath)) {
            playerView.setPlayRtspLiveVideo(false);
        }
        super.playRtsp(playPath);
    }

    @Override
    public void handleReloadPlayUrl() {
        startPushStreaming();
    }

    @Override
    public void startPushStreaming() {
        // Stream start is the base time plus seekOffset, both in milliseconds.
        currentTimeMillis = baseTimeMillis + seekOffset;
        // This local shadows the field. The request runs from the chosen position up to the field
        // endTime, which is the end of the recording.
        String startTime = formatDateTime(currentTimeMillis);
        String msgId = uuid + System.currentTimeMillis();
        MTopBusiness.IListener timeListener = new JsonPlayUrlListener();
        MTopBusiness.IListener listener = new PlayUrlListener();
        IpcDeviceCommands.startPushVideoStreaming(uuid, startTime, endTime, msgId, listener, timeListener);
    }

    /**
     * Puts the position back to the recording's start: offset 0, elapsed label "00:00" from
     * formatDuration(0), and progress 0. An optional test label shows the absolute start time.
     */
    private void requestWlanToken() {
        seekOffset = 0;
        currentTimeMillis = baseTimeMillis;
        String date = formatDuration(0);
        if (startTimeView != null) {
            startTimeView.setText(date);
        }

        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        TextView textView = (TextView) fragmentView.findViewById(ResourceIds.ViewIds.tfVideoStartTimeTest);
        if (textView != null) {
            textView.setText(formatDateTime(baseTimeMillis));
        }
    }

    @Override
    protected void onPlayerStarted() {
        LogUtil.i("IPCVideo", "onStreamingLoadSuccess");
        // An offset above one second makes the player seek, and onSeekDone then clears busy and
        // restarts ticks. Otherwise ticks resume after 500 ms and the busy state ends here.
        if (seekOffset > 1000 && getPlayerView() != null) {
            getPlayerView().seekTo((int) seekOffset);
        } else {
            if (progressHandler != null) {
                progressHandler.sendEmptyMessageDelayed(1, 500);
            }
            switchVideoQuality();
        }
    }

    /**
     * Enters the busy state. It disables the seek bar, cancels pending ticks and sets isBusy.
     * Nothing in this method re-enables the bar.
     */
    private void fetchDeviceStatus() {
        if (seekBar != null) {
            seekBar.setEnabled(false);
        }
        if (progressHandler != null) {
            progressHandler.removeMessages(1);
        }
        isBusy = true;
    }

    /**
     * Posts TFPlayerHideTask to run later on the handler's thread, and clears isBusy at once.
     */
    private void switchVideoQuality() {
        progressHandler.post(new TFPlayerHideTask(this));
        isBusy = false;
    }

    @Override
    public void onSeekDone() {
        switchVideoQuality();
        if (progressHandler != null) {
            progressHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    @Override
    protected void onStopPlayback() {
        LogUtil.i("IPCVideo", "onStreamingLoadSuccess");
        isPlaying = false;
        switchVideoQuality();
        if (progressHandler != null) {
            progressHandler.removeMessages(1);
        }
        super.onStopPlayback();
    }

    private String formatDateTime(long time) {
        String date;
        // Same pattern and locale as the parser in initViews, so absolute times round-trip. If
        // formatting throws, the current time is returned instead.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date d = new Date(time);
            date = sdf.format(d);
        } catch (Exception e) {
            date = sdf.format(new Date());
        }
        return date;
    }

    /**
     * Formats as minutes:seconds, with a leading hours field for spans of an hour or more.
     */
    private String formatDuration(long time) {
        // Fractional seconds are truncated. For example, 3,725,000 ms becomes 3725 s and
        // "1:02:05", while 125,000 ms becomes "02:05".
        long totalSeconds = time / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * Handles a push response whose data arrives already parsed as a JSONObject. A code of "1000"
     * means success, and other codes are ignored.
     */
    class PlayUrlListener implements MTopBusiness.IListener {
        @Override
        public void onSuccess(IMTopRequest req, MTopResponse response) {
            try {
                if ("1000".equals(response.data.code)) {
                    JSONObject object = (JSONObject) response.data.data;
                    String playUrl = object.getString("playUrl");
                    String encryptVersion = object.getString("encrypt_version");
                    String encryptKey = object.getString("encrypt_key");
                    String encryptIv = object.getString("encrypt_iv");
                    String encryptBytes = object.getString("encrypt_bytes");
                    // Encrypted byte count defaults to 0 when absent. A non-numeric value throws,
                    // and the catch below handles it.
                    int encrBytes = 0;
                    if (!TextUtils.isEmpty(encryptBytes)) {
                        encrBytes = Integer.parseInt(encryptBytes);
                    }
                    String msgId = uuid + System.currentTimeMillis();
                    // Only the first accepted URL starts playback while isPlaying is false, and
                    // later responses are dropped. Encryption info is set before playRtsp is
                    // called.
                    if (!isPlaying) {
                        isPlaying = true;
                        isBusy = true;
                        setEncryptInfo(encryptVersion, encryptKey, encryptIv, encrBytes);
                        playRtsp(playUrl);
                        LogUtil.i("IPCVideo", "start_PushStreaming1 response");
                        fetchDeviceStatus();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                isPlaying = false;
                isBusy = false;
                handleGetPlayUrlFailure(null);
            }
        }

        @Override
        public void onFailed(IMTopRequest req, MTopResponse response) {
            isPlaying = false;
            isBusy = false;
            // Request failure also clears both flags, then reports with the reload error text from
            // resources.
            handleGetPlayUrlFailure(getActivity().getString(ResourceIds.StringIds.ipc_video_reload_error));
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    //start_PushStreaming_1数据接收使用（数据为JSON字符串）
    class JsonPlayUrlListener implements MTopBusiness.IListener {
        @Override
        public void onSuccess(IMTopRequest req, MTopResponse response) {
            try {
                // Same handling as PlayUrlListener, except the data is a JSON string parsed with
                // fastjson. A null response or null data returns without any change.
                if (response == null || response.data == null) {
                    return;
                }

                if ("1000".equals(response.data.code)) {
                    String dataStr = (String) response.data.data;
                    JSONObject object = JSON.parseObject(dataStr);
                    String playUrl = object.getString("playUrl");
                    String encryptVersion = object.getString("encrypt_version");
                    String encryptKey = object.getString("encrypt_key");
                    String encryptIv = object.getString("encrypt_iv");
                    String encryptBytes = object.getString("encrypt_bytes");
                    int encrBytes = 0;
                    if (!TextUtils.isEmpty(encryptBytes)) {
                        encrBytes = Integer.parseInt(encryptBytes);
                    }
                    String msgId = uuid + System.currentTimeMillis();
                    if (!isPlaying) {
                        isPlaying = true;
                        isBusy = true;
                        setEncryptInfo(encryptVersion, encryptKey, encryptIv, encrBytes);
                        playRtsp(playUrl);
                        LogUtil.i("IPCVideo", "start_PushStreaming1 response");
                        fetchDeviceStatus();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                isPlaying = false;
                isBusy = false;
                handleGetPlayUrlFailure(null);
            }
        }

        @Override
        public void onFailed(IMTopRequest req, MTopResponse response) {

        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Accessors from here to the end expose one fragment's private fields and methods to code
     * outside the class.
     */
    public static boolean isStreaming(TFVideoPlayerFragment activity) {
        return activity.isPlaying;
    }

    public static boolean isLoading(TFVideoPlayerFragment activity) {
        return activity.isBusy;
    }

    public static TextView getCurrentTimeView(TFVideoPlayerFragment activity) {
        return activity.startTimeView;
    }

    public static SeekBar getSeekBar(TFVideoPlayerFragment activity) {
        return activity.seekBar;
    }

    public static long getDuration(TFVideoPlayerFragment activity) {
        return activity.totalDuration;
    }

    public static long getSeekOffset(TFVideoPlayerFragment activity) {
        return activity.seekOffset;
    }

    /**
     * The only way outside this class to change seekOffset. The next startPushStreaming or
     * seekToTime reads the new value.
     */
    public static void setSeekOffset(TFVideoPlayerFragment activity, long value) {
        activity.seekOffset = value;
    }

    public static long getCurrentMillis(TFVideoPlayerFragment activity) {
        return activity.currentTimeMillis;
    }

    public static long getStartMillis(TFVideoPlayerFragment activity) {
        return activity.baseTimeMillis;
    }

    public static boolean isSeekTracking(TFVideoPlayerFragment activity) {
        return activity.isTracking;
    }

    public static ViewGroup getRootContainer(TFVideoPlayerFragment activity) {
        return activity.fragmentView;
    }

    public static Handler getHandler(TFVideoPlayerFragment activity) {
        return activity.progressHandler;
    }

    public static BasePlayerView getPlayer(TFVideoPlayerFragment fragment) {
        return fragment.getPlayerView();
    }

    public static BasePlayerView getPlayerView(TFVideoPlayerFragment fragment) {
        return fragment.getPlayerView();
    }

    public static String formatDuration(TFVideoPlayerFragment fragment, long time) {
        return fragment.formatDuration(time);
    }

    public static String formatDateTime(TFVideoPlayerFragment fragment, long time) {
        return fragment.formatDateTime(time);
    }

    public static void showLoadingStatus(TFVideoPlayerFragment fragment, int visible, String text) {
        fragment.showStatus(visible, text);
    }

    public static void showStatus(TFVideoPlayerFragment fragment, int visible, String text) {
        fragment.showStatus(visible, text);
    }
}
