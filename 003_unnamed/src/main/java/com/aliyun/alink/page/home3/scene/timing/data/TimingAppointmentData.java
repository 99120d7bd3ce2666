/*
 * Parcelable pairing of a TimingAppointmentTimeDetail with an on/off flag, one per timing list
 * row. writeToParcel writes the nested detail and then the flag as a single byte, 1 or 0, and the
 * Parcel constructor reads both back in the same order. A null detail is written and read back as
 * null.
 */
package com.aliyun.alink.page.home3.scene.timing.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TimingAppointmentData implements Parcelable {
    public TimingAppointmentTimeDetail timeDetail;
    /**
     * Defaults to off; the list adapter's switch sets it directly.
     */
    public boolean isOpen = false;

    public TimingAppointmentData(){

    }

    public TimingAppointmentData(TimingAppointmentTimeDetail timeDetail, boolean isOpen) {
        this.timeDetail = timeDetail;
        this.isOpen = isOpen;
    }

    protected TimingAppointmentData(Parcel in) {
        timeDetail = in.readParcelable(TimingAppointmentTimeDetail.class.getClassLoader());
        // Any nonzero byte reads as true, matching the 1 written for true.
        isOpen = in.readByte() != 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(timeDetail, flags);
        dest.writeByte((byte) (isOpen ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static field, named exactly CREATOR, to rebuild instances and arrays.
     */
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
