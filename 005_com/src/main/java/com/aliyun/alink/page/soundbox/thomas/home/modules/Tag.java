/*
 * Tag is a TModule with a code and a logo, and it can pass through an Android Parcel.
 */
package com.aliyun.alink.page.soundbox.thomas.home.modules;

import android.os.Parcel;
import android.os.Parcelable;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;

public class Tag extends TModule implements Parcelable {
    public String code;
    public String logo;

    /**
     * Reads id, name, code and logo back in the order writeToParcel writes them. Reordering either
     * side would put the strings in the wrong fields.
     */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            Tag tag = new Tag();
            tag.setId(in.readLong());
            tag.setName(in.readString());
            tag.code = in.readString();
            tag.logo = in.readString();
            return tag;
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id as a long first, which the creator's readLong expects, followed by the three
     * strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(getName());
        dest.writeString(code);
        dest.writeString(logo);
    }
}
