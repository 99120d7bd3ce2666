/*
 * Parcelable pair of a plugin name and a sort order, comparable so that lists sort by ascending
 * sortOrder.
 */
package com.aliyun.alink.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanPluginBean implements Parcelable, Comparable {
    public String name;
    public int sortOrder;

    public ScanPluginBean(String name, int sortOrder) {
        this.name = name;
        this.sortOrder = sortOrder;
    }

    /**
     * Reads fields in the order writeToParcel writes them, string then int; changing one order
     * without the other breaks restored beans.
     */
    protected ScanPluginBean(Parcel in) {
        name = in.readString();
        sortOrder = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeInt(sortOrder);
    }

    public static final Creator<ScanPluginBean> CREATOR = new Creator<ScanPluginBean>() {
        @Override
        public ScanPluginBean createFromParcel(Parcel in) {
            return new ScanPluginBean(in);
        }

        @Override
        public ScanPluginBean[] newArray(int size) {
            return new ScanPluginBean[size];
        }
    };

    @Override
    public int compareTo(Object o) {
        // Casts without a check, so comparing to any other type throws ClassCastException; e.g.
        // sortOrder 3 against 5 gives -2, placing this bean first.
        ScanPluginBean other = (ScanPluginBean) o;
        return this.sortOrder - other.sortOrder;
    }
}
