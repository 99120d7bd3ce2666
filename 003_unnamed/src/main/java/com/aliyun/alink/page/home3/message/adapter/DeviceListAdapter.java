/*
 * Backs a list of device rows, each showing a name from the supplied list and a switch whose state
 * comes from the notify-flag map. The flag is looked up by the uuid at the same index in
 * MessageConfigure.deviceMap. Toggling a switch writes the new flag to MessageQueryServer under
 * that uuid, using the channel ID of the hosting MessageSettingActivity. It then tells the
 * optional DevicePushConfigChanged callback. The adapter holds the caller's list and map by
 * reference, so later changes to them show on the next refresh.
 */
package com.aliyun.alink.page.home3.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.page.home3.message.MessageSettingActivity;
import com.aliyun.alink.page.message.data.DevicesDTO;

import java.util.HashMap;
import java.util.List;

import unnamed.MessageCache;
import unnamed.MessageConfigure;
import unnamed.MessageQueryServer;
import unnamed.ResourceIds3;

public class DeviceListAdapter extends BaseAdapter {
    private List<String> mDeviceList = null;
    /**
     * Keyed by device uuid. Values are unboxed to boolean when read, so each stored value must be
     * a non-null Boolean.
     */
    private HashMap<String, Object> mDeviceNotifyFlagMap = null;
    private DevicePushConfigChanged mDevicePushConfigChangedCallBack = null;
    private Context mContext;

    /**
     * The context must be a MessageSettingActivity, because the switch listener casts it to get
     * the channel ID. The callback may be null.
     */
    public DeviceListAdapter(Context context, List<String> deviceList,
                             HashMap<String, Object> deviceNotifyFlagMap,
                             DevicePushConfigChanged devicePushConfigChangedCallBack) {
        this.mDeviceList = deviceList;
        this.mContext = context;
        this.mDeviceNotifyFlagMap = deviceNotifyFlagMap;
        this.mDevicePushConfigChangedCallBack = devicePushConfigChangedCallBack;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return mDeviceList == null ? 0 : mDeviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DeviceViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.AttrIds2.deviceSettingItem, null);
            holder = new DeviceViewHolder();
            holder.text = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.deviceNameText);
            holder.notifySwitch = (SwitchButton) convertView.findViewById(ResourceIds3.DrawableIds.deviceNotifySwitch);
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }

        // Detach the old listener before setChecked. Otherwise setting the state of a recycled
        // switch would fire the previous row's listener and write a config change for the wrong
        // device.
        holder.notifySwitch.setOnCheckedChangeListener(null);

        holder.text.setText(mDeviceList.get(position));
        holder.notifySwitch.setChecked(getDeviceNotifyFlag(position));

        // A new listener per bind captures this row's position, which indexes
        // MessageConfigure.deviceMap when the user toggles.
        holder.notifySwitch.setOnCheckedChangeListener(new DeviceNotifySwitchCheckedChangeListener(position));
        return convertView;
    }

    /**
     * Reads the flag by index into MessageConfigure.deviceMap, not mDeviceList, so both lists must
     * stay in the same order and length; an empty cache or null map means off.
     */
    private boolean getDeviceNotifyFlag(int position) {
        if (MessageConfigure.deviceMap == null || MessageConfigure.deviceMap.size() == 0) {
            return false;
        }
        if (mDeviceNotifyFlagMap == null) {
            return false;
        }

        if (mDeviceNotifyFlagMap.containsKey(MessageConfigure.deviceMap.get(position).uuid)) {
            return (boolean)mDeviceNotifyFlagMap.get(MessageConfigure.deviceMap.get(position).uuid);
        } else {
            return false;
        }
    }

    class DeviceViewHolder {
        TextView text;
        SwitchButton notifySwitch;
    }

    class DeviceNotifySwitchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private int index;
        public DeviceNotifySwitchCheckedChangeListener(int index) {
            this.index = index;
        }
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // The uuid is read at toggle time, so deviceMap must still hold this index in the same
            // order as the shown list.
            MessageQueryServer.getInstance(((MessageSettingActivity)mContext).getChannelID()).putUserConfig(MessageConfigure.deviceMap.get(index).uuid, isChecked);

            if (mDevicePushConfigChangedCallBack != null) {
                mDevicePushConfigChangedCallBack.onDevicePushConfigChanged();
            }
        }
    }

    /**
     * Implemented by the owner to learn that a device's push setting was just written. It is
     * called after putUserConfig on each user toggle.
     */
    public interface DevicePushConfigChanged {
        public void onDevicePushConfigChanged();
    }
}
