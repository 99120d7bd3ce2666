/*
 * One selectable value of a device property, with its id, unified property id, value text, name
 * and description, made Parcelable so it can be passed inside a Parcel. writeToParcel and the
 * Parcel constructor handle the same five fields in the same order, id, unifyPropId, value, name,
 * description, and that order must match on both sides. focusable is not written, so a copy read
 * back from a Parcel starts with focusable true.
 */
package com.aliyun.alink.scene.data.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PropertyValues implements Parcelable {
    public long id;
    public long unifyPropId;
    public String value;
    public String name;
    public String description;

    /**
     * Left out of both the Parcel and clone, so every copy starts at true.
     */
    public boolean focusable = true;

    public PropertyValues(){
    }

    protected PropertyValues(Parcel in) {
        id = in.readLong();
        unifyPropId = in.readLong();
        value = in.readString();
        name = in.readString();
        description = in.readString();
    }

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

    /**
     * Uses description, then name, and falls back to a fixed placeholder text when both are empty.
     */
    public String getPropertyDescription() {
        if (!TextUtils.isEmpty(description)) {
            return description;
        } else if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            return "未知属性";
        }
    }

    /**
     * Copies the five parcelled fields into a new object; focusable keeps its default of true.
     */
    @Override
    protected Object clone() {
        PropertyValues propertyValues = new PropertyValues();
        propertyValues.id = this.id;
        propertyValues.unifyPropId = this.unifyPropId;
        propertyValues.value = this.value;
        propertyValues.name = this.name;
        propertyValues.description = this.description;
        return propertyValues;
    }

    @Override
    public String toString() {
        return "PropertyValues{" +
                "id=" + id +
                ", unifyPropId=" + unifyPropId +
                ", value='" + value + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because only longs and strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(unifyPropId);
        dest.writeString(value);
        dest.writeString(name);
        dest.writeString(description);
    }
}
