package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

/**
 * Small helpers the pages share: dp to pixels, the screen width, whether an activity is gone, and
 * a guard against a second tap in quick succession.
 */
public class ActivityUtils {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    private ActivityUtils() {
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthInPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isActivityFinished(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True when the last call came less than half a second ago. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
