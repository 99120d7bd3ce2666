/*
 * Parcelable bundle of device identity and display strings. The Parcel constructor reads back the
 * ten strings in exactly the order writeToParcel writes them, and CREATOR is a
 * SecPlayerParamsCreator.
 */
package com.aliyun.alink.page.security.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SecPlayerParamsCreator;

public class SecPlayerParams implements Parcelable {
    public String uuid;
    public String model;
    public String version;

    public String mac;
    public String sn;
    public String category;
    public String name;
    public String nickname;
    public String displayName;
    public String nvExtData = null;

    public SecPlayerParams() {

    }
    /**
     * Read order must match writeToParcel one for one. A new field has to go at the same position
     * in both methods, or every later string is read into the wrong field.
     */
    public SecPlayerParams(Parcel source) {
        uuid = source.readString();
        model = source.readString();
        version = source.readString();
        mac = source.readString();

        sn = source.readString();
        category = source.readString();
        name = source.readString();
        nickname = source.readString();
        displayName = source.readString();

        nvExtData = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(model);
        dest.writeString(version);
        dest.writeString(mac);

        dest.writeString(sn);
        dest.writeString(category);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(displayName);

        dest.writeString(nvExtData);
    }

    public static final Parcelable.Creator<SecPlayerParams> CREATOR = new SecPlayerParamsCreator();
}
