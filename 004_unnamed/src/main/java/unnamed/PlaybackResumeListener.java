/*
 * Runs after the error prompt: it releases the voice player, resets recognition status to 200, and
 * restarts music at 0 unless the ALinkManager singleton reports it should stay paused.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.pal.business.ALinkManager;

class PlaybackResumeListener implements MediaPlayer.OnCompletionListener {
    final PlaybackErrorListener errorListener;

    PlaybackResumeListener(PlaybackErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.errorListener.handler.this$0.voicePlayer.release();
        this.errorListener.handler.this$0.recognizeStatus = 200;
        if (!ALinkManager.getInstance().isRecToPause()) {
            ALinkManager.getInstance().startMusic(0);
        }
    }
}
