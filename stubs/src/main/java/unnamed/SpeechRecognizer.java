// Stand-in for the speech SDK's recognizer (no recogniser and no microphone): only the members this project calls.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taobao.speech.asr.RecognizeListener;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records one utterance and reports what was said. The microphone is the queue that hear() fills:
 * an utterance there is what the user says next, as the recognition service would transcribe it.
 * A recording that hears nothing within the record time (or is stopped first) ends with status 4,
 * no speech; one that hears text ends with status 0, the text, and the speech service's answer
 * (LocalSpeech: the page's context with the service's code, and the command it understood).
 * Callbacks run on the main thread.
 */
public class SpeechRecognizer {
    private static final LinkedBlockingQueue<String> MICROPHONE = new LinkedBlockingQueue<String>();
    private static String appKey;

    private final Handler main = new Handler(Looper.getMainLooper());
    final RecognizeListener recognizeListener;
    final RecognizerCallbacks callbacks;
    private final AtomicBoolean started = new AtomicBoolean(false);
    private volatile boolean stopRequested;
    private volatile boolean cancelled;
    private volatile byte[] recorded = new byte[0];
    private volatile String contextStr;
    private String host;
    private int minRecordTime = 2000;

    /** The user says text: the next recording hears it. */
    public static void hear(String text) {
        MICROPHONE.add(text);
    }

    public static void configure(Context context, String product, String[] appKeys, String[] signs) {
    }

    public static void openLog(boolean enable) {
    }

    public static boolean initWithAppKey(String key) {
        appKey = key;
        return true;
    }

    public static SpeechRecognizer newInstance(Context context, String contextStr, RecognizeListener listener,
                                               RecognizerCallbacks callbacks) {
        return new SpeechRecognizer(contextStr, listener, callbacks);
    }

    public static SpeechRecognizer newInstance(Context context, RecognizeListener listener, RecognizerCallbacks callbacks) {
        return new SpeechRecognizer(null, listener, callbacks);
    }

    /** The service is this process's own: it is there whenever the app runs. */
    public static boolean isSerivceAvailable() {
        return true;
    }

    private SpeechRecognizer(String contextStr, RecognizeListener listener, RecognizerCallbacks callbacks) {
        this.contextStr = contextStr;
        this.recognizeListener = listener;
        this.callbacks = callbacks;
    }

    /** The audio of the last recording (the heard text's bytes; empty when nothing was heard). */
    public byte[] getObject() {
        return recorded;
    }

    public void setConnectorEnabled(boolean enabled) {
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setContextStr(String contextStr) {
        this.contextStr = contextStr;
    }

    public void setMaxStallTime(int millis) {
    }

    public void setMinRecordTime(int millis) {
        minRecordTime = millis;
    }

    public void setMinMuteValue(int value) {
    }

    public void setMinVoiceValueInterval(int millis) {
    }

    /** @return false when a recognition is already running */
    public boolean start() {
        if (!started.compareAndSet(false, true)) {
            return false;
        }
        stopRequested = false;
        cancelled = false;
        main.post(() -> callbacks.onStartRecognizing(this));
        main.post(new RecorderStartRunnable(this));
        new Thread(this::record, "speech_recognizer").start();
        return true;
    }

    /** Ends the recording: what was heard so far is recognised. */
    public void stop() {
        stopRequested = true;
    }

    /** Drops the recording: the listener hears status 3 and nothing is recognised. */
    public void cancel() {
        if (started.get()) {
            cancelled = true;
            stopRequested = true;
            main.post(new CancelRecognitionRunnable(this));
        }
    }

    /** The recording and recognition end; the page may start the next one. */
    void endEngine() {
        if (started.compareAndSet(true, false)) {
            callbacks.onStopRecognizing(this);
        }
    }

    private void record() {
        String heard = null;
        long end = System.currentTimeMillis() + Math.max(minRecordTime, 3000);
        try {
            while (heard == null && !stopRequested && System.currentTimeMillis() < end) {
                heard = MICROPHONE.poll(50, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (cancelled) {
            return;
        }
        final String text = heard;
        final RecognizeListener.RecognizedResult result = new RecognizeListener.RecognizedResult();
        if (text != null) {
            result.recognizedString = text;
            result.results = new String[]{text};
            try {
                // the service understands the text: it answers the page's context with its alink code, and acts
                String[] answer = mtopsdk.mtop.intf.LocalSpeech.understand(text, contextStr);
                result.context = answer[0];
                result.result = answer[1];
            } catch (Exception e) {
                result.context = contextStr;
                result.result = "{\"success\":false}";
            }
        }
        recorded = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        main.post(() -> {
            callbacks.onVoiceVolume(text == null ? 0 : 60);
            callbacks.onStopRecording(this);
            callbacks.onStopRecording(recorded);
        });
        // a heard text has its result (status 0); an empty recording reports no speech
        main.post(new RecognizingResultRunnable(this, result, NO_SPEECH));
        main.post(this::endEngine);
    }

    /** A recording that heard nothing within its record time. */
    private static final int NO_SPEECH = 4;

    /** The listener's status for an engine code: this recogniser's codes are already the listener's. */
    static class ErrorCodeMapper {
        static int map(int code) {
            return code;
        }
    }
}
