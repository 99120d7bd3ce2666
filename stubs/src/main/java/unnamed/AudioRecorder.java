// Stand-in for the IM SDK UI kit's voice recorder (the chat page records voice messages with it; the pieces cut from it do the recording): only the members its callers use.
package unnamed;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;

/**
 * Records one voice message at a time from the phone's microphone into a new AMR file of the IM
 * folder, on a thread of its own (the cut pieces {@link StartRecordingTask}, {@link StopRecordingTask},
 * {@link QuitLooperTask}); while it records, its listener hears the whole seconds recorded each
 * second ({@link ProgressTicker}), and once it stopped, the file.
 */
public class AudioRecorder {

    /** The page the recorder reports to (on the recorder's thread). */
    public interface RecordListener {
        void onProgress(int seconds);

        void onRecordStopped(File file);

        void onRecordFailed();
    }

    MediaRecorder mediaRecorder;
    File audioFile;
    boolean recording;
    long startTime;
    Handler handler;
    final RecordListener recordListener;
    final long progressInterval = 1000;
    final Runnable progressTask = new ProgressTicker(this);
    final Runnable delayedTask = new DelayedStartTask(this);

    public AudioRecorder(RecordListener listener) {
        recordListener = listener;
        HandlerThread thread = new HandlerThread("AudioRecorder");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Starts recording on the recorder's thread; a stop that comes first takes the start back. */
    public void start() {
        handler.post(delayedTask);
    }

    public void stop() {
        handler.post(new StopRecordingTask(this));
    }

    /** Stops a recording under way, then ends the recorder's thread. */
    public void release() {
        stop();
        handler.post(new QuitLooperTask(this));
    }

    /** On the recorder's thread: a new file, the microphone on, then the seconds each interval. */
    void startRecording() {
        new StartRecordingTask(this).run();
        if (recording) {
            handler.postDelayed(progressTask, progressInterval);
        }
    }

    void onRecordStopped() {
        recordListener.onRecordStopped(audioFile);
    }

    void onRecordFailed() {
        recordListener.onRecordFailed();
    }

    void onRecordError(String info) {
        LogUploader2.w("AudioRecorder", info);
        recordListener.onRecordFailed();
    }
}
