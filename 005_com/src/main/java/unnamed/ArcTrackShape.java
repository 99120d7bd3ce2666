/*
 * Draws an arc as a stroked track. The constructor stores the start angle, the sweep and an
 * optional dash effect. Each resize centres the arc in the new bounds and adds it to the track
 * path inherited from PathTrackShape, which draw renders while no transform has been applied.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.RectF;

public class ArcTrackShape extends PathTrackShape {
    private float centerX = 0;
    private float centerY = 0;
    private float radius = 0;
    private float startAngle = 0;
    private float sweepAngle = 0;

    /**
     * 创建圆弧轨迹绘制器
     *
     * @param strokeWidth 画笔宽度，单位：像素
     * @param startAngle  起始角度
     * @param sweepAngle  圆弧的跨度
     */
    public ArcTrackShape(float strokeWidth, float startAngle, float sweepAngle) {
        this(strokeWidth, startAngle, sweepAngle, null);
    }

    /**
     * 创建圆弧轨迹绘制器
     *
     * @param strokeWidth 画笔宽度，单位：像素
     * @param startAngle  起始角度
     * @param sweepAngle  圆弧的跨度
     * @param pathEffect  画笔
     */
    public ArcTrackShape(float strokeWidth, float startAngle, float sweepAngle, DashPathEffect pathEffect) {
        super(new Path(), strokeWidth, pathEffect);
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    @Override
    protected void onResize(float width, float height) {
        super.onResize(width, height);
        // 初始化绘制所需必要参数
        centerX = width / 2;
        centerY = height / 2;
        // The radius leaves one stroke width of margin on the tighter side: for a 100 by 60 shape
        // with stroke 4, radius is min(46, 26) = 26.
        radius = Math.min(centerX - strokeWidth, centerY - strokeWidth);

        Path path = new Path();
        // The oval reaches radius plus half a stroke each way, so in that example it runs from x =
        // 22 to x = 78 around centre 50.
        RectF rectF = new RectF(centerX - radius - strokeWidth / 2, centerY - radius - strokeWidth / 2, centerX + radius + strokeWidth / 2, centerY + radius + strokeWidth / 2);
        path.addArc(rectF, startAngle, sweepAngle);

        track.addPath(path);
    }
}
