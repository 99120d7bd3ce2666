/*
 * Releases the speech handler's voice player once the MediaPlayer it listens to completes, and
 * does nothing else.
 */
package unnamed;

import android.media.MediaPlayer;

class ReleaseListener implements MediaPlayer.OnCompletionListener {
    final BluetoothSpeechManager.SpeechHandler handler;

    ReleaseListener(BluetoothSpeechManager.SpeechHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.handler.this$0.voicePlayer.release();
    }
}
