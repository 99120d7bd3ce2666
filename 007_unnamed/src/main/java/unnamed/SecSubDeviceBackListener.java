/*
 * Title bar listener that finishes SecSubDeviceListActivity when the back action fires, then
 * returns false from onBackStack.
 */
package unnamed;

import com.aliyun.alink.page.common.listener.OnTitleBarListener;
import com.aliyun.alink.page.security.activity.SecSubDeviceListActivity;

public class SecSubDeviceBackListener implements OnTitleBarListener {
    final SecSubDeviceListActivity activity;

    public SecSubDeviceBackListener(SecSubDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBackStack() {
        activity.finish();
        return false;
    }
}
