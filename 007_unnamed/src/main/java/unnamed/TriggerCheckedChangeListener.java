/*
 * Forwards a TriggerItem's checked change to the ModeSettingItem's mModeSettingEventListener when
 * one is set, then always calls switchButton with the new state, so the item updates even when no
 * listener is set.
 */
package unnamed;

import android.widget.CompoundButton;

import com.aliyun.alink.page.security.view.ModeSettingItem;
import com.aliyun.alink.page.security.view.TriggerItem;

public class TriggerCheckedChangeListener implements TriggerItem.OnTriggerEventListener {
    final ModeSettingItem modeSettingItem;

    public TriggerCheckedChangeListener(ModeSettingItem modeSettingItem) {
        this.modeSettingItem = modeSettingItem;
    }

    @Override
    public void onButtonCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (modeSettingItem.mModeSettingEventListener != null) {
            modeSettingItem.mModeSettingEventListener.onButtonCheckedChanged(buttonView, isChecked);
        }
        modeSettingItem.switchButton(isChecked);
    }
}
