/*
 * Holds an appointment's hour and minute as strings, its weekday numbers as an integer list, and a
 * timezone string, and parcels all four in a fixed order. The getters convert the time strings to
 * zero-padded text, giving an empty string on failure, or to ints, giving 0 on failure. A null or
 * non-numeric hour or minute never throws from these getters, since NumberFormatException is
 * caught.
 */
package com.aliyun.alink.page.home3.scene.timing.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TimingAppointmentTimeDetail implements Parcelable {

    String hour;
    String minute;

    List<Integer> mWeekList;

    /**
     * The constructor does not set it, so it stays null unless it is assigned directly or read
     * from a parcel.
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
        hour = in.readString();
        minute = in.readString();
        mWeekList = in.readArrayList(List.class.getClassLoader());
        timezone = in.readString();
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hour);
        dest.writeString(minute);
        // Must keep the same position as the read in the Parcel constructor; a null list is
        // written as null and read back as null.
        dest.writeList(mWeekList);
        dest.writeString(timezone);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getHour() {
        return hour;
    }

    /**
     * "7" gives "07", while "abc" or null gives "".
     */
    public String getStringFormatHour(){
        try {
            return String.format("%02d",Integer.parseInt(hour));
        }catch (Exception e){

        }
        return "";
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMinute() {
        return minute;
    }

    /**
     * "12" gives 12; an empty, null or non-numeric minute gives 0.
     */
    public int getIntFormatMinute() {
        int minuteInt = 0;
        try {
            minuteInt = Integer.parseInt(minute);
        }catch (Exception e){

        }
        return minuteInt;
    }
    public int getIntFormatHour() {
        int hourInt = 0;
        try {
            hourInt = Integer.parseInt(hour);
        }catch (Exception e){

        }
        return hourInt;
    }

    public String getStringFormatMinute(){
        try {
            return String.format("%02d",Integer.parseInt(minute));
        }catch (Exception e){

        }
        return "";
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public List<Integer> getWeekList() {
        return mWeekList;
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
