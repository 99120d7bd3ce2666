/*
 * Tells whether a URL string uses the "tmall" scheme, ignoring case; null, empty or unparsable
 * input yields false.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public class TmallSchemeChecker {
    public static boolean isTmallScheme(String url){
        if(!TextUtils.isEmpty(url)){
            try {
                Uri result = Uri.parse(url);
                if(result != null && "tmall".equalsIgnoreCase(result.getScheme())){
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }
}
