/*
 * Shared click handler for content sub-item views. It reads the SubItem from the clicked view's
 * tag, then pauses, resumes or starts a quick play, depending on whether that item is the device's
 * current collection and on its play status.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.uikit.model.SubItem;

class SubItemClickListener implements View.OnClickListener {
    final ContentViewProvider provider;

    SubItemClickListener(ContentViewProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {
        // Relies on ContentViewProvider.bindView having set the tag to the SubItem; any other tag
        // fails this cast.
        SubItem item = (SubItem) v.getTag();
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
            provider.quickPlay(item);
        }
    }
}
