/*
 * Opens RouterDeviceDetailActivity for the tapped device row, copying the row's device data into
 * intent extras. The uuid, name, icon, MAC, band, model and type are always added. The children
 * plan flag, joined plan id and half icon URL are added only when set.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.page.router.device.adapter.RouterDeviceListAdapter;
import com.aliyun.alink.page.router.device.detail.RouterDeviceDetailActivity;

public class SubDeviceClickListener implements View.OnClickListener {

    /**
     * 外部class的实例
     */
    final RouterDeviceListAdapter.DeviceItemHolder holder;
    final RouterDeviceListAdapter          adapter;

    public SubDeviceClickListener(RouterDeviceListAdapter.DeviceItemHolder holder_,
            RouterDeviceListAdapter adapter_) {
        holder = holder_;
        adapter = adapter_;
    }

    @Override
    public void onClick(View v) {
        RouterUtils.track("clickSubDeviceItem");

        // Values are read from the holder at tap time, so they reflect the last data bound to that
        // row.
        Intent intent = new Intent(holder.adapter.context, RouterDeviceDetailActivity.class);
        intent.putExtra("subdevice_uuid", holder.deviceData.deviceUuid);
        intent.putExtra("subdevice_name", holder.deviceData.name);
        intent.putExtra("subdevice_icon", holder.deviceData.iconUrl);
        intent.putExtra("subdevice_mac", holder.deviceData.mac);
        intent.putExtra("subdevice_band", holder.deviceData.band);
        intent.putExtra("subdevice_model", holder.deviceData.model);
        intent.putExtra("subdevice_type", holder.deviceData.type);
        // TextUtils.isEmpty is true for both null and "". In either case the extra is left out,
        // and the detail screen finds no value under that key rather than an empty string.
        if (!TextUtils.isEmpty(holder.deviceData.childrenPlanFlag)) {
            intent.putExtra("subdevice_childrenplanflag", holder.deviceData.childrenPlanFlag);
        }
        if (!TextUtils.isEmpty(holder.deviceData.joinedPlanId)) {
            // The joined plan id travels under the "subdevice_childrenplanid" key.
            intent.putExtra("subdevice_childrenplanid", holder.deviceData.joinedPlanId);
        }
        if (!TextUtils.isEmpty(holder.deviceData.halfIconUrl)) {
            intent.putExtra("subdevice_halficon", holder.deviceData.halfIconUrl);
        }
        holder.adapter.context.startActivity(intent);
    }

}
