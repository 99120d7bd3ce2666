/*
 * Translates HLS player state changes into calls on the ExoHlsPlayer's event listener. The first
 * time state 4 is reached, it marks the player ready and reports preparation. State 5 reports
 * completion, and any error reports a play error. Other states are ignored.
 */
package unnamed;

import com.aliyun.alink.page.soundbox.bluetooth.music.ExoHlsPlayer;
import com.aliyun.alink.page.soundbox.bluetooth.music.HlsPlayer;

public class HlsStateListener implements HlsPlayer.Listener {
    final ExoHlsPlayer player;

    public HlsStateListener(ExoHlsPlayer player) {
        this.player = player;
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        if (4 == playbackState) {
            // The ready flag makes preparation fire once; later entries into state 4 report
            // nothing while the flag stays set.
            if (!ExoHlsPlayer.isReady(player)) {
                ExoHlsPlayer.setReady(player, true);
                if (null != ExoHlsPlayer.getEventListenerOf(player)) {
                    ExoHlsPlayer.getEventListenerOf(player).onPrepared();
                }
            }
        } else if (5 == playbackState) {
            if (null != ExoHlsPlayer.getEventListenerOf(player)) {
                ExoHlsPlayer.getEventListenerOf(player).onCompletion();
            }
        }
    }

    @Override
    public void onError(Exception e) {
        if (null != ExoHlsPlayer.getEventListenerOf(player)) {
            ExoHlsPlayer.getEventListenerOf(player).onPlayError();
        }
    }
}
