/*
 * Records audio through AudioRecorder2 with a live timer and an amplitude wave, and lets the user
 * pause, play back, resume, then save and upload. Timing is shared through baseTime, elapsedMillis
 * and pausedMillis and driven by messages sent to RecordTimerHandler: 1 while recording, 2 on
 * pause, 3 while playing back. Completing stops the recorder, saves to a timestamped file under
 * external storage and shows the save dialog. uploadFile sends that file through OssUploader, and
 * the result returns as an UpLoadRecordEvent handled on the UI thread. Backing out with more than
 * ten seconds recorded opens a naming dialog instead of closing.
 */
package com.aliyun.alink.page.soundbox.thomas.record;

import android.app.AlertDialog;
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

import unnamed.AppResources3;
import unnamed.AudioRecorder2;
import unnamed.ConfirmDialog;
import unnamed.LoadingDialog;
import unnamed.OssConfigProvider;
import unnamed.OssUploader;
import unnamed.RecordDeleteDialogListener;
import unnamed.RecordFinishListener;
import unnamed.RecordRenameConfirmListener;
import unnamed.RecordSaveConfirmListener;
import unnamed.RecordStartClickListener;
import unnamed.RecordTimerHandler;
import unnamed.RecordTopBarListener;
import unnamed.RecordUploadCallback;
import unnamed.SoundBoxState;
import unnamed.ToastHelper3;
import unnamed.ToastHolder;
import unnamed.ToastRunnable2;
import unnamed.TimeUtils;
import unnamed.UploadResultRunnable;

@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, method = "onAEventUploadRecordFile", eventClass = UpLoadRecordEvent.class))
public class RecordActivity extends AActivity implements View.OnClickListener {
    private final String tag = "RecordActivity";
    private AudioRecorder2 recorder;
    @InjectView("linearlayout_record_play_pause")
    View playPauseLayout;
    @InjectView("triangleView_record_play_start")
    View playStartView;
    @InjectView("waveview_record_wave")
    WaveView waveView;
    @InjectView("view_record_play_background")
    View playBackground;
    @InjectView("linearlayout_record_time_wrap")
    LinearLayout timeWrap;
    /**
     * Built and added to timeWrap in onCreate rather than injected.
     */
    public TextView timeView;
    @InjectView("textview_record_start")
    TextView startView;
    @InjectView("textview_record_stop")
    TextView stopView;
    @InjectView("textview_record_complete")
    TextView completeView;
    @InjectView("atopbar_tomas_record")
    ATopBar topBar;
    /**
     * Set by stopAndSave and used by uploadFile as the upload source.
     */
    private String recordFilePath;
    /**
     * Starts true, so pauseRecording does nothing until recording has begun. onPause relies on
     * this before any recording exists.
     */
    private boolean paused = true;

    private ConfirmDialog saveDialog;
    private ConfirmDialog confirmDialog;

    /**
     * Wall-clock origin of the timer, read as elapsed = now - baseTime. A value of 0 means
     * recording never started. Playback reuses this field for its own origin.
     */
    private long baseTime = 0L;
    private long startDate = 0L;
    private String recordName = "";
    /**
     * Recorded duration as of the last updateTimer. onBackPressed opens the naming dialog above
     * 10000 ms, and completing refuses to save below 1000 ms.
     */
    private long elapsedMillis = 0l;
    /**
     * Playback position saved when playback was paused. A value of 0 means the next playback
     * starts from the beginning.
     */
    private long pausedMillis = 0l;
    @InjectView("textview_record_resume")
    TextView resumeView;

    private Handler timerHandler = new RecordTimerHandler(RecordActivity.this);
    private LoadingDialog loadingDialog;

    public RecordActivity() {
    }

