/*
 * Turns a click on a PopWindowItem into a call on the DevicePopWindow's mOnPopEventListener. It
 * hands over the SecPlayerParams bound at construction instead of the clicked view, so the popup's
 * listener receives the parameters tied to that entry.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.models.SecPlayerParams;
import com.aliyun.alink.page.security.view.DevicePopWindow;
import com.aliyun.alink.page.security.view.PopWindowItem;

public class PopItemEventListener implements PopWindowItem.OnPopItemEventListener {
    final DevicePopWindow popWindow;
    final SecPlayerParams params;

    public PopItemEventListener(DevicePopWindow devicePopWindow, SecPlayerParams params) {
        this.popWindow = devicePopWindow;
        this.params = params;
    }
    @Override
    public void onItemClick(View view) {
        if (popWindow.mOnPopEventListener != null) {
            popWindow.mOnPopEventListener.onItemClick(params);
        }
    }
}
