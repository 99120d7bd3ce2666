/*
 * Passes every audio focus change, gains and losses alike, unchanged to the Bluetooth device
 * business object, which decides how playback reacts.
 */
package unnamed;

import android.media.AudioManager;

import com.aliyun.alink.page.soundbox.bluetooth.music.BluetoothDeviceBusiness;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final BluetoothDeviceBusiness business;

    public AudioFocusListener(BluetoothDeviceBusiness business) {
        this.business = business;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        BluetoothDeviceBusiness.applyFocusChangeFor(business, focusChange);
    }
}
