/*
 * Toggles playback for one radio sub-item when its view is tapped. It chooses pause, resume or a
 * fresh play by comparing the item with the device's current collection id and play status.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.uikit.model.SubItem;

class MusicRadioItemClickListener implements View.OnClickListener {
    final ContentMusicRadioViewProvider provider;
    final SubItem item;

    MusicRadioItemClickListener(ContentMusicRadioViewProvider provider, SubItem item) {
        this.provider = provider;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        // Example: tapping item 42 while the device reports collection 42 playing pauses it, and
        // with 42 paused it resumes. If the device is on collection 7, in any state, item 42
        // starts playing.
        if (item.getId() == DeviceState.deviceStatus.getItemCollectionId() &&
                DeviceState.deviceStatus.getPlayStatusValue() == DeviceStatus.STATUS_PLAY) {
            // pause
            provider.pause();
        } else if (item.getId() == DeviceState.deviceStatus.getItemCollectionId() &&
                DeviceStatus.STATUS_PAUSE == DeviceState.deviceStatus.getPlayStatusValue()) {
            // resume
            provider.play();
        } else {
            // play
            provider.playItem(item);
        }
    }
}
