package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.health.adapter.DeviceListAdapter;
import com.aliyun.alink.page.health.listener.RecyclerItemClickListener;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.services.dataattribution.DataAttributionActivity;

/**
 * A row of the data attribution page's device list: a device opens the member panel to pick whose
 * data it records (a device that is not this phone may also belong to no one); the last row that is
 * no device explains attribution.
 */
public class AttributionDeviceClickListener implements RecyclerItemClickListener.OnItemClickListener {
    private final DataAttributionActivity activity;

    public AttributionDeviceClickListener(DataAttributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        DeviceListAdapter adapter = DataAttributionActivity.getDevicesAdapter(activity);
        Device device = adapter.getItem(position);
        if (device.type == 0) {
            if (position == adapter.getItemCount() - 1) {
                DataAttributionActivity.showBelongDialog(activity);
            }
            return;
        }
        DataAttributionActivity.selectDevice(activity, device, position);
        boolean own = !TextUtils.isEmpty(device.deviceUUID) && device.deviceUUID.equalsIgnoreCase(activity.getPhoneUUID());
        DataAttributionActivity.getPresenter(activity).requestFimalyMemberList(!own);
        activity.panelBelong.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
