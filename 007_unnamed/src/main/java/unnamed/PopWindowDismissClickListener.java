/*
 * Click handler whose only action is to dismiss the DevicePopWindow it was built with, whichever
 * view received the click.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.security.view.DevicePopWindow;

public class PopWindowDismissClickListener implements View.OnClickListener {
    final DevicePopWindow popWindow;

    public PopWindowDismissClickListener(DevicePopWindow popWindow) {
        this.popWindow = popWindow;
    }
    @Override
    public void onClick(View v) {
        popWindow.dismiss();
    }
}
