package unnamed;

import android.content.Context;

/**
 * dp-to-pixel conversion and screen size for the picker views and dialogs; the work is DisplayUtils'.
 */
public class DensityUtils extends DisplayUtils {
    public static float convertDp2Px(Context context, int dp) {
        return DisplayUtils.convertDp2Px(context, dp);
    }

    public static float getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    public static float getScreenHeight(Context context) {
        return DisplayUtils.getScreenHeight(context);
    }
}
