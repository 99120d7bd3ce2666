/*
 * Routes taps on the Wi-Fi settings screen to the next screen. The 2.4G and 5G password items both
 * open WifiPasswordSettingActivity and differ only in their key_type extra. The two web items open
 * the same URL, taken from the activity, through a custom intent action.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.aliyun.alink.page.router.setting.detail.WifiPasswordSettingActivity;
import com.aliyun.alink.page.router.setting.detail.WifiSettingActivity;

import unnamed.RouterRes.Ids;

public class RouterClickListener2 implements View.OnClickListener {

    /**
     * 外部class的实例
     */
    final WifiSettingActivity activity;

    public RouterClickListener2(WifiSettingActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == Ids.wifiPassword24gItem) {
            RouterUtils.track("clickWifiPwdSetItem");
            Intent intent = new Intent(activity, WifiPasswordSettingActivity.class);
            // "type_24g" is the string WifiPasswordSaveClickListener tests the wifi type against
            // to pick the 24g keys. Any other value, such as "type_5g", selects the 5g keys.
            intent.putExtra("key_type", "type_24g");
            activity.startActivity(intent);
        } else if (id == Ids.wifiPassword5gItem) {
            RouterUtils.track("clickWifiPwdSetItem");
            Intent intent = new Intent(activity, WifiPasswordSettingActivity.class);
            intent.putExtra("key_type", "type_5g");
            activity.startActivity(intent);
        } else if (id == Ids.wifiWeb24gItem) {
            Uri uri = Uri.parse(WifiSettingActivity.getWebUrl(activity));
            // This is an implicit intent, so if no installed activity handles this action,
            // startActivity throws ActivityNotFoundException.
            Intent intent = new Intent("com.aliyun.alink.action.navigation.web", uri);
            activity.startActivity(intent);
        } else if (id == Ids.wifiWeb5gItem) {
            Uri uri = Uri.parse(WifiSettingActivity.getWebUrl(activity));
            Intent intent = new Intent("com.aliyun.alink.action.navigation.web", uri);
            activity.startActivity(intent);
        }
    }
}
