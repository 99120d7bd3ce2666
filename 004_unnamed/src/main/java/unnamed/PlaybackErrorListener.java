/*
 * When a voice clip finishes, this releases the speech handler's voice player. It then plays an
 * error prompt chosen from the recognition status and chains a PlaybackResumeListener to run after
 * that prompt.
 */
package unnamed;

import android.media.MediaPlayer;

class PlaybackErrorListener implements MediaPlayer.OnCompletionListener {
    final BluetoothSpeechManager.SpeechHandler handler;

    PlaybackErrorListener(BluetoothSpeechManager.SpeechHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.handler.this$0.voicePlayer.release();
        // Pick the error prompt that matches the current recognition status
        int ttsMode;
        // For example, status 205 gives mode 101, and any status other than 203, 205 or 207 gives
        // 102.
        switch (this.handler.this$0.recognizeStatus) {
            case 203:
                ttsMode = 106;
                break;
            case 205:
                ttsMode = 101;
                break;
            case 207:
                ttsMode = 103;
                break;
            default:
                ttsMode = 102;
                break;
        }
        this.handler.this$0.voicePlayer.playError(new PlaybackResumeListener(this), ttsMode);
    }
}
