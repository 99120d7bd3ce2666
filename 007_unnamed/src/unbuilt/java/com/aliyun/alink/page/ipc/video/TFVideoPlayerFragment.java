/*
 * Plays back a recorded video span between a start time and an end time: it asks the device to
 * push a stream from a chosen moment, then plays the URL that comes back. It also tracks progress
 * on a seek bar. The duration comes from initViews, which parses the two time strings that
 * onCreate read. startPlayback sends the request through two channels, and the first successful
 * play-URL response sets streaming and loading and starts the player. Load success and retry each
 * queue handler message 1, which drives the progress refresh. The fields startMillis,
 * currentMillis, seekOffset, duration, streaming and loading are shared with helper classes
 * through the static accessors.
 */
package com.aliyun.alink.page.ipc.video;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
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

import unnamed.Logger2;
import unnamed.IpcCameraRequests;
import unnamed.ResourceIds2;
import unnamed.TFPlayerAlinkListener;
import unnamed.TFPlayerHideTask;
import unnamed.TFPlayerMtopListener;
import unnamed.TFPlayerProgressHandler;

public class TFVideoPlayerFragment extends VideoPlayerFragment {
    /**
     * Epoch milliseconds of the recording's start, parsed from startTime in initViews; it stays 0
     * if parsing fails.
     */
    private long startMillis;
    /**
     * Absolute time the current stream was requested from; startPlayback sets it to startMillis
     * plus seekOffset, and resetProgress sets it back to startMillis.
     */
    private long currentMillis;
    /**
     * Both strings are expected in "yyyy-MM-dd HH:mm:ss" form; endTime is sent as it stands as the
     * end of every stream request.
     */
    private String startTime;
    private String endTime;
    /**
     * "16:9" gives a 16:9 player height; any other value, including null, gives 4:3.
     */
    private String ratio;

    private TextView currentTimeView;
    private TextView totalTimeView;
    private SeekBar seekBar;

    /**
     * End time minus start time in ms; if parsing fails it stays 0, which makes every seek offset
     * 0.
     */
    private long duration = 0;

    private boolean streaming = false; // 是否正在推送录像流
    private boolean loading = false; // 录像是否在加载/缓冲中

    /**
     * Offset from startMillis in milliseconds, as written by the seek bar.
     */
    private long seekOffset = 0; // seekbar 进度时间
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; helpers read it through
     * isSeekTracking.
     */
    boolean seekTracking; // seekbar 进度拖动中

    /**
     * 用来刷新进度
     */
    private Handler handler = new TFPlayerProgressHandler(this);

