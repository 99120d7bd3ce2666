/*
 * Click handler built with a DevicePopWindow. Its onClick body is empty, so a view given this
 * listener takes taps with no resulting action.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.view.DevicePopWindow;

public class PopWindowNoopClickListener implements View.OnClickListener {
    final DevicePopWindow popWindow;

    public PopWindowNoopClickListener(DevicePopWindow devicePopWindow) {
        this.popWindow = devicePopWindow;
    }
    // Consumes the click without doing anything
    @Override
    public void onClick(View v) {

    }
}
