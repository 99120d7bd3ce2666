/*
 * Content provider descriptor: a code, a type string matching a TYPE_ constant, a sync flag bound
 * to the JSON key "syn", a logo and a URL. As a Parcelable, it is written by writeToParcel and
 * rebuilt by CREATOR.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import unnamed.BaseModel;
import unnamed.ProviderCreator;

public class Provider extends BaseModel implements Parcelable {
    public static final String TYPE_MUSIC = "music";
    public static final String TYPE_BROADCAST = "broadcast";
    public static final String TYPE_MUSICBROADCAST = "musicbroadcast";
    public static final String TYPE_PROGRAM = "program";

    public static final int PROVIDER_ID_XI_MA_LA_YA = 1;
    public static final int PROVIDER_ID_XIA_MI = 2;
    public static final int PROVIDER_ID_LI_ZHI = 3;
    public static final int PROVIDER_ID_QING_TING = 4;
    public static final int PROVIDER_ID_DOU_BAN = 5;

    public static final Parcelable.Creator<Provider> CREATOR = new ProviderCreator();
    public String code;
    public String type;
    @JSONField(name = "syn")
    public boolean sync;
    public String logo;
    public String url;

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

    @Override
    public void writeToParcel(final Parcel dest, int flags) {
        // Six values are written in this order: name, id, code, type, sync, logo. CREATOR has to
        // read them back in exactly the same order.
        dest.writeString(getName());
        dest.writeLong(getId());
        dest.writeString(code);
        dest.writeString(type);
        // The flag is written as a one-element boolean array, so the reader must read a boolean
        // array of length one.
        dest.writeBooleanArray(new boolean[]{sync});
        dest.writeString(logo);
    }


}
