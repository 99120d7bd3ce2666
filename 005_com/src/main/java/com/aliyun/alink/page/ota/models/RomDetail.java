/*
 * Holds a device's latest-firmware information and carries it between Android components as a
 * Parcelable. writeToParcel packs the four int fields into one int array, then writes the size,
 * then packs the four strings into one string array. CREATOR reads these back in the same order
 * and positions, so any field added or moved must change in both places. hasNewVersion and
 * forceUpdate derive yes/no answers from latest and type.
 */
package com.aliyun.alink.page.ota.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用来表示最新版本版本信息
 */
public class RomDetail implements Parcelable {
    public static final int NONE_ROM = 0;
    public static final int NEW_ROM = 1;

    public static final int TYPE_NORMAL = 0;

    /**
     * 是否有新版本
     * @see {@link #NEW_ROM} {@link #NONE_ROM}
     */
    public int latest;

    /**
     * 安装后是否需要重启
     */
    public int restart;

    /**
     * 升级类型
     * 0:非强制升级
     * 其他:强制升级
     */
    public int type;

    /**
     * 新版本的版本号Id
     */
    public int versionId;

    /**
     * 新版本的大小
     */
    public long size;

    /**
     * 当前的版本号
     */
    public String currentVersion;

    /**
     * 新版本的版本号名称
     */
    public String version;

    /**
     * 新版本描述
     */
    public String desc;

    /**
     * 新版本详细描述
     */
    public String detail;

    public boolean hasNewVersion(){
        return NEW_ROM == latest;
    }

    public boolean forceUpdate(){
        // A forced update needs both a new version and a non-zero type; for example latest=1,
        // type=2 gives true, while latest=0, type=2 gives false.
        return hasNewVersion() && (TYPE_NORMAL != type);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Index order latest, restart, type, versionId must match the indices read in
        // createFromParcel.
        dest.writeIntArray(new int[]{latest, restart, type, versionId});
        dest.writeLong(size);
        dest.writeStringArray(new String[]{currentVersion, version, desc, detail});
    }

    public static final Creator<RomDetail> CREATOR = new Creator<RomDetail>() {
        public RomDetail createFromParcel(Parcel source) {
            RomDetail detail = new RomDetail();
            // Parcel.readIntArray needs an array of exactly the written length, which is 4 here,
            // or it throws.
            int[] ints = new int[4];
            source.readIntArray(ints);
            detail.latest = ints[0];
            detail.restart = ints[1];
            detail.type = ints[2];
            detail.versionId = ints[3];

            detail.size = source.readLong();

            // Same length rule: four strings are written, so the array must hold four.
            String[] strings = new String[4];
            source.readStringArray(strings);
            detail.currentVersion = strings[0];
            detail.version = strings[1];
            detail.desc = strings[2];
            detail.detail = strings[3];
            return detail;
        }

        public RomDetail[] newArray(int size) {
            return new RomDetail[size];
        }
    };

}
