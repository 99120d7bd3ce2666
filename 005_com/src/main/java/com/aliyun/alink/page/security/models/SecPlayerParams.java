/*
 * Holds a device's identity strings and flattens them into an Android Parcel so they can be passed
 * between components; the public CREATOR field is the entry point Android uses to rebuild an
 * instance.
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
    /**
     * nvExtData may stay null; Parcel's writeString and readString carry a null through unchanged.
     */
    public String nvExtData = null;

    public SecPlayerParams() {

    }

    /**
     * Must read the ten strings in exactly the order writeToParcel writes them; a new field has to
     * be added at the same position in both methods.
     */
    public SecPlayerParams(Parcel in) {
        uuid = in.readString();
        model = in.readString();
        version = in.readString();
        mac = in.readString();
        sn = in.readString();
        category = in.readString();
        name = in.readString();
        nickname = in.readString();
        displayName = in.readString();
        nvExtData = in.readString();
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

    public static final Creator<SecPlayerParams> CREATOR = new SecPlayerParamsCreator();
}
