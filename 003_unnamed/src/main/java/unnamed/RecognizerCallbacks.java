/*
 * No-op hooks for recording and recognition events; subclasses override only the ones they need,
 * and the recognizer's runnables call them only when a callbacks object is set.
 */
package unnamed;

public class RecognizerCallbacks {

    public void onVoiceDetected(byte[] data, int size) {
    }

    public void onVoiceData(short[] data, int size) {
    }

    public void onVoiceVolume(int volume) {
    }

    public void onStartRecording(SpeechRecognizer recognize) {
    }

    public void onStopRecording(SpeechRecognizer recognize) {
    }

    public void onStopRecording(byte[] data) {
    }

    public void onStartRecognizing(SpeechRecognizer recognize) {
    }

    public void onStopRecognizing(SpeechRecognizer recognize) {
    }


}
