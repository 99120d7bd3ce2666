/*
 * Stores a time as hour and minute strings, a list of integers kept as the week list and an
 * optional timezone, and carries them across an Android Parcel. Parcel reads are positional, so
 * the Parcel constructor and writeToParcel must change together. The getters either return the raw
 * strings or parse them, turning any parse failure into 0 or an empty string instead of throwing.
 */
package com.aliyun.alink.scene.data.timing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TimingAppointmentTimeDetail implements Parcelable {

    String hour;
    String minute;
    List<Integer> mWeekList;
    /**
     * No constructor argument sets the timezone; it stays null unless assigned directly or read
     * from a Parcel.
     */
    public String timezone;

    public TimingAppointmentTimeDetail(String hour, String minute, List<Integer> weekList) {
        this.hour = hour;
        this.minute = minute;
        this.mWeekList = weekList;
    }

    /**
     * Reads follow the writeToParcel order: hour, minute, week list, timezone.
     */
    protected TimingAppointmentTimeDetail(Parcel in) {
        this.hour = in.readString();
        this.minute = in.readString();
        // The week list comes back as a new ArrayList whatever List type was written, and a null
        // list written by writeList reads back as null.
        this.mWeekList = in.readArrayList(List.class.getClassLoader());
        this.timezone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hour);
        dest.writeString(this.minute);
        dest.writeList(this.mWeekList);
        dest.writeString(this.timezone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimingAppointmentTimeDetail> CREATOR = new Creator<TimingAppointmentTimeDetail>() {
        @Override
        public TimingAppointmentTimeDetail createFromParcel(Parcel in) {
            return new TimingAppointmentTimeDetail(in);
        }

        @Override
        public TimingAppointmentTimeDetail[] newArray(int size) {
            return new TimingAppointmentTimeDetail[size];
        }
    };

    public String getHour() {
        return this.hour;
    }

    /**
     * Pads to at least two digits, so "7" gives "07"; a null or non-numeric hour makes parseInt
     * throw, and the caught error leaves "".
     */
    public String getStringFormatHour() {
        String strFormatHour = "";
        try {
            int iHour = Integer.parseInt(this.hour);
            strFormatHour = String.format("%02d", iHour);
        } catch (Exception e) {
        }
        return strFormatHour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return this.minute;
    }

    /**
     * A null or non-numeric minute yields 0, the same result as "0", so callers cannot tell the
     * two apart.
     */
    public int getIntFormatMinute() {
        int iMinute = 0;
        try {
            iMinute = Integer.parseInt(this.minute);
        } catch (Exception e) {
        }
        return iMinute;
    }

    /**
     * Same parsing as the minute getter: "9" gives 9, while null or "ab" gives 0.
     */
    public int getIntFormatHour() {
        int hour = 0;
        try {
            hour = Integer.parseInt(this.hour);
        } catch (Exception e) {
        }
        return hour;
    }

    /**
     * %02d only sets a minimum width, so "5" gives "05" but "123" stays "123"; unparsable text
     * gives "".
     */
    public String getStringFormatMinute() {
        String strFormatMinute = "";
        try {
            int iMinute = Integer.parseInt(this.minute);
            strFormatMinute = String.format("%02d", iMinute);
        } catch (Exception e) {
        }
        return strFormatMinute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Integer> getWeekList() {
        return this.mWeekList;
    }

    public void setWeekList(List<Integer> weekList) {
        this.mWeekList = weekList;
    }

    @Override
    public String toString() {
        return "TimingAppointmentTimeDetail{" +
                "hour='" + hour + '\'' +
                ", minute='" + minute + '\'' +
                ", mWeekList=" + mWeekList +
                ", timezone='" + timezone + '\'' +
                '}';
    }
}
