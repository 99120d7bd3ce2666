/*
 * Parcelable trigger of a scene: creator, a raw data string, time zone, state and type, plus scene
 * and trigger ids. getTAData turns data into a TimingAppointmentTimeDetail through
 * SceneTimeUtils.parseQuartzString and stamps the trigger's timeZone onto it. isOpen reads the
 * state string.
 */
package com.aliyun.alink.page.home3.scene.data.scenedetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.aliyun.alink.page.home3.scene.timing.data.TimingAppointmentTimeDetail;

import unnamed.SceneTimeUtils;

public class Triggers implements Parcelable {

    public String creator;
    public String data;
    public long sceneId;
    public String timeZone;
    public long id;
    public String state;
    public String triggerType;

    public Triggers() {
    }


    /**
     * Reads fields in the same order writeToParcel writes them, so both must change together.
     */
    protected Triggers(Parcel in) {
        creator = in.readString();
        data = in.readString();
        sceneId = in.readLong();
        timeZone = in.readString();
        id = in.readLong();
        state = in.readString();
        triggerType = in.readString();
    }


    /**
     * True only when state is exactly "1"; null or any other value counts as not open.
     */
    public boolean isOpen() {
        return "1".equals(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(creator);
        dest.writeString(data);
        dest.writeLong(sceneId);
        dest.writeString(timeZone);
        dest.writeLong(id);
        dest.writeString(state);
        dest.writeString(triggerType);
    }

    public static final Creator<Triggers> CREATOR = new Creator<Triggers>() {
        @Override
        public Triggers createFromParcel(Parcel in) {
            return new Triggers(in);
        }

        @Override
        public Triggers[] newArray(int size) {
            return new Triggers[size];
        }
    };

    /**
     * Parses data again on each call. The time zone is copied only when parsing yields an object,
     * and a null result is passed through to the caller.
     */
    public TimingAppointmentTimeDetail getTAData() {
        TimingAppointmentTimeDetail timingAppointmentTimeDetail = SceneTimeUtils.parseQuartzString(data);
        if (timingAppointmentTimeDetail != null) {
            timingAppointmentTimeDetail.timezone = timeZone;
        }
        return timingAppointmentTimeDetail;
    }


    @Override
    public String toString() {
        return "Triggers{" +
                "creator='" + creator + '\'' +
                ", data='" + data + '\'' +
                ", sceneId=" + sceneId +
                ", timeZone='" + timeZone + '\'' +
                ", id=" + id +
                ", state='" + state + '\'' +
                ", triggerType='" + triggerType + '\'' +
                '}';
    }
}
