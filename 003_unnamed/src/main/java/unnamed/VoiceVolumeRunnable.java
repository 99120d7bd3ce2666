/*
 * Reports one volume value, captured when the task was created, to the recognizer's callbacks when
 * they are set.
 */
package unnamed;

class VoiceVolumeRunnable implements Runnable {
    final SpeechRecognizer recognizer;
    final int volume;
    
    VoiceVolumeRunnable(SpeechRecognizer recognizer, int volume) {
        this.recognizer = recognizer;
        this.volume = volume;
    }

    @Override
    public void run() {
        if (recognizer.callbacks != null) {
            recognizer.callbacks.onVoiceVolume(volume);
        }
    }
}
