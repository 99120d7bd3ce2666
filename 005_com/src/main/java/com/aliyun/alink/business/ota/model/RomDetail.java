/*
 * Parcelable description of a firmware ROM offered for a device, with flags for whether it is new
 * and whether the upgrade is forced. The four int fields travel as one int array, then size as a
 * long, then six strings as one string array. Writing and reading use fixed array positions, so
 * adding a field means changing both sides.
 */
package com.aliyun.alink.business.ota.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RomDetail implements Parcelable {

    public static final int NONE_ROM = 0;
    public static final int NEW_ROM = 1;
    /**
     * 普通升级提示
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 是否是新rom 0:latest 1:new
     */
    public int latest;
    /**
     * 安装后是否需要重启
     */
    public int restart;
    /**
     * rom类型 0:normal
     */
    public int type;
    public int versionId;
    /**
     * rom大小
     */
    public long size;
    public String currentVersion;
    public String version;
    public String url;
    public String desc;
    public String detail;
    public String deviceType;

    /**
     * True only when latest equals NEW_ROM (1); any other value, including NONE_ROM, means no new
     * version.
     */
    public boolean hasNewVersion() {
        return (NEW_ROM == latest);
    }

    /**
     * Forced when a new ROM exists and its type is anything but TYPE_NORMAL: latest 1 with type 2
     * gives true, while latest 0 gives false for any type.
     */
    public boolean forceUpdate() {
        return hasNewVersion() && TYPE_NORMAL != type;
    }

    public static final Parcelable.Creator<RomDetail> CREATOR = new Creator<RomDetail>() {
        @Override
        public RomDetail createFromParcel(Parcel source) {
            RomDetail detail = new RomDetail();
            // Field order must mirror writeToParcel: four ints, one long, then six strings.
            int[] ints = new int[4];
            // readIntArray fills an array of the written length, which is four here.
            source.readIntArray(ints);
            detail.latest = ints[0];
            detail.restart = ints[1];
            detail.type = ints[2];
            detail.versionId = ints[3];
            detail.size = source.readLong();
            String[] strings = new String[6];
            source.readStringArray(strings);
            detail.currentVersion = strings[0];
            detail.version = strings[1];
            detail.desc = strings[2];
            detail.detail = strings[3];
            detail.url = strings[4];
            detail.deviceType = strings[5];
            return detail;
        }

        @Override
        public RomDetail[] newArray(int size) {
            return new RomDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int[] ints = {latest, restart, type, versionId};
        dest.writeIntArray(ints);
        dest.writeLong(size);
        // Strings go out as currentVersion, version, desc, detail, url, deviceType, which is not
        // declaration order; createFromParcel reads them back by the same indexes.
        dest.writeStringArray(new String[]{currentVersion, version, desc, detail, url, deviceType});
    }
}