    protected void onCreate(Bundle savedInstance) {
        setContentView(AppResources3.LayoutIds.RECORD);
        super.onCreate(savedInstance);
        // Fills the wrapper in both directions (-1 is MATCH_PARENT) and shows 30dp centered text,
        // starting at 00:00.
        timeView = new TextView(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        timeView.setLayoutParams(params);
        timeView.setTextColor(this.getResources()
                .getColor(AppResources3.Colors.TIMER_TEXT_COLOR));
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
        timeView.setText("00:00");
        timeView.setGravity(Gravity.CENTER);
        timeWrap.addView(timeView);
        bindClicks();
        setupTopBar();
    }

    /**
     * Stops recording whenever the activity leaves the foreground. This does nothing if it is
     * already paused.
     */
    protected void onPause() {
        this.pauseRecording();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // At 12000 ms it pauses if still recording and asks for a name. At 9500 ms it simply
        // closes.
        if (10000L < this.elapsedMillis) {
            if (!this.paused) {
                this.pauseRecording();
            }

            showNameDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void setupTopBar() {
        topBar.setTitle("开始录音");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(),
                        AppResources3.Drawables.ICON_BACK), null);
        topBar.setOnTopBarClickedListener(new RecordTopBarListener(RecordActivity.this));

    }

    private void bindClicks() {
        playPauseLayout.setOnClickListener(this);
        playStartView.setOnClickListener(this);
        stopView.setOnClickListener(this);
        completeView.setOnClickListener(this);
        resumeView.setOnClickListener(this);
        startView.setOnClickListener(new RecordStartClickListener(RecordActivity.this));
    }

    private void startRecording() {
        this.playStartView.setVisibility(View.INVISIBLE);
        this.playPauseLayout.setVisibility(View.INVISIBLE);
        this.playBackground.setVisibility(View.INVISIBLE);
        this.waveView.setVisibility(View.VISIBLE);
        this.stopView.setVisibility(View.VISIBLE);
        this.startView.setVisibility(View.GONE);
        this.resumeView.setVisibility(View.GONE);
        this.completeView.setVisibility(View.GONE);
        this.paused = false;

        // Only the first start fixes the origin. Later resumes go through resumeTiming, which has
        // already set a non-zero baseTime.
        if (0L == baseTime) {
            baseTime = System.currentTimeMillis();
            startDate = (new Date()).getTime();
        }

        this.timerHandler.sendEmptyMessage(1); // start counting
        // Created on first start and then reused, with volume feeding the wave view and playback
        // completion resetting the play controls.
        if (recorder == null) {
            recorder = new AudioRecorder2(this);
            recorder.setOnPlayCompleteListener(new PlayCompleteListener());
            recorder.setOnVoiceVolumeListener(new VolumeListener());
        }
        recorder.startRecord();
        waveView.startWaveAnim();

        topBar.setTitle("正在录音");
    }

    private void pauseRecording() {
        if (!paused) {
            waveView.stopWaveAnim();

            this.paused = true;
            this.playStartView.setVisibility(View.VISIBLE);
            this.playPauseLayout.setVisibility(View.INVISIBLE);
            this.waveView.setVisibility(View.INVISIBLE);
            this.playBackground.setVisibility(View.VISIBLE);
            this.stopView.setVisibility(View.GONE);
            this.resumeView.setVisibility(View.VISIBLE);
            this.completeView.setVisibility(View.VISIBLE);

            // Captures elapsedMillis up to this moment before the recording counter stops.
            updateTimer();
            recorder.pause();

            topBar.setTitle("录音暂停");

            this.timerHandler.removeMessages(1);
            this.timerHandler.sendEmptyMessage(2);
        }
    }

    private void stopAndSave() {
        recorder.stop();

        // The path is the external storage root plus "/RecordFile_" plus the current time string.
        recordFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/RecordFile";
        recordFilePath = recordFilePath + "_" + TimeUtils.getCurrentTime("");
        log("completeRecordFile:" + recordFilePath);
        recorder.saveRecordFile(recordFilePath);
    }

    private void playRecord() {
        recorder.playRecord();

        this.playStartView.setVisibility(View.INVISIBLE);
        this.playPauseLayout.setVisibility(View.VISIBLE);

        topBar.setTitle("录音试听");

        // Playback counts from zero, or from the paused position: paused at 3000 ms gives baseTime
        // = now - 3000, so the timer continues at 00:03.
        if (0L == pausedMillis) {
            baseTime = System.currentTimeMillis();
        } else {
            baseTime = System.currentTimeMillis() - pausedMillis;
        }
        this.timerHandler.sendEmptyMessage(3); // start playing counting
    }

    private void pausePlayRecord() {
        recorder.pausePlayRecord();
        // Saves the playback position for the next playRecord.
        pausedMillis = System.currentTimeMillis() - baseTime;

        this.playStartView.setVisibility(View.VISIBLE);
        this.playPauseLayout.setVisibility(View.INVISIBLE);

        stopPlayTimer();
    }

    void stopPlayTimer() {
        this.timerHandler.removeMessages(3);
    }

    private void stopPlayRecord() {
        recorder.stopPlayRecord();
        stopPlayTimer();
        // Clears the saved position so the next playback starts from zero.
        pausedMillis = 0l;

        this.playStartView.setVisibility(View.INVISIBLE);
        this.playPauseLayout.setVisibility(View.INVISIBLE);

        topBar.setTitle("录音暂停");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (AppResources3.Ids.RECORD_PLAY == id) {
            log("play record");
            this.playRecord();
        } else if (AppResources3.Ids.RECORD_PAUSE == id) {
            log("pause record");
            this.pausePlayRecord();
        } else if (AppResources3.Ids.RECORD_STOP == id) {
            log("stop record");
            this.pauseRecording();
        } else if (AppResources3.Ids.RECORD_RESUME == id) {
            // Rebuilds the recording origin, stops any playback, then restarts recording. Because
            // startRecording sees a non-zero baseTime, it keeps the rebuilt value.
            resumeTiming();
            stopPlayRecord();
            this.startRecording();
        } else if (AppResources3.Ids.RECORD_COMPLETE == id) {
            // Recordings shorter than one second are refused with a toast and nothing is saved.
            if (elapsedMillis < 1000) {
                ToastHolder.instance().toast(this, "录音时间少于1秒，无法保存");
            } else {
                this.stopAndSave();
                showSaveDialog(false);
            }

        }
    }

    /**
     * Playback overwrites baseTime, so it is rebuilt from elapsedMillis. At 5000 ms recorded,
     * baseTime = now - 5000 and the timer resumes at 00:05.
     */
    private void resumeTiming() {
        this.baseTime = System.currentTimeMillis() - this.elapsedMillis;
        this.paused = false;
        this.timerHandler.sendEmptyMessage(1);
    }

    /**
     * Minutes wrap at 60 and hours are dropped: 75000 ms shows 01:15, and 3661000 ms shows 01:01.
     */
    private void updateTimer() {
        elapsedMillis = System.currentTimeMillis() - baseTime;
        int elapsedMinite = (int) ((elapsedMillis / 1000) / 60) % 60;
        int elapsedSecond = (int) (elapsedMillis / 1000) % 60;
        DecimalFormat f = new DecimalFormat("00");
        String timeStr = f.format(elapsedMinite) + ":" + f.format(elapsedSecond);
        this.timeView.setText(timeStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all pending timer messages so the handler stops updating the destroyed activity.
        // The recorder is released only if it was ever created.
        this.timerHandler.removeCallbacksAndMessages(null);
        if (recorder != null) {
            recorder.release();
        }
    }

    private void uploadFile() {
        log("uploadfile");
        OssUploader mOss = new OssUploader(this, "oss-upload.example",
                new OssConfigProvider());
        if (mOss == null) {
            this.log("create oss failed");
            new ToastHelper3().toast(this, "创建OSS失败");
        } else {
            // The object is named <deviceUuid>_<current millis>.amr, and the callback receives
            // that name along with this activity.
            String objectName = SoundBoxState.deviceUuid + "_" + new Date().getTime() + ".amr";

            mOss.uploadAsync("audioserrecord", objectName,
                    recordFilePath, new RecordUploadCallback(RecordActivity.this, objectName));
        }
    }

    /**
     * The dialog is created once and shared with showNameDialog, so shouldForce makes it
     * non-cancelable only when this call creates it. The buttons and the prefilled time-string
     * name are set on every call.
     */
    private void showSaveDialog(boolean shouldForce) {
        if (null == saveDialog) {
            saveDialog = new ConfirmDialog(this);
            saveDialog.setTitle("保存录音记录");
            saveDialog.setCanceledOnTouchOutside(true);

            if(shouldForce) {
                saveDialog.setCancelable(false);
            }
        }
        saveDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "删除", new RecordDeleteDialogListener(RecordActivity.this));
        saveDialog.setButton(AlertDialog.BUTTON_POSITIVE, "存储", new RecordRenameConfirmListener(RecordActivity.this));
        saveDialog.setEditText(TimeUtils.getCurrentTime(""));
        saveDialog.showEditText();
        saveDialog.show();
    }

    public void onAEventUploadRecordFile(UpLoadRecordEvent record) {
        log("onUploadRecordFileEvent");
        // Forwards the result to UploadResultRunnable on the UI thread so it can touch views.
        this.runOnUiThread(new UploadResultRunnable(RecordActivity.this, record));
    }

    private void showLoading() {
        // Created on first use and reused on later calls.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
        }

        this.loadingDialog.show();
    }

