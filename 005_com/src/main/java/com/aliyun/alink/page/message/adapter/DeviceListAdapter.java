/*
 * Binds one row per device name, each with a switch that shows whether push notifications are on
 * for that device. The switch state comes from a flag map keyed by uuid, which is looked up
 * through MessageConfigure.deviceMap. Toggling a switch sends the new value for that uuid to
 * MessageRequestManager and then notifies the owner through the callback. The context passed in
 * must be a MessageSettingActivity, because the toggle handler asks it for the channel ID.
 */
package com.aliyun.alink.page.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.aliyun.alink.awidget.switchButton.SwitchButton;
import com.aliyun.alink.page.message.MessageSettingActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.AppResources;
import unnamed.MessageConfigure;
import unnamed.MessageRequestManager;

/**
 * Adapter for the per-device push switches; mDeviceList supplies the row names, while the switch
 * state and the uuid written on toggle are read from MessageConfigure.deviceMap at the same position, so
 * both lists must stay in the same order.
 */
public class DeviceListAdapter extends BaseAdapter {
    private List<String> mDeviceList;
    private Context mContext;
    /**
     * Flag values keyed by device uuid. This adapter only reads them, so a toggle never writes
     * here, and a rebound row shows whatever the map holds at that time.
     */
    private HashMap<String, Object> mDeviceNotifyFlagMap;
    /**
     * Optional; when it is null, the notification after a toggle is skipped.
     */
    private DevicePushConfigChanged mDevicePushConfigChangedCallBack;

    public DeviceListAdapter(Context context, List<String> mDeviceList, HashMap<String, Object> mDeviceNotifyFlagMap,
                             DevicePushConfigChanged mDevicePushConfigChangedCallBack) {
        this.mDeviceList = mDeviceList;
        mContext = context;
        this.mDeviceNotifyFlagMap = mDeviceNotifyFlagMap;
        this.mDevicePushConfigChangedCallBack = mDevicePushConfigChangedCallBack;
    }

    @Override
    public int getCount() {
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(AppResources.layout.item_message_setting_devicelist, null);
            viewHolder = new ViewHolder();
            viewHolder.deviceNameText = (TextView) convertView
                    .findViewById(AppResources.id.textview_item_msgsetting_devicename);
            viewHolder.notifySwitch = (SwitchButton) convertView
                    .findViewById(AppResources.id.switchbutton_item_msgsetting_select);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is removed before setChecked so that filling a recycled row does not fire
        // the previous row's listener and send a config write for the wrong device.
        viewHolder.notifySwitch.setOnCheckedChangeListener(null);
        viewHolder.deviceNameText.setText(mDeviceList.get(position));
        viewHolder.notifySwitch.setChecked(getDeviceNotifyFlag(position));
        // Each bind installs a fresh listener that holds this row's position, which is later used
        // as the deviceMap index.
        viewHolder.notifySwitch
                .setOnCheckedChangeListener(new DeviceNotifySwitchCheckedChangeListener(position));
        return convertView;
    }

    class ViewHolder {
        TextView deviceNameText;
        SwitchButton notifySwitch;

    }

    class DeviceNotifySwitchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private int index;

        public DeviceNotifySwitchCheckedChangeListener(int index) {
            this.index = index;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The cast fails unless the adapter was built with a MessageSettingActivity. The index
            // picks the uuid from deviceMap, so that list must still match the rows on screen.
            MessageRequestManager.getInstance(((MessageSettingActivity) mContext).getChannelID())
                    .putUserConfig(MessageConfigure.deviceMap.get(index).uuid, isChecked);
            if (mDevicePushConfigChangedCallBack != null) {
                mDevicePushConfigChangedCallBack.onDevicePushConfigChanged();
            }
        }

    }

    /**
     * Returns false when deviceMap is null or empty, when no flag map was given, or when the row's
     * uuid has no entry. Otherwise the stored Object is unboxed, so it must be a non-null Boolean.
     */
    private boolean getDeviceNotifyFlag(int position) {
        if (MessageConfigure.deviceMap == null || MessageConfigure.deviceMap.size() == 0) {
            return false;
        }
        if (mDeviceNotifyFlagMap == null) {
            return false;
        }
        if (mDeviceNotifyFlagMap.containsKey(MessageConfigure.deviceMap.get(position).uuid)) {
            return (boolean) mDeviceNotifyFlagMap.get(MessageConfigure.deviceMap.get(position).uuid);
        }
        return false;
    }

    /**
     * 监听设备消息推送配置项改动回调接口
     */
    public interface DevicePushConfigChanged {
        void onDevicePushConfigChanged();
    }

}
