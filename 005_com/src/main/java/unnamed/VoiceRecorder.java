/*
 * Records AMR-NB audio through a MediaRecorder driven by messages on a dedicated HandlerThread, so
 * recorder calls and state changes run on that one thread. The public start, stop, pause, resume
 * and release methods only post message codes. Each pause or stop copies the current temp segment
 * into the record file, which accumulates segments until clearRecordCache deletes it. While
 * recording, a self-reposting message polls amplitude every 100 ms for the volume listener.
 * Playback of the record file runs on the caller's thread under the object lock, with needPrepare
 * tracking whether the player must be prepared again.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.aliyun.alink.page.soundbox.thomas.record.listener.OnAmrPlayCompleteListener;
import com.aliyun.alink.page.soundbox.thomas.record.listener.OnVoiceVolumeListener;
import com.aliyun.alink.utils.ALog;

import java.io.File;

public class VoiceRecorder {

    private HandlerThread recordThread;
    private Handler handler;
    private MediaRecorder recorder;
    private MediaPlayer player;
    /**
     * Holds all saved segments joined together, while tempRecordFile holds only the segment being
     * recorded.
     */
    private String recordFile;
    private String tempRecordFile;
    // 0 空闲, 1 已准备, 2 录音中, 3 暂停, 4 停止
    private int state = 0;
    /**
     * Gates the amplitude polling loop; set when recording starts and cleared by pause and stop.
     */
    private volatile boolean recording = false;
    /**
     * True until a prepare succeeds; set again by playback completion, stopPlayRecord and
     * releaseAll, so the next playRecord prepares from scratch.
     */
    private boolean needPrepare = true;
    private OnAmrPlayCompleteListener playCompleteListener;
    private OnVoiceVolumeListener voiceVolumeListener;

    public String getRecordFile() {
        return recordFile;
    }

    public void setOnPlayCompleteListener(OnAmrPlayCompleteListener listener) {
        this.playCompleteListener = listener;
    }

    public void setOnVoiceVolumeListener(OnVoiceVolumeListener listener) {
        this.voiceVolumeListener = listener;
    }

    public VoiceRecorder(Context context) {
        // Starts the recording thread and deletes leftover files, so every instance begins with an
        // empty recording.
        init(context);
    }

    private void init(Context context) {

        initThread();
        initFiles(context);
    }

    private void initThread() {
        recordThread = new HandlerThread("RecordThread");
        recordThread.start();
        // Binding the handler to the thread's looper makes handleMessage run there, not on the
        // thread that calls the API.
        handler = new RecordHandler(recordThread.getLooper());
    }

    private void initFiles(Context context) {
        File recordFilesDir;
        // Uses external storage when it is mounted, otherwise the app's internal files directory;
        // mkdir creates only the final directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            recordFilesDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/RecordFile");
        } else {
            recordFilesDir = new File(context.getFilesDir(), "RecordFile");
        }
        if (!recordFilesDir.exists()) {
            recordFilesDir.mkdir();
        }
        recordFile = recordFilesDir.getAbsolutePath() + "/RecordFile.amr";
        tempRecordFile = recordFilesDir.getAbsolutePath() + "/RecordTempFile.amr";
        RecordFileUtil.deleteFile(recordFile);
        RecordFileUtil.deleteFile(tempRecordFile);
    }

    //===================================================MediaPlayer==========================================================
    private synchronized void startPlayback() {

        // The first play, or a play after completion or stop, resets and prepares the player
        // synchronously; a play after pausePlayRecord just resumes from the paused position.
        if (player == null) {
            player = new MediaPlayer();
        }
        if (needPrepare) {
            player.reset();
            try {
                player.setDataSource(recordFile);
                player.prepare();
                player.start();
                // needPrepare is cleared only after start succeeds, so a failed prepare leaves it
                // true and the next call retries.
                needPrepare = false;
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        needPrepare = true;
                        if (playCompleteListener != null) {
                            playCompleteListener.onAmrPlayComplete();
                        }
                    }
                });
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else {
            player.start();
        }
    }

    private synchronized void releaseAll() {
        // Runs on the recording thread for message 5; afterwards the handler is null, the thread
        // has quit and the state is back to idle.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
            needPrepare = true;
        }
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
        if (recordThread != null) {
            recordThread.quit();
        }
        recordThread = null;
        handler = null;
        state = 0;
    }

    //===================================================MediaRecorder========================================================
    private void prepareRecorder() {
        // The recorder is reset and reconfigured on every start, and output always goes to the
        // temp file. This overwrite is acceptable because the previous segment was already copied
        // out when it stopped or paused.
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        recorder.reset();
        recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(tempRecordFile);
        try {
            recorder.prepare();
            state = 1;
        } catch (Exception e) {
            recorder.reset();
            state = 0;
            log(e.toString());
        }
    }

    private void startRecording() {
        prepareRecorder();
        // A failed prepare leaves the state at 0, so nothing starts and no polling begins.
        if (state != 1) {
            return;
        }
        log("start record");
        recorder.start();
        recording = true;
        state = 2;
        // Starts the amplitude polling loop handled by message 6.
        handler.sendEmptyMessage(6);
    }

    private void stopRecording() {
        // From paused (3), the segment was already saved at pause, so only the state changes to
        // stopped.
        if (state == 2) {
            recorder.stop();
            saveTempToFile();
            state = 4;
        } else {
            state = 4;
        }
        recording = false;
    }

    private String stateName(int w) {
        // Maps message codes to log labels; release (5) logs as an empty label.
        return w == 0 ? "start" : w == 2 ? "pause" : w == 3 ? "resume" : w == 1 ? "stop" : w == 6 ? "voice" : "";
    }

    private void saveTempToFile() {
        // The first segment keeps its AMR header because the record file is empty; later segments
        // are appended without it. The temp file is deleted even when reading it failed.
        byte[] tempFileBytes = RecordFileUtil.getFileByteArray(tempRecordFile);
        if (tempFileBytes != null) {
            RecordFileUtil.writeByteToFile(recordFile, tempFileBytes);
        }
        RecordFileUtil.deleteFile(tempRecordFile);
    }

    // 消息: 0 开始, 1 停止, 2 暂停, 3 继续, 5 释放, 6 音量
    class RecordHandler extends Handler {
        /**
         * Handles the message codes in order on the recording thread; each case checks the current
         * state and ignores commands that are invalid for it.
         */
        public RecordHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            log("record what:" + stateName(msg.what));
            switch (msg.what) {
                case 0:
                    // Starting from stopped (4) appends a new segment to the existing record file,
                    // because the file is not cleared here.
                    if (state == 0 || state == 4 || state == 3) {
                        log("record: start record");
                        startRecording();
                    } else {
                        log("stauts is" + state);
                    }
                    break;
                case 1:
                    if (state == 2 || state == 3) {
                        stopRecording();
                    }
                    break;
                case 2:
                    // Pause stops the recorder and saves the segment, and resume then records a
                    // fresh segment into the temp file.
                    if (state == 2) {
                        recorder.stop();
                        saveTempToFile();
                        state = 3;
                        log("record stauts is record");
                        recording = false;
                    }
                    break;
                case 3:
                    if (state == 3) {
                        startRecording();
                    }
                    break;
                case 6:
                    log("voice:  " + recording);
                    if (recording) {
                        if (voiceVolumeListener != null) {
                            int value = getCurrentMaxAmplitude();
                            log("value:" + value);
                            voiceVolumeListener.onVoiceVolumeListener(value);
                        }
                        // Reposts itself every 100 ms; the loop ends at the first tick after
                        // recording becomes false.
                        handler.sendEmptyMessageDelayed(6, 100);
                    }
                    break;
                case 5:
                    // While recording, release first queues a stop and retries 500 ms later. By
                    // then the state is 4 and everything is released.
                    if (state == 2) {
                        handler.sendEmptyMessage(1);
                        handler.sendEmptyMessageDelayed(5, 500);
                    } else {
                        releaseAll();
                    }
                    break;
            }
        }
    }

    //===================================================api========================================================
    public void startRecord() {
        handler.sendEmptyMessage(0);
    }

    public void release() {
        handler.sendEmptyMessage(5);
    }

    public void pause() {
        handler.sendEmptyMessage(2);
    }

    public void stop() {
        handler.sendEmptyMessage(1);
    }

    public void resume() {
        handler.sendEmptyMessage(3);
    }

    public void playRecord() {
        startPlayback();
    }

    public synchronized void pausePlayRecord() {
        // Leaves needPrepare false, so the next playRecord resumes from the paused position.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public synchronized void stopPlayRecord() {
        // needPrepare is false only after a successful start, so player is non-null here.
        if (!needPrepare) {
            player.stop();
            // 停止后需重新准备才能再次播放
            needPrepare = true;
        }
    }

    public void clearRecordCache() {
        // Deleting the accumulated file makes the next saved segment start a new file that keeps
        // its header.
        RecordFileUtil.deleteFile(recordFile);
    }

    public void saveRecordFile(String targetFilePath) {
        // The copy's success result is discarded; failures are only logged by RecordFileUtil.
        RecordFileUtil.copyFile(recordFile, targetFilePath);
    }

    /**
     * Scales the recorder's peak amplitude down by 300, so the maximum 32767 becomes 109; returns
     * 0 when there is no recorder.
     */
    public int getCurrentMaxAmplitude() {
        //0-32767
        return recorder != null ? (recorder.getMaxAmplitude() / 300) : 0;
    }

    private void log(String msg) {
        ALog.i("Record", msg);
    }
}
