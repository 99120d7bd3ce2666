/*
 * Holds an AudioPlayer2 reference for its focus-listener role; the reference is never read here.
 */
package unnamed;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final AudioPlayer2 player;

    AudioFocusListener(AudioPlayer2 player) {
        this.player = player;
    }

    /**
     * 焦点变化时不做处理
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
