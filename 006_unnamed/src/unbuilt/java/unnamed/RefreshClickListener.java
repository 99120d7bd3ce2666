/*
 * Click handler that reloads the device list through the presenter taken from the activity. This
 * restarts both device loads in the model, and the panel is rebuilt once both loads finish.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.main.dataattribution.DataAttributionActivity;

public class RefreshClickListener implements View.OnClickListener
{
    final DataAttributionActivity activity;

    public RefreshClickListener(DataAttributionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((DataAttributionPresenter) DataAttributionActivity.getMemberPresenter(activity)).requestDeviceList();
    }
}
