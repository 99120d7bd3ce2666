/*
 * Static checks for network connectivity and for bundle files; build uses isValidFile on the
 * downloaded bundle path.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.File;

public class RnUtils {

    public static String TAG = "RNUtil";


    /**
     * Returns false for a null context, a missing service or no active network. Otherwise the
     * network must be available and connected or connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isNetworkValid = false;
        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    isNetworkValid = networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting();
                }
            }
        }
        return isNetworkValid;
    }

    /**
     * Returns false for a null or empty path and when any file check throws, for example a
     * SecurityException on a restricted path. A directory or a zero-length file also fails.
     */
    public static boolean isValidFile(String bundleCacheFile) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(bundleCacheFile)) {
            try {
                File file = new File(bundleCacheFile);
                if (file != null) {
                    isValid = file.isFile() && file.canRead() && file.exists() && file.length() > 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isValid;
    }



    private static String frameBaseFileName = "frame_base.js";
    private static int bufferSize = 8192;

}
