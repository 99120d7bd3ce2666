/*
 * Returns the shared DeviceDataUploader for a context as an IUpload, or null when the context is
 * null.
 */
package unnamed;

import android.content.Context;

import com.alipay.security.mobile.module.http.IUpload;

public class UploadFactory {

    public static IUpload create(Context context) {
        if (context == null) {
            return null;
        } else {
            return DeviceDataUploader.getInstance(context);
        }
    }
}