    // Accessors used by the helper classes outside this package
    public static long getDuration(TFVideoPlayerFragment fragment) {
        return fragment.duration;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment as an expression.
     */
    public static long setSeekOffset(TFVideoPlayerFragment fragment, long seekOffset) {
        fragment.seekOffset = seekOffset;
        return seekOffset;
    }

    public static void showStatus(TFVideoPlayerFragment fragment, int status, String message) {
        fragment.showStatus(status, message);
    }

    public static long getStartMillis(TFVideoPlayerFragment fragment) {
        return fragment.startMillis;
    }

    public static String getFormattedDuration(TFVideoPlayerFragment fragment, long time) {
        return fragment.formatDuration(time);
    }

    public static void displayStatus(TFVideoPlayerFragment fragment, int status, String message) {
        fragment.showStatus(status, message);
    }

    public static long getSeekOffset(TFVideoPlayerFragment fragment) {
        return fragment.seekOffset;
    }

    public static String getFormattedDateTime(TFVideoPlayerFragment fragment, long time) {
        return fragment.formatDateTime(time);
    }

    public static boolean isStreaming(TFVideoPlayerFragment fragment) {
        return fragment.streaming;
    }

    public static BasePlayerView playerViewOf(TFVideoPlayerFragment fragment) {
        return fragment.getPlayerView();
    }

    public static boolean isLoading(TFVideoPlayerFragment fragment) {
        return fragment.loading;
    }

    public static TextView getCurrentTimeView(TFVideoPlayerFragment fragment) {
        return fragment.currentTimeView;
    }

    public static SeekBar getSeekBar(TFVideoPlayerFragment fragment) {
        return fragment.seekBar;
    }

    public static long getCurrentMillis(TFVideoPlayerFragment fragment) {
        return fragment.currentMillis;
    }

    public static boolean isSeekTracking(TFVideoPlayerFragment fragment) {
        return fragment.seekTracking;
    }

    public static ViewGroup getRootView(TFVideoPlayerFragment fragment) {
        return fragment.rootView;
    }

    public static BasePlayerView currentPlayerViewOf(TFVideoPlayerFragment fragment) {
        return fragment.getPlayerView();
    }

    public static Handler getHandler(TFVideoPlayerFragment fragment) {
        return fragment.handler;
    }

    /**
     * The keys "IPCDeviceInfo" and "ratio" must match the ones onCreate reads back.
     */
    public static TFVideoPlayerFragment newInstance(IPCDeviceInfo ipcDeviceInfo, String ratio) {
        TFVideoPlayerFragment fragment = new TFVideoPlayerFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("IPCDeviceInfo", ipcDeviceInfo);
        bundle.putString("ratio", ratio);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IPCDeviceInfo item = (IPCDeviceInfo) getArguments().get("IPCDeviceInfo");
        ratio = getArguments().getString("ratio");
        // Without device info, startTime and endTime stay null.
        if (item != null) {
            startTime = item.getVideoStartTime();
            endTime = item.getVideoEndTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the progress refresh while paused; onResume does not queue it again, so it
        // restarts only on the next load success or retry.
        handler.removeMessages(1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        showTfController(false);

        currentTimeView = (TextView) rootView.findViewById(ResourceIds2.id.tf_current_time);
        totalTimeView = (TextView) rootView.findViewById(ResourceIds2.id.tf_total_time);
        seekBar = (SeekBar) rootView.findViewById(ResourceIds2.id.tf_seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTracking = false;

                int progress = seekBar.getProgress();
                // Treats progress as a percentage of duration, and the product is a long because
                // getDuration is one. Example: duration 600000 ms and progress 25 give
                // 25*600000/100 = 150000 ms, so the target is startMillis + 150000.
                seekOffset = progress * getDuration(TFVideoPlayerFragment.this) / 100;

                long targetTime = getStartMillis(TFVideoPlayerFragment.this) + getSeekOffset(TFVideoPlayerFragment.this);
                seekToTime(targetTime);
            }
        });

        currentTimeView.setText("00:00");
        // Uses the same pattern and locale as formatDateTime, so parsed and formatted times
        // round-trip.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        String totalTime = "00:00";
        try {
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            startMillis = start.getTime();
            currentMillis = startMillis;
            // Example: 10:00:00 to 10:05:30 gives 330000 ms, which shows as "05:30".
            duration = end.getTime() - start.getTime();
            totalTime = formatDuration(duration);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        totalTimeView.setText(totalTime);
        TextView vEndTime = (TextView) rootView.findViewById(ResourceIds2.id.tf_end_time);
        if (vEndTime != null) {
            vEndTime.setText(endTime);

        }

        controllerView.setVisibility(View.GONE);

        // Must run after startMillis is set, so the start label shows the parsed time and not the
        // epoch.
        resetProgress();

        int width;
        int height;

        width = PlayerUtil.getScreenWidthInPixel(getActivity());
        // Default is 4:3. A 1080 px width gives 810 px at 4:3, or 607 px at 16:9 (1080*9/16
        // truncated).
        height = width * 3 / 4;
        if (!TextUtils.isEmpty(ratio)) {
            if (ratio.equals("4:3")) {
                height = width * 3 / 4;
            } else if (ratio.equals("16:9")) {
                height = width * 9 / 16;
            }
        }
        setPlayerViewLayout(width, height);
    }

    /**
     * seek相应函数
     * 需要和拖动进度联动请在外层处理代码
     *
     * @param timeInMills
     */
    protected void seekToTime(long timeInMills) {
        // The absolute time is used only for the string sent to the device; the player position is
        // taken from seekOffset.
        String seekTmpTime = formatDateTime(timeInMills);
        // Position relative to where the current stream began. Example: the stream was requested
        // 60000 ms into the recording and seekOffset is 150000, so the player seeks to 90000.
        int playerTime = (int) (seekOffset - (currentMillis - startMillis));
        if (getPlayerView() != null) {
            getPlayerView().seekTo(playerTime);
            // Shows the loading state and locks the seek bar only once per load, and only while a
            // stream is being pushed.
            if (streaming && !loading) {
                showStatus(0, "加载中");

                beginLoading();
            }
        }

        IpcCameraRequests.seekVideoStreamingTime(uuid, seekTmpTime, new TFPlayerAlinkListener(this), new TFPlayerMtopListener(this));
    }

    @Override
    public void playRtsp(String rtspUrl) {
        if (!TextUtils.isEmpty(rtspUrl)) {
            // A non-empty URL is marked as not live before the base class plays it.
            videoView.setPlayRtspLiveVideo(false);
        }
        super.playRtsp(rtspUrl);
    }


    @Override
    public void handleReloadPlayUrl() {
        // A reload restarts the stream from the current seek offset, not from the recording start.
        startPlayback();
    }

    @Override
    protected void startPlayback() {
        // A later start is asked for at startMillis plus the seek offset.
        currentMillis = startMillis + seekOffset;
        String string = formatDateTime(currentMillis);
        // The task id is the uuid joined with the wall-clock millis.
        String taskId = uuid + System.currentTimeMillis();
        MTopPlayUrlListener mTopPlayUrlListener = new MTopPlayUrlListener();
        // Both listeners may answer; the streaming check inside them lets only the first success
        // start the player.
        IpcCameraRequests.startPushVideoStreaming(uuid, string, endTime, taskId, new ALinkPlayUrlListener(), mTopPlayUrlListener);
    }

    /**
     * 重置进度
     */
    private void resetProgress() {
        // Puts the seek bar, the current-time label and currentMillis back at the recording start.
        seekOffset = 0;
        currentMillis = startMillis;
        String totalTime = formatDuration(0);

        if (currentTimeView != null) {
            currentTimeView.setText(totalTime);
        }

        if (seekBar != null) {
            seekBar.setProgress(0);
        }

        TextView vStartTime = (TextView) rootView.findViewById(ResourceIds2.id.tf_start_time);
        if (vStartTime != null) {
            vStartTime.setText(formatDateTime(startMillis));
        }
    }

    @Override
    protected void onStreamingPrepared() {
    }

    @Override
    protected void onStreamingLoadSuccess() {
        Logger2.i("IPCVideo", "onStreamingLoadSuccess");

        //..播放器onLoadSuccess时, 若已有seek进度则seekTo(seekOffset)
        if (seekOffset > 1000 && getPlayerView() != null) {
            getPlayerView().seekTo((int) seekOffset);
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 500);
        }
        refreshProgress();
    }

    /**
     * Stops the progress refresh and disables seeking until a later refreshProgress clears
     * loading.
     */
    private void beginLoading() {
        if (seekBar != null) {
            seekBar.setEnabled(false);
        }

        if (handler != null) {
            handler.removeMessages(1);
        }

        loading = true;
    }

    /**
     * 重置播放进度ui
     */
    private void refreshProgress() {
        // The task runs later on the handler, while loading is cleared at once.
        handler.post(new TFPlayerHideTask(this));
        loading = false;
    }

    @Override
    protected void onStreamingRetry() {
        //..重试时，设置播放控制器为可用，seek继续可以使用
        refreshProgress();

        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 500);
        }
    }

    @Override
    protected void onStreamingEnd() {
        Logger2.i("IPCVideo", "onStreamingLoadSuccess");
        // Clearing streaming lets the next play-URL response start a new stream.
        streaming = false;
        refreshProgress();
        if (handler != null) {
            handler.removeMessages(1);
        }
        super.onStreamingEnd();
    }

    /**
     * Formats in the default time zone; if formatting throws, it falls back to the current time.
     */
    private String formatDateTime(long time) {
        String totalTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date date = new Date(time);
            totalTime = sdf.format(date);
        } catch (Exception e) {
            totalTime = sdf.format(new Date());
        }

        return totalTime;
    }

    /**
     * Formats a length in milliseconds as mm:ss, with total minutes, e.g. 3900000 ms shows as
     * 65:00.
     */
    private String formatDuration(long duration) {
        String totalTime = "00:00";
        try {
            totalTime = String.format(Locale.CHINA, "%02d:%02d", duration / 60000, (duration / 1000) % 60);
        } catch (Exception e) {
        }

        return totalTime;
    }

    /**
     * Handles the MTop play-URL reply: it acts only when data.code is "1000", and data.data is
     * parsed as a JSON string.
     */
    class MTopPlayUrlListener implements MTopBusiness.IListener {
        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            if (response == null || response.data == null) {
                return;
            }
            try {
                if ("1000".equals(response.data.code)) {
                    JSONObject jsonObject = JSON.parseObject((String) response.data.data);
                    String playUrl = jsonObject.getString("playUrl");
                    String encryptVersion = jsonObject.getString("encrypt_version");
                    String encryptKey = jsonObject.getString("encrypt_key");
                    String encryptIv = jsonObject.getString("encrypt_iv");
                    String s = jsonObject.getString("encrypt_bytes");
                    int encryptBytes = 0;
                    // An empty or missing encrypt_bytes leaves 0; a non-numeric value throws, and
                    // the catch below resets both flags and reports the failure.
                    encryptBytes = !TextUtils.isEmpty(s) ? Integer.parseInt(s) : encryptBytes;
                    String taskId = uuid + System.currentTimeMillis();

                    // Ignores the reply if a stream is already running, for example when the other
                    // channel answered first.
                    if (!isStreaming(TFVideoPlayerFragment.this)) {
                        streaming = true;
                        loading = true;
                        // The encryption values are handed over before the URL is played.
                        setEncryptInfo(encryptVersion, encryptKey, encryptIv, encryptBytes);
                        playRtsp(playUrl);
                        Logger2.i("IPCVideo", "start_PushStreaming1 response");
                        beginLoading();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                streaming = false;
                loading = false;
                handleGetPlayUrlFailure(null);
            }
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Same handling as the MTop listener, but the fields are read from result.data in the response
     * JSON. A null response or a missing object throws inside the try and takes the failure path.
     */
    class ALinkPlayUrlListener implements ALinkBusiness.IListener {

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            try {
                String code = response.getResult().code;
                if ("1000".equals(code)) {

                    JSONObject jsonObject = ALinkResponse.getJSONObject(response);
                    jsonObject = jsonObject.getJSONObject("result").getJSONObject("data");
                    String playUrl = jsonObject.getString("playUrl");
                    String encryptVersion = jsonObject.getString("encrypt_version");
                    String encryptKey = jsonObject.getString("encrypt_key");
                    String encryptIv = jsonObject.getString("encrypt_iv");
                    String s = jsonObject.getString("encrypt_bytes");
                    int encryptBytes = 0;
                    encryptBytes = !TextUtils.isEmpty(s) ? Integer.parseInt(s) : encryptBytes;
                    String taskId = uuid + System.currentTimeMillis();

                    if (!isStreaming(TFVideoPlayerFragment.this)) {
                        streaming = true;
                        loading = true;
                        setEncryptInfo(encryptVersion, encryptKey, encryptIv, encryptBytes);
                        playRtsp(playUrl);
                        Logger2.i("IPCVideo", "start_PushStreaming1 response");
                        beginLoading();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                streaming = false;
                loading = false;
                handleGetPlayUrlFailure(null);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            streaming = false;
            loading = false;
            // The message shown comes from the get_play_url_failed string resource.
            handleGetPlayUrlFailure(getActivity().getString(ResourceIds2.string.get_play_url_failed));
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
