package unnamed;

import com.taobao.speech.asr.internal.utils.JoyPrint;

/**
 * Reports code 3 with no result before ending the engine; the listener is not checked for null.
 */
class CancelRecognitionRunnable implements Runnable {
    final SpeechRecognizer recognizer;
    
    CancelRecognitionRunnable(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void run() {
        recognizer.recognizeListener.onRecognizingResult(3, null);
        recognizer.endEngine();
        JoyPrint.e("MRecognizer", "cancel: engine end");
    }
}
