package unnamed;

import android.content.Context;

/**
 * The arc a loading spinner draws: stroke width in dp (converted for the screen), start angle and
 * sweep in degrees.
 */
public class SpinnerConfig extends ArcTrackShape {

    public SpinnerConfig(Context context, float strokeWidthDp, float startAngle, float sweepAngle) {
        super((float) DisplayUtils.convertDp2Px(context, strokeWidthDp), startAngle, sweepAngle);
    }
}
