/*
 * Holds one control command for a device: a uuid, a device type string, and a map from command
 * names to values. Pairs are added one at a time through addInstrction, which keeps only non-empty
 * pairs. toString joins all the pairs into one line for logging. getInstrction returns the live
 * map rather than a copy, so a caller's changes to it change this object.
 */
package com.aliyun.alink.page.speech.data;

import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ControlData {

    private final String TAG = ControlData.class.getName();

    public String mUUid = "";
    private String mDevicesType = "";

    private Map<String, Object> mInstrction = new HashMap<String, Object>();

    public ControlData() {
    }

    public ControlData(String uuid, String deviceType, Map<String, Object> instruction) {
        mUUid = uuid;
        mDevicesType = deviceType;
        // The given map is copied, so later changes to the caller's map do not show here; a null
        // map throws NullPointerException.
        mInstrction = new HashMap<String, Object>(instruction);
    }

    /**
     * 添加设置状态
     *
     * @param command 指令
     * @param value   值
     */
    public void addInstrction(String command, String value) {

        if (mInstrction == null) {
            mInstrction = new HashMap<String, Object>();
        }

        // Both parts must be non-null and non-empty, so ("power", "") is logged and dropped; a
        // repeated command overwrites its earlier value.
        if (!TextUtils.isEmpty(command) && !TextUtils.isEmpty(value)) {
            mInstrction.put(command, value);
        } else {
            ALog.e(TAG, "command or value must not be empty");
        }
    }

    public Map<String, Object> getInstrction() {
        return mInstrction;
    }

    public void setmDevicesType(String mDevicesType) {
        this.mDevicesType = mDevicesType;
    }

    public String getmDevicesType() {
        return mDevicesType;
    }

    @Override
    public String toString() {
        StringBuilder info = new StringBuilder("指令內容   uuid: " + mUUid + " mDevicesType:" + mDevicesType);
        Iterator iter = mInstrction.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            info.append("  " + (String) key + " :" + val);
        }
        return info.toString();
    }
}
