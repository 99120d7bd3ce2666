package unnamed;

import android.content.Context;
import android.graphics.RectF;

/**
 * dp-to-pixel conversion and screen size for the picker views, dialogs and charts (the work is
 * DisplayUtils'), the status bar's height, and shrinking a rectangle by a stroke.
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

    /** dp in whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return Math.round(DisplayUtils.convertDp2Px(context, dp));
    }

    /** The status bar's height from the system dimension; 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Moves each side of the rectangle inwards by half the stroke, so a stroke drawn on it stays inside. */
    public static void narrowRectF(RectF rect, float stroke) {
        rect.inset(stroke / 2, stroke / 2);
    }
}
