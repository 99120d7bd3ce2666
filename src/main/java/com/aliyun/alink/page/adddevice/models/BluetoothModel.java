package com.aliyun.alink.page.adddevice.models;

import android.os.Parcel;
import android.os.Parcelable;

/** A Bluetooth device found nearby: its name, product key, device name (its address) and secret. */
public class BluetoothModel implements Parcelable {
    public String name;
    public String productKey;
    public String deviceName;
    public String deviceSecret;
    public boolean canAdd = true;
    public boolean palSupported = true;

    public BluetoothModel(String name, String productKey, String deviceName, String deviceSecret) {
        this.name = name;
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.deviceSecret = deviceSecret;
    }

    protected BluetoothModel(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString());
        canAdd = in.readInt() != 0;
        palSupported = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(productKey);
        dest.writeString(deviceName);
        dest.writeString(deviceSecret);
        dest.writeInt(canAdd ? 1 : 0);
        dest.writeInt(palSupported ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BluetoothModel> CREATOR = new Creator<BluetoothModel>() {
        @Override
        public BluetoothModel createFromParcel(Parcel in) {
            return new BluetoothModel(in);
        }

        @Override
        public BluetoothModel[] newArray(int size) {
            return new BluetoothModel[size];
        }
    };

    @Override
    public String toString() {
        return "BluetoothModel[name=" + name + ", productKey=" + productKey + ", deviceName=" + deviceName + "]";
    }
}
