/*
 * Handles taps on the device list. A type 0 row does nothing unless it is the last row, which
 * opens the belong dialog. A device row records the device, its position and its current auid on
 * the activity, requests the member list and shows the belong panel.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.health.listener.RecyclerItemClickListener;
import com.aliyun.alink.page.health.main.dataattribution.DataAttributionActivity;
import com.aliyun.alink.page.health.models.Device;

public class DataItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    final DataAttributionActivity activity;

    public DataItemClickListener(DataAttributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int pos) {
        Device device = DataAttributionActivity.getDeviceAdapter(activity).getItem(pos);
        // type 0 marks header and hint rows
        if (device.type == 0) {
            // Only the final row, the footer appended by the model, reacts among the type 0 rows.
            if (pos == DataAttributionActivity.getDeviceAdapter(activity).getItemCount() - 1) {
                DataAttributionActivity.openBelongDialog(activity);
            }
        } else {
            DataAttributionActivity.setSelectedDevice(activity, device);
            DataAttributionActivity.setSelectedIndex(activity, pos);
            DataAttributionActivity.setPendingDeviceUuid(activity, device.auid);
            // The phone test compares deviceUUID with the activity's phone UUID, ignoring case.
            // The negated value is passed on, so the unassigned option is offered only for devices
            // other than this phone.
            boolean isPhone = !TextUtils.isEmpty(device.deviceUUID) && device.deviceUUID.equalsIgnoreCase(activity.getPhoneUUID());
            ((DataAttributionPresenter) DataAttributionActivity.getPresenter(activity)).requestFimalyMemberList(!isPhone);
            activity.belongPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemLongClick(View view, int pos) {

    }
}
