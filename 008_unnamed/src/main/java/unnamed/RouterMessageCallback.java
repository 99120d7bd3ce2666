/*
 * Handles Handler messages for RouterActivity by message code. Code 100 opens a page with
 * RouterDeviceFragment. Code 101 opens a page with RouterToolFragment and then an H5 view for the
 * activity's subdir. Code 102 opens a device page with the sub-device uuid in a Bundle, and other
 * codes do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.page.router.RouterActivity;
import com.aliyun.alink.page.router.device.RouterDeviceFragment;
import com.aliyun.alink.page.router.tool.RouterToolFragment;

public class RouterMessageCallback implements Handler.Callback {

    final RouterActivity activity;

    public RouterMessageCallback(RouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        Class fragmentCls = null;

        switch (msg.what) {
            case 100: {
                fragmentCls = RouterDeviceFragment.class;
                RouterActivity.openAboutPage(activity, fragmentCls);
            }
            break;
            case 101: {
                fragmentCls = RouterToolFragment.class;
                RouterActivity.openHelpPage(activity, fragmentCls);
                // gotoH5 runs after the page opener and receives the subdir as read from the
                // activity when the message arrives.
                RouterUtils.gotoH5(activity, RouterActivity.subdirOf(activity));
            }
            break;
            case 102: {
                fragmentCls = RouterDeviceFragment.class;
                Bundle deviceListBundle = new Bundle();
                deviceListBundle.putString("uuid", RouterActivity.subDeviceUuidOf(activity));
                RouterActivity.openPageWithBundle(activity, fragmentCls, deviceListBundle);
            }
            break;
            default: {

            }
            break;
        }

        // Returning true for every code, unknown ones included, tells the Handler the message has
        // been consumed.
        return true;
    }

}