    private void hideLoading() {
        // Does nothing if loading was never shown.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    private void showToastOnUi(final String toast) {
        this.runOnUiThread(new ToastRunnable2(RecordActivity.this, toast));
    }

    /**
     * Shares the saveDialog field with showSaveDialog; each showing sets its own button
     * listeners.
     */
    void showNameDialog() {
        if (null == saveDialog) {
            saveDialog = new ConfirmDialog(this);
            saveDialog.setTitle("保存录音记录");
            saveDialog.setEditText(TimeUtils.getCurrentTime(""));
            saveDialog.setCanceledOnTouchOutside(true);

        }
        // Unlike showSaveDialog, the buttons here use the finish and save-confirm listeners. The
        // edit text is prefilled only when this method creates the dialog.
        saveDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "删除", new RecordFinishListener(RecordActivity.this));
        saveDialog.setButton(AlertDialog.BUTTON_POSITIVE, "存储", new RecordSaveConfirmListener(RecordActivity.this));
        saveDialog.show();
    }

    private void log(String message) {
        ALog.i(tag, message);
    }

    /**
     * Rejects a null or empty name and any name longer than 30 characters, with a toast in each
     * case. A 30-character name passes and a 31-character name fails.
     */
    public boolean isValidFileName(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastHolder.instance().toast(this, "请输入有效的文件名");
            return false;
        }

        if (name.length() > 30) {
            ToastHolder.instance().toast(this, "输入的文件名过长，请重新输入");
            return false;
        }

        return true;
    }

    /**
     * Passes each amplitude reported by the recorder to the wave view.
     */
    class VolumeListener implements OnVoiceVolumeListener {
        @Override
        public void onVoiceVolumeListener(int amplitude) {
            waveView.setAmplitude(amplitude);
        }
    }

    /**
     * When playback ends, shows the play button again, stops the playback counter and clears
     * pausedMillis so the next playback starts from zero.
     */
    class PlayCompleteListener implements OnAmrPlayCompleteListener {
        @Override
        public void onAmrPlayComplete() {
            playStartView.setVisibility(View.VISIBLE);
            playPauseLayout.setVisibility(View.INVISIBLE);
            waveView.setVisibility(View.INVISIBLE);

            stopPlayTimer();

            pausedMillis = 0l;
        }
    }
}
