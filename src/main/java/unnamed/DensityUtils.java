package unnamed;

import android.content.Context;

/**
 * dp-to-pixel conversion for the picker views; the work is DisplayUtils'.
 */
public class DensityUtils extends DisplayUtils {
    public static float convertDp2Px(Context context, int dp) {
        return DisplayUtils.convertDp2Px(context, dp);
    }
}
