/*
 * Tells whether a URL string uses the "alipays" or "alipay" scheme, ignoring case; null, empty or
 * unparsable input yields false.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public class AlipaySchemeChecker {
    public static boolean isAliPayScheme(String url){
        if(!TextUtils.isEmpty(url)){
            try {
                Uri result = Uri.parse(url);
                // Both comparisons ignore case, so "ALIPAYS:x" and "alipay:x" both match.
                if(result != null && ("alipays".equalsIgnoreCase(result.getScheme()) || "alipay".equalsIgnoreCase(result.getScheme()))){
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }
}
