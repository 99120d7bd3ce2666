package unnamed;

import android.view.View;

import com.aliyun.alink.page.health.services.dataattribution.DataAttributionActivity;

/** The data attribution page's retry button: asks for the devices and the family again. */
public class LoadRetryListener implements View.OnClickListener {
    private final DataAttributionActivity activity;

    public LoadRetryListener(DataAttributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataAttributionActivity.getLoadView(activity).showLoading(R.drawable.loadingImage, 0);
        DataAttributionActivity.getPresenter(activity).requestDeviceList();
        DataAttributionActivity.getPresenter(activity).requestFimalyMemberList(false);
    }
}
