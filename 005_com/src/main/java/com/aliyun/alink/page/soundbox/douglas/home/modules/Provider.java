/*
 * Content provider entry that can be read from JSON and passed between Android components as a
 * Parcelable. The integer constants are provider ids and the string constants are provider type
 * values. writeToParcel and CREATOR must keep the same field order, because a Parcel is read back
 * in sequence.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import unnamed.DougItem;

public class Provider extends DougItem implements Parcelable {

    public static final int PROVIDER_ID_XI_MA_LA_YA = 1;
    public static final int PROVIDER_ID_XIA_MI = 2;
    public static final int PROVIDER_ID_LI_ZHI = 3;
    public static final int PROVIDER_ID_QING_TING = 4;
    public static final int PROVIDER_ID_DOU_BAN  = 5;
    public static final String TYPE_MUSICBROADCAST = "musicbroadcast";
    public static final String TYPE_BROADCAST = "broadcast";
    public static final String TYPE_MUSIC = "music";
    public static final String TYPE_PROGRAM = "program";

    public String code;
    public String url;
    public String logo;

    public String type;
    /**
     * Maps the JSON key "syn" to this field.
     */
    @JSONField(name = "syn")
    public boolean sync;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, id, code, type, sync and logo in that order, with sync sent as a one-element
     * boolean array. url is not written, so a restored Provider has a null url.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        dest.writeLong(getId());
        dest.writeString(code);
        dest.writeString(type);
        dest.writeBooleanArray(new boolean[] {sync});
        dest.writeString(logo);
    }

    public static final Creator<Provider> CREATOR = new Creator<Provider>() {
        @Override
        public Provider createFromParcel(Parcel source) {
            Provider provider = new Provider();
            provider.setName(source.readString());
            provider.setId(source.readLong());
            provider.setCode(source.readString());
            provider.type = source.readString();
            // The array length must be 1 to match the single sync flag that writeToParcel stored.
            boolean[] syncValues = new boolean[1];
            source.readBooleanArray(syncValues);
            provider.sync = syncValues[0];
            provider.logo = source.readString();
            return provider;
        }

        @Override
        public Provider[] newArray(int size) {
            return new Provider[size];
        }
    };

}
