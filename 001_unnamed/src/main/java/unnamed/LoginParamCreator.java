/*
 * Parcelable creator that rebuilds a LoginParam from a Parcel through its two-argument
 * constructor, with null as the second argument, and allocates typed arrays for array reads.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mobileim.channel.LoginParam;

public final class LoginParamCreator implements Parcelable.Creator<LoginParam> {
    @Override
    public LoginParam createFromParcel(Parcel source) {
        return new LoginParam(source, null);
    }

    @Override
    public LoginParam[] newArray(int size) {
        return new LoginParam[size];
    }
}
