/*
 * Tells whether a URL string uses the "taobao" scheme, ignoring case; null, empty or unparsable
 * input yields false, and parse errors are printed rather than thrown.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public class TaobaoSchemeChecker {

    public static boolean isTaobaoScheme(String url){
        if(!TextUtils.isEmpty(url)){
            try {
                Uri result = Uri.parse(url);
                if(result != null && "taobao".equalsIgnoreCase(result.getScheme())){
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }
}
