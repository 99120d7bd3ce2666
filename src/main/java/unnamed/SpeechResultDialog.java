package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

/**
 * Speaks the speech page's answers aloud through the platform's text-to-speech engine.
 * Text asked for before the engine is ready is spoken once it is.
 */
public class SpeechResultDialog implements TextToSpeech.OnInitListener {
    private TextToSpeech tts;
    private boolean ready;
    private String pending;

    public SpeechResultDialog(Context context, String text) {
        pending = text == null || text.isEmpty() ? null : text;
        final Context appContext = context.getApplicationContext();
        // the engine binds and answers on the main thread, whichever thread asks for it
        new Handler(Looper.getMainLooper()).post(() -> tts = new TextToSpeech(appContext, this));
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready && pending != null) {
            textToSpeech(pending);
        }
        pending = null;
    }

    public void textToSpeech(String text) {
        if (!ready || tts == null) {
            pending = text;
            return;
        }
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speech_result");
    }

    public void stopPlay() {
        pending = null;
        if (tts != null) {
            tts.stop();
        }
    }

    public void destroy() {
        if (tts != null) {
            tts.shutdown();
        }
    }
}
