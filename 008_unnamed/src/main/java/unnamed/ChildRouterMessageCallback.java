/*
 * Handles Handler messages for ChildRouterActivity, turning each message code into a page change
 * through the activity's static helpers. Code 100 may first request a UI model and show a loading
 * indicator before opening a page. Code 101 opens a page and then an H5 view for the activity's
 * subdir. Code 102 passes the sub-device uuid in a Bundle, and other codes do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.page.router.ChildRouterActivity;
import com.aliyun.alink.page.router.device.RouterDeviceFragment;
import com.aliyun.alink.page.router.tool.RouterToolFragment;

public class ChildRouterMessageCallback implements Handler.Callback {

    final ChildRouterActivity activity;

    public ChildRouterMessageCallback(ChildRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Class fragmentCls = null;
        switch (msg.what) {
            case 100: {
                // The model request and the loading indicator are issued only when the router
                // version supports model switching. The page is opened either way.
                if (RouterUtils.isRouterVersionSupportModelSwitch()) {
                    RouterMtopApi.requestUIModel(ChildRouterActivity.businessOf(activity), RouterUtils.uuid);
                    ChildRouterActivity.showLoadingFor(activity, R.string.router_refresh_doing);
                }
                fragmentCls = RouterDeviceFragment.class;
                ChildRouterActivity.openSettingPage(activity, fragmentCls);

            }
            break;
            case 101: {
                fragmentCls = RouterToolFragment.class;
                ChildRouterActivity.openAboutPage(activity, fragmentCls);
                // gotoH5 runs after the page opener and receives the subdir as read from the
                // activity when the message arrives.
                RouterUtils.gotoH5(activity, ChildRouterActivity.subdirOf(activity));
            }
            break;
            case 102: {
                fragmentCls = RouterDeviceFragment.class;
                Bundle deviceListBundle = new Bundle();
                // The sub-device uuid is stored under the key "uuid", so the opened page must read
                // it with that same key.
                deviceListBundle.putString("uuid", ChildRouterActivity.subDeviceUuidOf(activity));
                ChildRouterActivity.openPageWithBundle(activity, fragmentCls, deviceListBundle);
            }
            break;
            default: {

            }
            break;
        }
        // Every code, unknown ones included, returns true, which tells the Handler the message has
        // been consumed.
        return true;
    }

}
