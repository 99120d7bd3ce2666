/*
 * Runs one screen that records audio, lets the user preview it, then stores it under a name and
 * uploads it. The buttons drive the flow: start begins recording, stop pauses it, resume continues
 * it, and complete stops it, writes the file and opens the naming dialog. A single wall-clock
 * origin, startTime, serves both the recording clock and the preview clock. The handler's ticks
 * refresh the time text from that origin. The dialogs' listeners, the handler and the upload
 * callback reach private state and actions through the static accessors at the end. Upload results
 * come back as an UpLoadRecordEvent and are handled on the UI thread.
 */
package com.aliyun.alink.page.soundbox.thomas.record;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.soundbox.thomas.events.UpLoadRecordEvent;
import com.aliyun.alink.page.soundbox.thomas.record.listener.OnAmrPlayCompleteListener;
import com.aliyun.alink.page.soundbox.thomas.record.listener.OnVoiceVolumeListener;
import com.aliyun.alink.page.soundbox.thomas.record.view.WaveView;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.text.DecimalFormat;
import java.util.Date;

import unnamed.ResourceIds;
import unnamed.ButtonDialog;
import unnamed.RecordDeleteDialogListener;
import unnamed.RecordStartClickListener;
import unnamed.LoadingDialog;
import unnamed.RecordManager;
import unnamed.OssCredentialProvider;
import unnamed.AudioFileUtils;
import unnamed.DeviceState;
import unnamed.ToastHelperHolder;
import unnamed.OssAccessor2;
import unnamed.RecordFinishListener;
import unnamed.RecordRenameConfirmListener;
import unnamed.RecordSaveConfirmListener;
import unnamed.RecordTimerHandler;
import unnamed.RecordTopBarListener;
import unnamed.RecordUploadCallback;
import unnamed.ToastHelper;
import unnamed.ToastRunnable2;
import unnamed.UploadResultRunnable;

/**
 * Binds onAEventUploadRecordFile by its name string to UpLoadRecordEvent on the Self channel, so
 * renaming that method without changing this string breaks delivery.
 */
@InjectAEvent(
        @InjectAEvent.Listener(
                method = "onAEventUploadRecordFile",
                channel = InjectAEvent.Channel.Self,
                eventClass = UpLoadRecordEvent.class
        )
)
public class RecordActivity extends AActivity implements View.OnClickListener {

    @InjectView("linearlayout_record_play_pause")
    View playPauseLayout;
    @InjectView("triangleView_record_play_start")
    View playStartView;
    @InjectView("waveview_record_wave")
    WaveView waveView;
    @InjectView("view_record_play_background")
    View backgroundView;
    @InjectView("linearlayout_record_time_wrap")
    LinearLayout timeWrap;
    @InjectView("textview_record_start")
    TextView startButton;
    @InjectView("textview_record_stop")
    TextView stopButton;
    @InjectView("textview_record_complete")
    TextView completeButton;
    @InjectView("textview_record_resume")
    TextView resumeButton;
    @InjectView("atopbar_tomas_record")
    ATopBar topBar;

    /**
     * Built in code in onCreate rather than injected, then added to timeWrap; updateTimeDisplay
     * writes the mm:ss text into it.
     */
    public TextView recordTimeView;

    /**
     * Stays null until the first startRecording creates it; isPaused is only false after that, so
     * pauseRecording can call recorder.pause() without a null check.
     */
    private RecordManager recorder;


    private ButtonDialog saveDialog;
    private LoadingDialog uploadingDialog;
    private ButtonDialog deleteDialog;

    private final String TAG = RecordActivity.class.getSimpleName();
    /**
     * True before the first recording and while paused or previewing; startRecording and
     * resumeRecording clear it, and pauseRecording only acts while it is false.
     */
    private boolean isPaused = true;
    /**
     * Millisecond clock origin: while recording it is now minus the recorded length, while
     * previewing it is now minus playPosition. Zero means recording has never started.
     */
    private long startTime = 0;
    /**
     * Wall-clock time of the first start only, read through getRecordDate.
     */
    private long startDate = 0;

