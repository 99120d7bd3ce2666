/*
 * Paired with ModeSettingPrimaryClickListener: it reports code 102 rather than 101 to the
 * ModeSettingItem's mModeSettingEventListener, and does nothing when that listener is null.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.view.ModeSettingItem;

public class ModeSettingSecondaryClickListener implements View.OnClickListener {
    final ModeSettingItem modeSettingItem;

    public ModeSettingSecondaryClickListener(ModeSettingItem modeSettingItem) {
        this.modeSettingItem = modeSettingItem;
    }
    @Override
    public void onClick(View view) {
        if (modeSettingItem.mModeSettingEventListener != null) {
            modeSettingItem.mModeSettingEventListener.onItemClick(102);
        }
    }
}
