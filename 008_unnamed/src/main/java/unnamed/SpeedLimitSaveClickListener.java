/*
 * Saves the subdevice speed limit. If nothing changed, the screen just closes. Otherwise a
 * download and an upload limit are derived from the switch and the selected type. Each is wrapped
 * in a CommonData with a string value and a millisecond timestamp, and both are sent as maxDlSpeed
 * and maxUlSpeed in one subdevice status update.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.router.common.data.CommonData;
import com.aliyun.alink.page.router.device.detail.LimitSpeedActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.RouterRes.Id;

public class SpeedLimitSaveClickListener implements View.OnClickListener {

    /**
     * 外部class的实例
     */
    final LimitSpeedActivity activity;

    public SpeedLimitSaveClickListener(LimitSpeedActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickSpeedLimitBtn");

        if (!LimitSpeedActivity.isSpeedChanged(activity)) {
            activity.finish();
        } else {
            int dlSpeed, ulSpeed;

            // With the limit switch off, both limits are sent as -1, whatever type is selected.
            if (!LimitSpeedActivity.getLimitSwitch(activity).isChecked()) {
                dlSpeed = -1;
                ulSpeed = -1;
            } else {
                // Each type fixes a download and upload pair. For example, video gives 1048576 and
                // 102400, and game gives 512000 and 51200. Any other type falls back to the chat
                // pair.
                switch (LimitSpeedActivity.getSelectedType(activity)) {
                    case chat:
                        dlSpeed = 50 * 1024;
                        ulSpeed = 5 * 1024;
                        break;
                    case page:
                        dlSpeed = 100 * 1024;
                        ulSpeed = 10 * 1024;
                        break;
                    case game:
                        dlSpeed = 500 * 1024;
                        ulSpeed = 50 * 1024;
                        break;
                    case video:
                        dlSpeed = 1024 * 1024;
                        ulSpeed = 100 * 1024;
                        break;
                    default:
                        dlSpeed = 50 * 1024;
                        ulSpeed = 5 * 1024;
                        break;
                }
            }

            Map<String, Object> value = new HashMap<String, Object>();
            CommonData          dlData = new CommonData();
            dlData.value = "" + dlSpeed;
            // The download and upload timestamps are taken separately, so the two "when" values
            // can differ slightly.
            dlData.when = "" + System.currentTimeMillis();
            CommonData ulData = new CommonData();
            ulData.value = "" + ulSpeed;
            ulData.when = "" + System.currentTimeMillis();
            value.put("maxDlSpeed", dlData);
            value.put("maxUlSpeed", ulData);

            RouterMtopApi.updateSubdeviceStatus(LimitSpeedActivity.getStatusListener(activity),
                    LimitSpeedActivity.getSubdeviceUuid(activity), value);
            LimitSpeedActivity.showLoading(activity, Id.waitingTip);
        }
    }

}
