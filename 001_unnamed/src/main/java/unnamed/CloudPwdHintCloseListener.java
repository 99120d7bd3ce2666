/*
 * Closes the hint activity on any click by calling its finish; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.CloudPwdSettingHintActivity;

public class CloudPwdHintCloseListener implements View.OnClickListener {
    final CloudPwdSettingHintActivity activity;

    public CloudPwdHintCloseListener(final CloudPwdSettingHintActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
