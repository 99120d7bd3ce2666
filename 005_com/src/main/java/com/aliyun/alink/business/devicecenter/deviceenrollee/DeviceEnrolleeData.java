/*
 * Holds one discovered enrollee device: its mac, sn and model, an id built from them, product
 * display fields, and a status with a start time and extra JSON. Instances come from the public
 * constructor or from parse. parse copies the JSON fields, derives the id, then reads the status
 * part through parseDetailData. Both parse steps log and swallow errors, so a half-filled object
 * can come back. The Parcelable part writes and reads the fields in one fixed order, turning
 * status and statusExtra into strings on the way.
 */
package com.aliyun.alink.business.devicecenter.deviceenrollee;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

/**
 * 表示发现的 DeviceEnrollee 数据
 */
public class DeviceEnrolleeData implements Parcelable {

    /**
     * 唯一标示
     */
    public String id = "";

    public String mac = "";
    public String sn = "";
    public String model = "";


    public long startTime;

    /**
     * 状态
     */
    public DeviceEnrolleeStatus status = null;

    /**
     * 状态扩展数据
     */
    public JSONObject statusExtra = null;

    public String productName = "";

    public String productIcon = "";

    public String category = "";


    public DeviceEnrolleeData() {
    }

    /**
     * The id is derived here once, so later changes to mac, sn or model do not update it.
     */
    public DeviceEnrolleeData(String mac, String sn, String model) {
        this.mac = mac;
        this.sn = sn;
        this.model = model;
        buildId();
    }

    /**
     * Builds the id as model + mac + sn, skipping empty parts, and prefixes model only when mac or
     * sn gave something. For example, mac "AA", sn "01" and model "M1" give "M1AA01". With both
     * mac and sn empty the id keeps its current value and model is ignored.
     */
    private void buildId() {
        if(!TextUtils.isEmpty(mac))
            this.id = mac;
        if(!TextUtils.isEmpty(sn))
            this.id += sn;
        if(!TextUtils.isEmpty(model) && !TextUtils.isEmpty(id)) {
            this.id = model+this.id;
        }


    }
    /**
     * Status names are upper-cased before valueOf, so any letter case from the server maps to the
     * enum. A missing or unknown status throws inside the try, after startTime is already set, so
     * statusExtra is left unread.
     */
    public void parseDetailData(JSONObject data) {
        if (data != null) {
            try {
                startTime = data.getLongValue("statusStartTime");
                status = DeviceEnrolleeStatus.valueOf(data.getString("status").toUpperCase());
                statusExtra = data.getJSONObject("statusExtra");
            } catch (Exception ex){
                ALog.d("DeviceEnrolleeData", "parseDetailData(), error" + ex);
            }
        }
    }
    /**
     * Returns null only for null input. Missing keys give null fields, which buildId treats as
     * empty. buildId must run after mac, sn and model are copied.
     */
    public static DeviceEnrolleeData parse(JSONObject data) {
        if (data == null) {
            return null;
        }

        DeviceEnrolleeData deviceEnrollee = new DeviceEnrolleeData();

        try {
            deviceEnrollee.mac = data.getString("mac");
            deviceEnrollee.sn = data.getString("sn");
            deviceEnrollee.model = data.getString("model");
            deviceEnrollee.productName = data.getString("productName");
            deviceEnrollee.productIcon = data.getString("productIcon");
            // The key here is the plain "category" key.
            deviceEnrollee.category = data.getString("category");
            deviceEnrollee.buildId();
            deviceEnrollee.parseDetailData(data);
        } catch (Exception ex) {
            ALog.d("DeviceEnrolleeData", "parse(), error" + ex);
        }

        return deviceEnrollee;
    }

    @Override
    public String toString() {
        String statusStr, statusExtraStr;
        statusStr = status == null ? "": status.toString();
        statusExtraStr = statusExtra == null ? "" : statusExtra.toString();
        return "DeviceEnrolleeData: id=" + id + " status=" + statusStr + " statusExtra = " + statusExtraStr;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so changing one side without the other
     * shifts every later field.
     */
    public static final Creator<DeviceEnrolleeData> CREATOR = new Creator<DeviceEnrolleeData>() {
        @Override
        public DeviceEnrolleeData createFromParcel(Parcel source) {
            DeviceEnrolleeData deviceEnrollee = new DeviceEnrolleeData();

            deviceEnrollee.id = source.readString();
            deviceEnrollee.mac = source.readString();
            deviceEnrollee.sn = source.readString();
            deviceEnrollee.model = source.readString();
            deviceEnrollee.startTime = source.readLong();
            deviceEnrollee.productName = source.readString();
            deviceEnrollee.productIcon = source.readString();
            deviceEnrollee.category = source.readString();

            // An empty string stands for a null status. The stored value is name(), so valueOf
            // needs no case change here.
            String statusStr = source.readString();
            if (!TextUtils.isEmpty(statusStr)) {
                deviceEnrollee.status = DeviceEnrolleeStatus.valueOf(statusStr);
            }

            String str = source.readString();
            if (!TextUtils.isEmpty(str)) {
                deviceEnrollee.statusExtra = JSONObject.parseObject(str);
            }

            return deviceEnrollee;
        }

        @Override
        public DeviceEnrolleeData[] newArray(int size) {
            return new DeviceEnrolleeData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.mac);
        dest.writeString(this.sn);
        dest.writeString(this.model);
        dest.writeLong(this.startTime);
        dest.writeString(this.productName);
        dest.writeString(this.productIcon);
        dest.writeString(this.category);

        // Null status and statusExtra are written as empty strings so that every field is always
        // present; the reader maps them back to null.
        dest.writeString(this.status != null ? this.status.name() : "");
        dest.writeString(this.statusExtra != null ? this.statusExtra.toJSONString() : "");
    }
}
