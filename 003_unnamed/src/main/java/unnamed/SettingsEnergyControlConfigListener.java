/*
 * Config center callback that shows or hides the settings activity's energy control entry
 * according to the "energyControl" config object.
 */
package unnamed;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.configcenter.AConfigCenter;
import com.aliyun.alink.page.home3.settings.SettingsActivity;

public class SettingsEnergyControlConfigListener implements AConfigCenter.IAConfigCenterListener {
    final SettingsActivity activity;

    public SettingsEnergyControlConfigListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onResult(boolean hasUpdate) {
        // hasUpdate is not consulted: the config object is read and applied on every result,
        // whether or not it changed.
        JSONObject data = AConfigCenter.getInstance().getConfigDataObject("energyControl");
        // The view is hidden when config is missing or "enable" is not true.
        if (data == null || !data.getBooleanValue("enable")) {
            SettingsActivity.getEnergyControlView(this.activity).setVisibility(View.GONE);
        } else {
            SettingsActivity.getEnergyControlView(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
