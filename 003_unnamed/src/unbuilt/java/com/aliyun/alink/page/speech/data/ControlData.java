/*
 * Holds a device's id in mUUid, its type and a map from command names to values, and renders all
 * of them as one log line in toString.
 */
package com.aliyun.alink.page.speech.data;

import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ControlData {

    private final String TAG = ControlData.class.getName();
    public String mUUid = "";
    private String mDevicesType = "";
    private Map<String, Object> mInstrction;

    public ControlData() {
        mUUid = "";
        mInstrction = new HashMap<String, Object>();
    }

    public ControlData(String pDevicesName, String pDevicesType, Map<String, Object> pInstrction) {
        mUUid = pDevicesName;
        mDevicesType = pDevicesType;
        // The map is copied, so later changes to the caller's map do not reach this object; a null
        // map throws NullPointerException.
        mInstrction = new HashMap<>(pInstrction);
    }

    public void addInstrction(String pCommand, String pValue) {
        if (mInstrction == null) {
            mInstrction = new HashMap<String, Object>();
        }

        // A null or empty command or value is logged and dropped; a repeated command overwrites
        // its earlier value.
        if (TextUtils.isEmpty(pCommand) || TextUtils.isEmpty(pValue)) {
            ALog.e(TAG, "command or value must not be empty");
        } else {
            mInstrction.put(pCommand, pValue);
        }
    }

    public Map<String, Object> getInstrction() {
        // Returns the live map, so changes a caller makes alter this object's instructions.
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
        StringBuilder s = new StringBuilder();
        s.append("指令內容   uuid: " + mUUid + " mDevicesType:" + mDevicesType);
        Set<Map.Entry<String, Object>> allMap = mInstrction.entrySet();
        // For example, uuid "a", type "b" and {power=on} give "指令內容   uuid: a mDevicesType:b
        // power :on"; entries follow HashMap order.
        for (Map.Entry<String, Object> entry : allMap) {
            s.append("  " + entry.getKey() + " :" + entry.getValue());
        }
        return s.toString();
    }


}
