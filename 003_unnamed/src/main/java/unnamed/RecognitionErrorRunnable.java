/*
 * Reports code 2 with no result to a registered recognize listener; unlike the cancel task, it
 * does not end the engine.
 */
package unnamed;

class RecognitionErrorRunnable implements Runnable {
    final SpeechRecognizer recognizer;
    
    RecognitionErrorRunnable(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void run() {
        if (recognizer.recognizeListener != null) {
            recognizer.recognizeListener.onRecognizingResult(2,
                    null);
        }
    }
}
