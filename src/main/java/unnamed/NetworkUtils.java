package unnamed;

import android.content.Context;

/**
 * Asks the connectivity service whether a network is usable, the way RnUtils does.
 */
public class NetworkUtils {
    public boolean isNetworkAvailable(Context context) {
        return RnUtils.isNetworkAvailable(context);
    }
}
