/*
 * Tells whether a URL string uses the "alijk" scheme, ignoring case; null, empty or unparsable
 * input yields false, and parse errors are printed rather than thrown.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public class AlijkSchemeChecker {
    public static boolean isAlijkScheme(String url){
        if(!TextUtils.isEmpty(url)){
            try {
                Uri result = Uri.parse(url);
                if(result != null && "alijk".equalsIgnoreCase(result.getScheme())){
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }
}
