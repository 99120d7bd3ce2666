/*
 * Holds one timed appointment, a time detail plus an on/off flag, and carries both across an
 * Android Parcel. CREATOR hands each parcel to the Parcel constructor, which reads the fields back
 * in the order writeToParcel wrote them: detail first, then the flag.
 */
package com.aliyun.alink.scene.data.timing;

import android.os.Parcel;
import android.os.Parcelable;

public class TimingAppointmentData implements Parcelable {

    public TimingAppointmentTimeDetail timeDetail = null;
    public boolean isOpen = false;

    public TimingAppointmentData() {
    }

    protected TimingAppointmentData(Parcel in) {
        // The detail is rebuilt through its own class's CREATOR; a null detail written by
        // writeParcelable reads back as null.
        this.timeDetail = in.readParcelable(TimingAppointmentTimeDetail.class.getClassLoader());
        this.isOpen = in.readByte() != 0;
    }

    public TimingAppointmentData(TimingAppointmentTimeDetail detail, boolean isOpen) {
        this.timeDetail = detail;
        this.isOpen = isOpen;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.timeDetail, flags);
        // The flag is written as one byte, 1 for open and 0 for closed; the reading constructor
        // treats any non-zero byte as true.
        dest.writeByte((byte) (this.isOpen ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimingAppointmentData> CREATOR = new Creator<TimingAppointmentData>() {
        @Override
        public TimingAppointmentData createFromParcel(Parcel in) {
            return new TimingAppointmentData(in);
        }

        @Override
        public TimingAppointmentData[] newArray(int size) {
            return new TimingAppointmentData[size];
        }
    };

    @Override
    public String toString() {
        return "TimingAppointmentData{" +
                "timeDetail=" + timeDetail +
                ", isOpen=" + isOpen +
                '}';
    }
}
