/*
 * Lays out device notification switches for a ListView, either as one flat list or split into room
 * sections. Devices arrive as per-room groups with a parallel list of room names. needSplite picks
 * the layout, and getCount, getItemViewType and getIndexByPosition walk the groups with the same
 * offset arithmetic, so a position maps to the same header or device in each. getView binds each
 * device row to a switch whose state comes from the notify-flag map. Toggling a switch sends a
 * per-device config request through the hosting activity.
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
import com.aliyun.alink.page.message.data.MsgDeviceData;

import java.util.HashMap;
import java.util.List;

import unnamed.MessageConfigure;
import unnamed.MessageRequestManager;
import unnamed.ResourceIds;

public class MsgSettingAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Devices grouped by room; group i pairs with roomList entry i, and a null group is skipped
     * without shifting that pairing.
     */
    private List<List<MsgDeviceData>> mDeviceRoomList = null;
    private List<String> roomList = null;

    /**
     * Per-device notification state keyed by uuid, read when binding each switch.
     */
    private HashMap<String, Boolean> mDeviceNotifyFlagMap = null;

    /**
     * Keeps references to the caller's lists and map rather than copies.
     */
    public MsgSettingAdapter(List<List<MsgDeviceData>> datas, List<String> roomlist, Context context, HashMap<String, Boolean> map) {
        this.mDeviceRoomList = datas;
        this.roomList = roomlist;
        this.context = context;
        this.mDeviceNotifyFlagMap = map;
    }

    /**
     * True means the sectioned layout with header rows. It is false only when there are no room
     * names and exactly one device group, which is then shown flat; a null group list also yields
     * true.
     */
    private boolean needSplite() {
        if ((roomList != null && roomList.size() != 0) || mDeviceRoomList == null || mDeviceRoomList.size() != 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getCount() {
        int rt = 0;
        // Flat mode counts only the single group's devices. Sectioned mode adds one header row per
        // non-null group, so groups of 2 and 3 devices give (2+1)+(3+1)=7 rows.
        if (!needSplite()) {
            rt = mDeviceRoomList.get(0).size();
        } else {
            if (mDeviceRoomList != null) {
                rt = 0;
                for (int i = 0; i < mDeviceRoomList.size(); i++) {
                    if (mDeviceRoomList.get(i) != null) {
                        rt += mDeviceRoomList.get(i).size();
                        rt += 1;
                    }
                }
            }
        }

        return rt;
    }

    /**
     * Rows are resolved through getIndexByPosition instead, so item and id are fixed placeholders.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder2 deviceViewHolder = null;
        HintViewHolder hintViewHolder = null;
        // Type 0 is a device row and type 1 a room-name header; a recycled convertView of a type
        // carries the matching holder in its tag.
        int viewType = getItemViewType(position);

        // A fresh view gets its holder stored as the tag, so later reuse skips the findViewById
        // lookups.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            if (viewType == 0) {
                convertView = inflater.inflate(ResourceIds.Layout.item_message_setting_devicelist, null);
                deviceViewHolder = new DeviceViewHolder2();
                deviceViewHolder.deviceName = (TextView) convertView.findViewById(ResourceIds.ViewIds.textview_item_msgsetting_devicename);
                deviceViewHolder.notifySwitch = (SwitchButton) convertView.findViewById(ResourceIds.ViewIds.switchbutton_item_msgsetting_select);
                convertView.setTag(deviceViewHolder);

            } else if (1 == viewType) {
                convertView = inflater.inflate(ResourceIds.Layout.listview_msg_hint, null);
                hintViewHolder = new HintViewHolder();
                hintViewHolder.hintText = (TextView) convertView.findViewById(ResourceIds.ViewIds.textview_list_msg_hint);
                convertView.setTag(hintViewHolder);
            }

        } else {
            if (viewType == 0) {
                deviceViewHolder = (DeviceViewHolder2) convertView.getTag();
            } else if (1 == viewType) {
                hintViewHolder = (HintViewHolder) convertView.getTag();
            }
        }

        if (viewType == 0) {
            MsgDeviceData data = (MsgDeviceData) getIndexByPosition(position);
            // With the listener detached, restoring the recycled switch's state below cannot send
            // a config request for the wrong device.
            deviceViewHolder.notifySwitch.setOnCheckedChangeListener(null);
            deviceViewHolder.deviceName.setText(data.deviceName);
            // 状态
            deviceViewHolder.notifySwitch.setChecked(getDeviceNotifyFlag(data.uuid));
            // A new listener is bound on every bind, so it always refers to the device now shown
            // in this row.
            deviceViewHolder.notifySwitch.setOnCheckedChangeListener(new DeviceSwitchCheckedChangeListener(data));
        } else if (viewType == 1) {
            // For a header row the resolved object is the room name.
            String hint = (String) getIndexByPosition(position);
            hintViewHolder.hintText.setText(hint);
        }
        return convertView;
    }

    /**
     * Returns a room name String for a header position, a MsgDeviceData for a device position, or
     * null past the end. In sectioned mode each non-null group takes one header slot at offset,
     * followed by its devices. With groups of 2 and 3, position 4 passes group 0 (offset becomes
     * 3), misses the header at 3, and lands on index 0 of group 1.
     */
    private Object getIndexByPosition (int position) {
        int offset = 0;

        if (needSplite()) {
            for (int i = 0; i < mDeviceRoomList.size(); i++) {
                if (mDeviceRoomList.get(i) == null) {
                    continue;
                }
                if (position == offset) {
                    // The name is looked up by group index i, so roomList needs an entry at every
                    // index that holds a non-null group.
                    return roomList.get(i);
                }
                offset++;

                if (position - offset >= 0 && position - offset < mDeviceRoomList.get(i).size()) {
                    return mDeviceRoomList.get(i).get(position - offset);
                }

                offset += mDeviceRoomList.get(i).size();
            }
        } else {
            // Flat mode maps the position straight into the single group.
            return mDeviceRoomList.get(0).get(position);
        }

        return null;
    }

    /**
     * Two types let the ListView keep headers and device rows in separate recycle pools.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int rt = 0;

        if (needSplite()) {
            if (mDeviceRoomList != null) {
                int offset = 0;

                for (int i = 0; i < mDeviceRoomList.size(); i++) {
                    if (mDeviceRoomList.get(i) == null) {
                        continue;
                    }
                    if (position == offset) {
                        return 1;
                    }
                    offset++;

                    if (position - offset >= 0 && position - offset < mDeviceRoomList.get(i).size()) {
                        return 0;
                    }

                    offset += mDeviceRoomList.get(i).size();
                }
            }
            rt = 2;
        }

        return rt;
    }

    /**
     * Captures the device at bind time, so a toggle reports that device's uuid.
     */
    class DeviceSwitchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private MsgDeviceData data;

        public DeviceSwitchCheckedChangeListener(MsgDeviceData data) {
            this.data = data;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The context must be a MessageSettingActivity: it supplies the channel ID for the
            // request manager and shows the loading dialog right after the request is issued.
            MessageRequestManager.getInstance((((MessageSettingActivity) context).getChannelID())).putUserConfig(data.uuid, isChecked);
            ((MessageSettingActivity) context).showLoadingDialog();
        }
    }

    /**
     * Caches the row's views so binding does not repeat findViewById.
     */
    class DeviceViewHolder2 {
        TextView deviceName;
        SwitchButton notifySwitch;
    }

    class HintViewHolder {
        TextView hintText;
    }

    /**
     * Returns false whenever MessageConfigure.deviceMap is null or empty, even if the local map
     * has an entry. Otherwise it reads the local map, and an unknown uuid also gives false (switch
     * off).
     */
    private boolean getDeviceNotifyFlag(String uuid) {
        if (MessageConfigure.deviceMap == null || MessageConfigure.deviceMap.size() == 0) {
            return false;
        }

        if (mDeviceNotifyFlagMap != null && mDeviceNotifyFlagMap.containsKey(uuid)) {
            return mDeviceNotifyFlagMap.get(uuid).booleanValue();
        }

        return false;
    }
}
