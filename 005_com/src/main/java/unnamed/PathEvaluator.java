/*
 * Returns a new Path holding the first `time` fraction of every contour of `end`; `begin` is
 * ignored.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * 根据插值计算Path的轨迹坐标
 * 
 */
public class PathEvaluator implements TypeEvaluator<Path> {

	/**
	 * 根据插值计算Path的轨迹坐标
	 */
	@Override
	public Path evaluate(float time, Path begin, Path end) {
		Path pe = new Path();
		pe.rLineTo(0, 0);
		PathMeasure measure = new PathMeasure();
		measure.setPath(end, false);
		// For example, time 0.5 on a 200px contour copies its first 100px.
		measure.getSegment(0, measure.getLength() * time, pe, true);

		while (measure.nextContour()) {
			measure.getSegment(0, measure.getLength() * time, pe, true);
		}

		return pe;
	}
}
