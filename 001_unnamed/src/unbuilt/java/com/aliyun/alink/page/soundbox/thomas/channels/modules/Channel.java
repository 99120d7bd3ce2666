/*
 * Holds one channel as parsed from JSON, where the type arrives under the key "channelType", and
 * carries it between fragments as a Parcelable. writeToParcel writes the inherited id and name and
 * the channel fields in a fixed order. Reading through CREATOR must follow that same order, so any
 * added field has to be appended to both sides together.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.modules;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;

import unnamed.ChannelCreator;

/**
 * 频道信息
 */
public class Channel extends TModule implements Parcelable {

    /**
     * Old codes 0–9 are kept only as deprecated constants; the TYPE_ codes 32–39 below are what
     * callers compare against getType().
     */
    @Deprecated
    public static final int CHANNEL_TEMP = 0;
    @Deprecated
    public static final int CHANNEL_FAVORITE = 3;
    @Deprecated
    public static final int CHANNEL_BROADCAST = 4;
    @Deprecated
    public static final int CHANNEL_MUSIC_BROADCAST = 5;
    @Deprecated
    public static final int CHANNEL_PROGRAM = 6;
    @Deprecated
    public static final int CHANNEL_CASUAL = 7;
    @Deprecated
    public static final int CHANNEL_ALARM = 9;

    public static final int TYPE_SOUND_RECORD = 32;
    public static final int TYPE_COLLECTION = 33;
    public static final int TYPE_NET_RADIO = 34;
    public static final int TYPE_CHILDREN_SONG = 35;
    public static final int TYPE_CHILDREN_STORY = 36;
    public static final int TYPE_CHILDREN_PROGRAM = 37;
    public static final int TYPE_MUSIC = 38;
    public static final int TYPE_FAVORITE_AUDIO = 39;

    /**
     * Maps the JSON key "channelType" onto this field.
     */
    @JSONField(name = "channelType")
    public int type;

    public int seqNum;
    public String logo;
    /**
     * Channels are removable unless the parsed data says otherwise.
     */
    public boolean removable = true;

    /**
     * Sent as the collectionId when the channel's item list is requested.
     */
    public long itemId;
    /**
     * 是否支持缓存
     */
    public boolean supportCache;
    /**
     * 频道详情是否可编辑
     */
    public boolean detailEditable;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSeqNum() {
        return seqNum;
    }

    public void setSeqNum(int seqNum) {
        this.seqNum = seqNum;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The id and name come from TModule and are written around the channel's own fields.
        parcel.writeLong(getId());
        parcel.writeInt(type);
        parcel.writeInt(seqNum);
        parcel.writeString(logo);
        parcel.writeString(getName());
        // The three flags share one array in the order supportCache, detailEditable, removable,
        // and the reader must unpack them in that order.
        parcel.writeBooleanArray(new boolean[]{supportCache, detailEditable, removable});
        parcel.writeLong(itemId);
    }

    public static final Creator CREATOR = new ChannelCreator();
}
