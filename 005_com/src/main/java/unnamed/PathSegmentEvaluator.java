package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Path;
import android.graphics.PathMeasure;

public class PathSegmentEvaluator implements TypeEvaluator<Path> {
    /**
     * 当插值器 <code>ValueAnimator</code> 计算出中间值这个方法会被回调
     *
     * @param fraction 插值器 <code>ValueAnimator</code> 给出
     *                 从开始值 <code>startValue</code> 变化到结束值<code>endValue</code> 中间动画的百分比
     * @param startValue   开始值
     * @param endValue     结束值
     */
    @Override
    public Path evaluate(float fraction, Path startValue, Path endValue) {
        // Only the segments of endValue are drawn into this fresh path; startValue is not read.
        Path path = new Path();
        // Gives the result path a starting point before any segment is appended to it.
        path.rLineTo(0, 0);


        PathMeasure pathMeasure = new PathMeasure();
        pathMeasure.setPath(endValue,false);
        float distance = fraction*pathMeasure.getLength();
        // Each contour is cut to the same fraction of its own length. For example, length 200 at
        // fraction 0.25 keeps the first 50. startWithMoveTo=true begins each piece as a separate
        // subpath.
        pathMeasure.getSegment(0,distance,path,true);

        while(pathMeasure.nextContour()) {
            // 每段轮廓按各自长度截取
            pathMeasure.getSegment(0, fraction * pathMeasure.getLength(), path, true);
        }


        return path;
    }
}
