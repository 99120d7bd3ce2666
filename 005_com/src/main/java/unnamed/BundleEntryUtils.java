/*
 * Reports whether an entry's base field is exactly the string "true". A null entry, an empty base
 * or any other value gives false.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.acache.ocache.bean.BundleEntry;

public class BundleEntryUtils {

    public static boolean isBase(BundleEntry entity) {
        boolean isBase = false;
        if (entity != null && !TextUtils.isEmpty(entity.base)) {
            isBase = "true".equals(entity.base);
        }
        return isBase;
    }

}
