/*
 * Builds a TrackDrawable from the given shape. When the shape is null it falls back to a default
 * dashed line shape, and when the context is null it returns null.
 */
package unnamed;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.util.TypedValue;

import com.aliyun.alink.awidget.animatordrawable.shape.LineTrackShape;

/**
 * 轨迹动画Drawable对象构造工厂
 * 
 */
public class TrackDrawableFactory {

	/**
	 * 根据轨迹Shape和上下文构造轨迹Drawable对象
	 * 
	 * @param context       上下文
	 * @param trackShape    轨迹Shape
	 * @return  构造成功返回TrackDrawable对象，否则返回null
	 */
	public static TrackDrawable createTrackShapeDrawable(Context context, PathTrackShape trackShape) {
		TrackDrawable drawable = null;
		if (context == null) {
			return  drawable;
		}

		// The default shape uses a dash of 3dp on and 3dp off, a 1dp stroke and the colour
		// 0xFF00C7B2, with all sizes converted to pixels through the context.
		if (trackShape == null) {
			float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
					context.getResources().getDisplayMetrics());
			float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
					context.getResources().getDisplayMetrics());
			DashPathEffect pathEffect = new DashPathEffect(new float[]{width, height}, 0);
			float strokeWidth = (float) DensityUtils.convertDp2Px(context, 1.0F);
			LineTrackShape defaultShape = new LineTrackShape(strokeWidth, pathEffect);
			drawable = new TrackDrawable(defaultShape);
			drawable.getPaint().setColor(0xFF00C7B2);
		} else {
			// A caller-supplied shape is used as it is; no paint colour is set here.
			drawable = new TrackDrawable(trackShape);
		}
		return  drawable;
	}
}
