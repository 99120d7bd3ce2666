package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp-to-pixel conversion from the display metrics of a context.
 */
public class DisplayUtils {
    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float convertDp2Px(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dp * dm.density;
    }

    public static float convertPx2Dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