    private String fileName = "";
    /**
     * Recorded length in ms, written only by updateTimeDisplay, so it is only as fresh as the last
     * tick or pause.
     */
    private long recordDuration = 0;
    /**
     * Preview offset in ms where paused playback resumes; 0 means play from the start.
     */
    private long playPosition = 0;
    /**
     * Null until stopAndSaveRecording builds it; uploadRecordFile sends the file at this path.
     */
    private String filePath;
    /**
     * Runs on the thread that created the activity. Message 1 ticks the recording clock, 3 ticks
     * the playback clock and 4 stops and saves once the time limit is hit. Ticks 1 and 3 re-post
     * themselves every second until they are removed (unnamed.RecordTimerHandler, cut from this page).
     */
    private Handler handler = new RecordTimerHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_thomas_record);
        super.onCreate(savedInstanceState);

        recordTimeView = new TextView(this);
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recordTimeView.setLayoutParams(params);

        recordTimeView.setTextColor(getResources().getColor(ResourceIds.Color2.color_record_green));
        recordTimeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        // "00:00" matches the mm:ss format updateTimeDisplay produces later.
        recordTimeView.setText("00:00");
        recordTimeView.setGravity(Gravity.CENTER);
        timeWrap.addView(recordTimeView);
        bindClickListeners();
        initTopBar();
    }

    @Override
    protected void onPause() {
        // Leaving the screen mid-recording pauses it; when already paused this does nothing.
        pauseRecording();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        long minTime = 10000; // 最短保存录音的时间，10秒
        // Only recordings longer than 10 s ask before leaving: 12000 ms shows the dialog, while
        // 8000 ms exits and the take is dropped without saving.
        if (minTime < recordDuration) {
            if (!isPaused) {
                // Freezing the recording first also brings recordDuration up to date before the
                // dialog is shown.
                pauseRecording();
            }
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }


    private void initTopBar() {
        topBar.setTitle("开始录音");
        Bitmap backIcon = BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw);
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                backIcon, null);
        topBar.setOnTopBarClickedListener(new RecordTopBarListener(this));

    }

    private void bindClickListeners() {
        playPauseLayout.setOnClickListener(this);
        playStartView.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        resumeButton.setOnClickListener(this);
        startButton.setOnClickListener(new RecordStartClickListener(this));
    }

    // The start button's listener cut from this page (unnamed.RecordStartClickListener) starts here.
    public static void onRecordClicked(RecordActivity activity) {
        activity.startRecording();
    }

    private void startRecording() {
        playStartView.setVisibility(View.INVISIBLE);
        playPauseLayout.setVisibility(View.INVISIBLE);
        backgroundView.setVisibility(View.INVISIBLE);
        waveView.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.GONE);
        completeButton.setVisibility(View.GONE);
        isPaused = false;
        // Only the first start sets the origin; on resume, resumeRecording has already moved
        // startTime off zero, so the elapsed time carries on.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
            startDate = new Date().getTime();
        }
        handler.sendEmptyMessage(1);

        // The recorder and its listeners are created once and reused for later resumes and for
        // preview.
        if (recorder == null) {
            recorder = new RecordManager(this);
            recorder.setOnPlayCompleteListener(new PlayCompleteListener());
            recorder.setOnVoiceVolumeListener(new VoiceVolumeListener());
        }
        recorder.startRecord();
        waveView.startWaveAnim();

        topBar.setTitle("正在录音");
    }

    private void pauseRecording() {
        if (!isPaused) {
            waveView.stopWaveAnim();
            isPaused = true;
            playStartView.setVisibility(View.VISIBLE);
            playPauseLayout.setVisibility(View.INVISIBLE);
            waveView.setVisibility(View.INVISIBLE);
            backgroundView.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
            resumeButton.setVisibility(View.VISIBLE);
            completeButton.setVisibility(View.VISIBLE);
            // recordDuration is brought up to date here and is used later by resume, the
            // length checks and the upload.
            updateTimeDisplay();
            recorder.pause();
            topBar.setTitle("录音暂停");
            handler.removeMessages(1);
            handler.sendEmptyMessage(2);
        }
    }

    private void stopAndSaveRecording() {
        recorder.stop();
        // The file goes to external storage as RecordFile_ followed by the time formatted as
        // yyyy-MM-dd-HHmmss, with no extension added here.
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/RecordFile";
        filePath = filePath + "_" + AudioFileUtils.getCurrentTime("yyyy-MM-dd-HHmmss");
        logDebug("completeRecordFile:" + filePath);
        recorder.saveRecordFile(filePath);
    }

    class VoiceVolumeListener implements OnVoiceVolumeListener {

        @Override
        public void onVoiceVolumeListener(int volume) {
            // Forwards each volume level reported while recording to the wave animation's
            // amplitude.
            waveView.setAmplitude(volume);
        }
    }

    class PlayCompleteListener implements OnAmrPlayCompleteListener {

        @Override
        public void onAmrPlayComplete() {
            // When preview ends by itself, the play button is shown again, the preview clock stops
            // and the offset is cleared so the next play starts at 0.
            playStartView.setVisibility(View.VISIBLE);
            playPauseLayout.setVisibility(View.INVISIBLE);
            waveView.setVisibility(View.INVISIBLE);
            stopPlaybackTimer();
            playPosition = 0;
        }
    }

    private void startPlayback() {
        recorder.playRecord();
        playStartView.setVisibility(View.INVISIBLE);
        playPauseLayout.setVisibility(View.VISIBLE);
        topBar.setTitle("录音试听");
        // startTime is reused as the preview origin. After a pause at playPosition 4000, resuming
        // at time T sets startTime to T-4000, so the preview clock continues from 4 s.
        if (0 == playPosition) {
            startTime = System.currentTimeMillis();
        } else {
            startTime = System.currentTimeMillis() - playPosition;
        }
        handler.sendEmptyMessage(3);
    }

    private void pausePlayback() {
        recorder.pausePlayRecord();
        // Stores how far preview got, e.g. started at T and paused at T+4000 gives 4000, which
        // startPlayback uses to backdate the origin.
        playPosition = System.currentTimeMillis() - startTime;
        playStartView.setVisibility(View.VISIBLE);
        playPauseLayout.setVisibility(View.INVISIBLE);
        stopPlaybackTimer();
    }

    void stopPlaybackTimer() {
        // Removes only pending preview ticks; recording ticks (1) are left alone.
        // PlayCompleteListener also calls this.
        handler.removeMessages(3);
    }

    /**
     * Resets the preview UI, player and timer, and clears playPosition.
     */
    private void stopPlayback() {
        recorder.stopPlayRecord();
        stopPlaybackTimer();
        playPosition = 0;
        playStartView.setVisibility(View.INVISIBLE);
        playPauseLayout.setVisibility(View.INVISIBLE);
        topBar.setTitle("录音暂停");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.ViewIds.triangleView_record_play_start) {
            logDebug("play record");
            startPlayback();
        } else if (id == ResourceIds.ViewIds.linearlayout_record_play_pause) {
            logDebug("pause record");
            pausePlayback();
        } else if (id == ResourceIds.ViewIds.textview_record_stop) {
            logDebug("stop record");
            pauseRecording();
        } else if (id == ResourceIds.ViewIds.textview_record_resume) {
            // Order matters: resumeRecording first rebuilds startTime from recordDuration, undoing
            // the preview's use of it, then the preview is stopped. startRecording then sees a
            // non-zero startTime and keeps it.
            resumeRecording();
            stopPlayback();
            startRecording();
        } else if (id == ResourceIds.ViewIds.textview_record_complete) {
            // recordDuration was refreshed by the pause that made this button visible; 800 ms gets
            // the toast, while 1500 ms is saved and named.
            long minTime = 1000; // 最短保存录音的时间，1秒
            if (recordDuration < minTime) {
                ToastHelperHolder.instance().toast(this, "录音时间少于1秒，无法保存");
            } else {
                stopAndSaveRecording();
                showSaveDialog(false);
            }
        }

    }

    private void resumeRecording() {
        // Backdates the origin by the recorded length, e.g. 30000 ms recorded gives now-30000, so
        // the clock resumes at 00:30.
        startTime = System.currentTimeMillis() - recordDuration;
        isPaused = false;
        handler.sendEmptyMessage(1);
    }

    private void updateTimeDisplay() {
        // Because the length is derived from startTime, whatever moved startTime for preview has
        // to be undone before the recording clock runs again.
        recordDuration = System.currentTimeMillis() - startTime;
        // Minutes wrap at 60 and seconds at 60: 125000 ms is 125 s, shown as 02:05, while 3600000
        // ms shows 00:00.
        int min = (int) ((recordDuration / 1000) / 60) % 60;
        int second = (int) ((recordDuration / 1000)) % 60;
        DecimalFormat format = new DecimalFormat("00");
        String timeStr = format.format(min) + ":" + format.format(second);
        recordTimeView.setText(timeStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending tick so the handler no longer posts work after destroy; the recorder
        // is released only if a recording was ever started.
        handler.removeCallbacksAndMessages(null);
        if (recorder != null) {
            recorder.release();
        }
    }

    private void uploadRecordFile() {
        logDebug("uploadfile");
        OssAccessor2 ossAccessor2 = new OssAccessor2(this, "cn-shanghai.oss.aliyun-inc.com", new OssCredentialProvider());
        if (ossAccessor2 == null) {
            logDebug("create oss failed");
            new ToastHelper().toast(this, "创建OSS失败");
        } else {
            // The object key is the device uuid, an underscore, the current epoch millis and
            // ".amr"; the same key is handed to the callback.
            String key = DeviceState.uuid + "_" + new Date().getTime() + ".amr";
            ossAccessor2.uploadAsync("audioserrecord", key, filePath, new RecordUploadCallback(this, key));
        }
    }

    /**
     * The dialog is built once and reused, shared with showExitDialog; each showing sets its own
     * buttons, resets the default name and shows it again.
     */
    private void showSaveDialog(boolean cannotCancel) {
        if (saveDialog == null) {
            saveDialog = new ButtonDialog(this);
            saveDialog.setTitle("保存录音记录");
            saveDialog.setCanceledOnTouchOutside(true);
            // cannotCancel only takes effect on the call that creates the dialog, and nothing sets
            // it back, so later calls keep whatever cancelability the dialog first got.
            if (cannotCancel) {
                saveDialog.setCancelable(false);
            }
        }
        // The delete dialog is built once; its negative button only closes it, and confirming
        // just finishes the activity (the saved file is not removed here).
        saveDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "删除", new RecordDeleteDialogListener(this));
        saveDialog.setButton(DialogInterface.BUTTON_POSITIVE, "存储", new RecordRenameConfirmListener(this));
        saveDialog.setEditText(AudioFileUtils.getCurrentTime(""));
        saveDialog.showEditText();
        saveDialog.show();
    }

    public void onAEventUploadRecordFile(final UpLoadRecordEvent event) {
        logDebug("onUploadRecordFileEvent");
        // The event may arrive off the UI thread, so handling is moved there with runOnUiThread,
        // which runs at once when already on it.
        runOnUiThread(new UploadResultRunnable(this, event));

    }

    private void showUploadingDialog() {
        // One loading dialog is created lazily and reused for every upload.
        if (uploadingDialog == null) {
            uploadingDialog = new LoadingDialog(this);
        }
        uploadingDialog.show();
    }

    private void dismissUploadingDialog() {
        // Null-safe, so dismissing before any upload started does nothing.
        if (uploadingDialog != null) {
            uploadingDialog.dismiss();
        }
    }

    private void showToast(final String msg) {
        // Posted through runOnUiThread so upload code on other threads can show toasts.
        runOnUiThread(new ToastRunnable2(this, msg));
    }


    /**
     * Back-press variant of the save dialog. Here delete finishes immediately without asking
     * again, and store stops and saves the file before uploading it. If showSaveDialog already
     * created the dialog, that dialog is reused with these buttons.
     */
    void showExitDialog() {
        if (this.saveDialog == null) {
            saveDialog = new ButtonDialog(this);
            saveDialog.setTitle("保存录音记录");
            // Unlike showSaveDialog, the name text is filled only when the dialog is first created
            // here, and showEditText is not called.
            saveDialog.setEditText(AudioFileUtils.getCurrentTime(""));
            saveDialog.setCanceledOnTouchOutside(true);
        }
        saveDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "删除", new RecordFinishListener(this));
        saveDialog.setButton(DialogInterface.BUTTON_POSITIVE, "存储", new RecordSaveConfirmListener(this));
        saveDialog.show();
    }

    private void logDebug(String msg) {
        ALog.i(TAG, msg);
    }

    public boolean checkRecordName(String name) {
        // TextUtils.isEmpty treats null and "" alike; a name of exactly 30 characters passes,
        // while 31 gets the too-long toast. Each rejection toasts and returns false.
        if (TextUtils.isEmpty(name)) {
            ToastHelperHolder.instance().toast(RecordActivity.this, "请输入有效的文件名");
            return false;
        } else if (name.length() > 30) {
            ToastHelperHolder.instance().toast(RecordActivity.this, "输入的文件名过长，请重新输入");
            return false;
        } else {
            return true;
        }
    }


    // Accessors for the save dialog's delete listener cut from this page
    // (unnamed.RecordDeleteDialogListener).
    public static ButtonDialog getDeleteDialog(RecordActivity activity) {
        return activity.deleteDialog;
    }

    public static void setDeleteDialog(RecordActivity activity, ButtonDialog dialog) {
        activity.deleteDialog = dialog;
    }

    // Accessors for the timer, save, rename and upload pieces cut from this page
    // (unnamed.RecordTimerHandler, RecordSaveConfirmListener, RecordRenameConfirmListener,
    // RecordUploadCallback, UploadResultRunnable).
    public static Handler getHandler(RecordActivity activity) {
        return activity.handler;
    }

    public static boolean isRecordPaused(RecordActivity activity) {
        return activity.isPaused;
    }

    public static void increaseRecordLength(RecordActivity activity) {
        // Despite the name, nothing is added: the length is recomputed from the clock and the text
        // refreshed.
        activity.updateTimeDisplay();
    }

    public static long getRecordLength(RecordActivity activity) {
        return activity.recordDuration;
    }

    public static long getRecordDate(RecordActivity activity) {
        return activity.startDate;
    }

    public static void pauseRecord(RecordActivity activity) {
        activity.pauseRecording();
    }

    public static void stopRecord(RecordActivity activity) {
        activity.stopAndSaveRecording();
    }

    // Once the time limit stopped the recording, the save dialog asks for its name.
    public static void setRecordFinished(RecordActivity activity, boolean cannotCancel) {
        activity.showSaveDialog(cannotCancel);
    }

    public static long getTimerStartTime(RecordActivity activity) {
        // Depending on state this is the recording origin or the preview origin.
        return activity.startTime;
    }

    public static long getElapsedTime(RecordActivity activity) {
        // Elapsed here means the preview offset, playPosition, not the recorded length.
        return activity.playPosition;
    }

    public static void setElapsedTime(RecordActivity activity, long elapsed) {
        activity.playPosition = elapsed;
    }

    public static ButtonDialog getNameDialog(RecordActivity activity) {
        return activity.saveDialog;
    }

    public static String getRecordName(RecordActivity activity) {
        return activity.fileName;
    }

    public static void setRecordName(RecordActivity activity, String name) {
        activity.fileName = name;
    }

    public static void showProgressDialog(RecordActivity activity) {
        activity.showUploadingDialog();
    }

    public static void dismissProgressDialog(RecordActivity activity) {
        activity.dismissUploadingDialog();
    }

    public static void uploadRecord(RecordActivity activity) {
        activity.uploadRecordFile();
    }

    public static void showToast(RecordActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void logInfo(RecordActivity activity, String msg) {
        activity.logDebug(msg);
    }
}
