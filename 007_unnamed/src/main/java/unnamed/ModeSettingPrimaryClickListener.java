/*
 * Reports a click on a ModeSettingItem to its mModeSettingEventListener as code 101. The secondary
 * handler sends 102 instead, which lets the listener tell the two controls apart.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.view.ModeSettingItem;

public class ModeSettingPrimaryClickListener implements View.OnClickListener {
    final ModeSettingItem modeSettingItem;

    public ModeSettingPrimaryClickListener(ModeSettingItem modeSettingItem) {
        this.modeSettingItem = modeSettingItem;
    }

    @Override
    public void onClick(View view) {
        if (modeSettingItem.mModeSettingEventListener != null) {
            modeSettingItem.mModeSettingEventListener.onItemClick(101);
        }
    }
}
