/*
 * Holds one selectable value of a device property (ids, the raw value string, a display name,
 * description, device type and a delete flag) and passes it between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must read and write the same fields in the
 * same order and types, because a Parcel carries no field names.
 */
package com.aliyun.alink.page.home3.scene.business.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PropertyValues implements Parcelable {
    public long id;
    public String gmtCreeate;
    public String gmtModified;
    public long unifyPropId;
    public String value;
    public String name;
    public String description;
    public String deviceType;
    public boolean delete;

    /**
     * Leaves every field at its Java default; Props.generatorTemperaturePropertyValues builds
     * entries this way and fills in only name and value.
     */
    public PropertyValues(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both methods the same way.
     */
    protected PropertyValues(Parcel in) {
        id = in.readLong();
        gmtCreeate = in.readString();
        gmtModified = in.readString();
        unifyPropId = in.readLong();
        value = in.readString();
        name = in.readString();
        description = in.readString();
        deviceType = in.readString();
        // The boolean travels as a byte, and any non-zero byte reads back as true.
        delete = in.readByte() != 0;
    }

    /**
     * Props rebuilds its value list through this CREATOR via createTypedArrayList.
     */
    public static final Creator<PropertyValues> CREATOR = new Creator<PropertyValues>() {
        @Override
        public PropertyValues createFromParcel(Parcel in) {
            return new PropertyValues(in);
        }

        @Override
        public PropertyValues[] newArray(int size) {
            return new PropertyValues[size];
        }
    };

    @Override
    public String toString() {
        return "PropertyValues{" +
                "id=" + id +
                ", gmtCreeate='" + gmtCreeate + '\'' +
                ", gmtModified='" + gmtModified + '\'' +
                ", unifyPropId=" + unifyPropId +
                ", value='" + value + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", delete=" + delete +
                '}';
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(gmtCreeate);
        dest.writeString(gmtModified);
        dest.writeLong(unifyPropId);
        dest.writeString(value);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(deviceType);
        dest.writeByte((byte) (delete ? 1 : 0));
    }
}
