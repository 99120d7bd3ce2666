/*
 * Notifies the recognizer's callbacks, when set, that recognizing has stopped, handing over the
 * recognizer itself.
 */
package unnamed;

class StopRecognizingRunnable implements Runnable {
    final SpeechRecognizer recognizer;
    
    StopRecognizingRunnable(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void run() {
        if (recognizer.callbacks != null) {
            recognizer.callbacks.onStopRecognizing(recognizer);;
        }
    }
}
