/*
 * Wraps a given track shape in a TrackDrawable. When no shape is given, it builds a default dashed
 * line shape and paints it in a fixed opaque colour. A null context yields null.
 */
package unnamed;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.util.TypedValue;

import com.aliyun.alink.awidget.animatordrawable.shape.LineTrackShape;

public class TrackShapeFactory {
    public static TrackDrawable createTrackShapeDrawable(Context context, PathTrackShape pathTrackShape) {
        TrackDrawable trackShapeDrawable = null;

        if (context == null) {
            return trackShapeDrawable;
        }

        if (pathTrackShape == null) {
            final float effectLengthDp = 3;

            // Dash and gap are each 3dp converted to pixels with the screen density. At a density
            // of 2 the pattern is 6px on and 6px off.
            final float effectLengthPx = TypedValue.
                    applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            effectLengthDp,
                            context.
                                    getResources().
                                    getDisplayMetrics());

            final float gapLengthDp = 3;
            final float gapLengthPx = TypedValue.
                    applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            gapLengthDp,
                            context.
                                    getResources().
                                    getDisplayMetrics());


            // Phase 0 starts the pattern with a dash.
            DashPathEffect pathEffect = new DashPathEffect(new float[]{effectLengthPx, gapLengthPx}, 0);

            // The default stroke is 1dp, converted to pixels and cast to float.
            float strokeWidth = (float) DensityUtils.convertDp2Px(context, 1);
            LineTrackShape defaultShape = new LineTrackShape(strokeWidth, pathEffect);

            trackShapeDrawable = new TrackDrawable(defaultShape);

            //默认loading 图底色
            trackShapeDrawable.getPaint().setColor(0xFF00C7B2);
        }else {
            // A supplied shape is wrapped as it is, without the dash effect or colour applied
            // above.
            trackShapeDrawable = new TrackDrawable(pathTrackShape);
        }

        return trackShapeDrawable;
    }
}
