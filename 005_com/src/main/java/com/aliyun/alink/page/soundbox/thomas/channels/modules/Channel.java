/*
 * Holds one entry of a device channel list: its type, order number and logo, the UI flags
 * detailEditable, removable and supportCache, and the itemId of its content, with id and name
 * coming from TModule through getId and getName. Instances cross Android component boundaries as
 * Parcelables. writeToParcel fixes the field order, and CREATOR reads the fields back in that same
 * order, so both sides must change together.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.modules;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;

import unnamed.ChannelCreator;

public class Channel extends TModule implements Parcelable {
    /** 临时列表 **/
    @Deprecated
    public static final int CHANNEL_TEMP         = 0;
    /** 收藏 **/
    @Deprecated
    public static final int CHANNEL_FAVORITE     = 3;
    /** 广播列表 **/
    @Deprecated
    public static final int CHANNEL_BROADCAST    = 4;
    /** 音乐电台列表 **/
    @Deprecated
    public static final int CHANNEL_MUSIC_BROADCAST    = 5;
    /** 节目列表 **/
    @Deprecated
    public static final int CHANNEL_PROGRAM      = 6;
    @Deprecated
    public static final int CHANNEL_CASUAL       = 7;
    /** 提醒列表 **/
    @Deprecated
    public static final int CHANNEL_ALARM        = 9;






    /** 录音 **/
    public static final int TYPE_SOUND_RECORD       = 32;
    /** 收藏 **/
    public static final int TYPE_COLLECTION         = 33;
    /** 网络电台 **/
    public static final int TYPE_NET_RADIO          = 34;
    /** 儿童歌曲 **/
    public static final int TYPE_CHILDREN_SONG      = 35;
    /** 儿童故事 **/
    public static final int TYPE_CHILDREN_STORY     = 36;
    /** 儿童节目 **/
    public static final int TYPE_CHILDREN_PROGRAM   = 37;
    /** 音乐 **/
    public static final int TYPE_MUSIC              = 38;
    /** 收藏音频 **/
    public static final int TYPE_FAVORITE_AUDIO     = 39;




    /**
     * fastjson reads and writes this private field under the JSON key channelType, not type.
     */
    @JSONField(name = "channelType")
    private int    type;
    private int    seqNum;
    private String logo;

    public boolean detailEditable;
    /**
     * Defaults to true, so an instance whose JSON lacks this key, or one built in code, counts as
     * removable until it is set otherwise.
     */
    public boolean removable = true;

    public boolean supportCache;

    public long itemId; //频道内容ID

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
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the parcel contract: id, type, seqNum, logo, name, the three flags,
        // then itemId. Any change must be mirrored in createFromParcel.
        dest.writeLong(getId());
        dest.writeInt(type);
        dest.writeInt(seqNum);
        dest.writeString(logo);
        dest.writeString(getName());

        // The three flags travel as one boolean array of length 3, so the reader must read an
        // array of that length and unpack it in this same order.
        boolean[] boolArray = { supportCache, detailEditable, removable };
        dest.writeBooleanArray(boolArray);
        dest.writeLong(itemId);
    }

    // Reads the fields back in the order writeToParcel wrote them (unnamed.ChannelCreator).
    public static final Creator CREATOR = new ChannelCreator();
}
