/*
 * Parcelable creator for SecPlayerParams: createFromParcel rebuilds an instance through its Parcel
 * constructor. newArray returns a typed array of the requested size with null elements.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.aliyun.alink.page.security.models.SecPlayerParams;

public final class SecPlayerParamsCreator implements Parcelable.Creator<SecPlayerParams> {

    @Override
    public SecPlayerParams createFromParcel(Parcel source) {
        return new SecPlayerParams(source);
    }

    @Override
    public SecPlayerParams[] newArray(int size) {
        return new SecPlayerParams[size];
    }

}
