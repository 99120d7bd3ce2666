/*
 * Delivers the recorded audio to the byte-array onStopRecording hook; recordedAudio is read when
 * the task runs, not when it is created.
 */
package unnamed;

class StopRecordingBytesRunnable implements Runnable {
    final SpeechRecognizer recognizer;
    
    StopRecordingBytesRunnable(SpeechRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    @Override
    public void run() {
        if (recognizer.callbacks != null) {
            recognizer.callbacks.onStopRecording(recognizer.recordedAudio.toByteArray());
        }
    }
}
