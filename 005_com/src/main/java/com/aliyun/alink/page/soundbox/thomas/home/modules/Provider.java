/*
 * Provider is a TModule with a code, a logo and two ints, and it can pass through an Android
 * Parcel. writeToParcel and CREATOR must handle the same fields in the same order.
 */
package com.aliyun.alink.page.soundbox.thomas.home.modules;

import android.os.Parcel;
import android.os.Parcelable;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;

public class Provider extends TModule implements Parcelable {
    public String code;
    public String logo;
    public int type; // 不写入 Parcel
    public int supportedType;

    /**
     * Rebuilds a Provider by reading id, name, code, logo and supportedType in exactly the order
     * writeToParcel wrote them. Because type is never read, it keeps its default of 0 on the far
     * side.
     */
    public static final Creator<Provider> CREATOR = new Creator<Provider>() {
        @Override
        public Provider createFromParcel(Parcel in) {
            Provider provider = new Provider();
            provider.setId(in.readLong());
            provider.setName(in.readString());
            provider.code = in.readString();
            provider.logo = in.readString();
            provider.supportedType = in.readInt();
            return provider;
        }

        @Override
        public Provider[] newArray(int size) {
            return new Provider[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeString(getName());
        dest.writeString(code);
        dest.writeString(logo);
        dest.writeInt(supportedType);
    }

}
