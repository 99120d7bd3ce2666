/*
 * Dismisses its DevicePopWindow on any click. It behaves the same as PopWindowDismissClickListener
 * and holds no other state.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.view.DevicePopWindow;

public class PopWindowCloseClickListener implements View.OnClickListener {
    final DevicePopWindow popWindow;

    public PopWindowCloseClickListener(DevicePopWindow popWindow) {
        this.popWindow = popWindow;
    }
    @Override
    public void onClick(View v) {
        popWindow.dismiss();
    }
}
