/*
 * On playback completion, releases the voice player held by the speech handler; it has no other
 * effect and keeps no state.
 */
package unnamed;

import android.media.MediaPlayer;

class ReleaseOnCompleteListener implements MediaPlayer.OnCompletionListener {
    final BluetoothSpeechManager.SpeechHandler handler;

    ReleaseOnCompleteListener(BluetoothSpeechManager.SpeechHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.handler.this$0.voicePlayer.release();
    }
}
