/*
 * Click handler that hides the home page's message dialog view with GONE, so it also stops taking
 * layout space until it is shown again.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.main.HealthHomePageActivity;

public class HideMessageDialogListener implements View.OnClickListener {

    final HealthHomePageActivity activity;

    public HideMessageDialogListener(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.mMessageDialog.setVisibility(View.GONE);

    }
}
