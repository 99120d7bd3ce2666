package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.drawable.shapes.Shape;

/**
 * 描    述：可绘制的轨迹图形
 */
public class PathTrackShape extends Shape {
    //可绘制轨迹
    protected Path track = null;

    //经过形变后的轨迹
    private Path transformedPath = null;

    //画轨迹时的画笔宽度
    protected float strokeWidth = 0;

    //画笔，默认为实现轨迹，如果需要虚线效果，则可设置替换。
    private PathEffect pathEffect = null;
    /**
     * 创建可绘制的轨迹
     *
     * @param track 轨迹
     * @param strokeWidth 画笔宽度，单位：像素
     * @param pathEffect 画笔
     */
    public PathTrackShape(Path track, float strokeWidth, PathEffect pathEffect) {
        this.track = track;
        this.strokeWidth = strokeWidth;
        this.pathEffect = pathEffect;
    }

    /**
     * 创建可绘制的轨迹
     * @param track 轨迹
     * @param strokeWidth 画笔宽度，单位：像素
     */
    public PathTrackShape(Path track, float strokeWidth) {
        this(track, strokeWidth, null);
    }

    /**
     * 缩放画笔轨迹
     *
     * @param scaleX 水平缩放比例
     * @param scaleY 垂直缩放比例
     */
    public void scale(float scaleX, float scaleY) {
        // Pivots on the shape's current centre.
        scale(scaleX, scaleY, this.getWidth() / 2, this.getHeight() / 2);
    }
    /**
     * 缩放画笔轨迹
     *  @param scaleX 水平缩放比例
     * @param scaleY 垂直缩放比例
     * @param pivotX 水平中轴线
     * @param pivotY 垂直中轴线
     */
    public void scale(float scaleX, float scaleY, float pivotX, float pivotY) {
        // A negative factor is ignored. Zero is allowed.
        if (scaleX < 0 || scaleY < 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);

        this.transform(matrix);
    }

    /**
     * 旋转画笔轨迹
     *
     * @param degrees 旋转角度
     */
    public void rotate(float degrees) {
        // Pivots on the shape's current centre.
        rotate(degrees, this.getWidth() / 2, this.getHeight() / 2);
    }

    /**
     * 旋转画笔轨迹
     *
     * @param degrees 旋转角度
     * @param pivotX  水平中轴线
     * @param pivotY  垂直中轴线
     */
    public void rotate(float degrees, float pivotX, float pivotY) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, pivotX, pivotY);

        this.transform(matrix);
    }

    /**
     * 移动画笔轨迹
     *
     * @param dx 中点x轴偏移量
     * @param dy 中点y轴偏移量
     */
    public void translate(float dx, float dy) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(dx, dy);

        this.transform(matrix);
    }

    /**
     * 画笔轨迹形变
     *
     * @param matrix 形变矩阵
     */
    public void transform(Matrix matrix) {
        // Every transform starts from the untransformed track, so calls do not accumulate; each
        // replaces the previous result with track under this matrix only.
        if (transformedPath == null) {
            transformedPath = new Path();
        }

        track.transform(matrix, transformedPath);
    }

    /**
     * 绘制画笔轨迹
     *
     * @param canvas canvas
     * @param paint  paint
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // With no pathEffect, the paint keeps whatever effect it already had.
        if (pathEffect != null) {
            paint.setPathEffect(pathEffect);
        }

        // The transformed path, once one exists, is drawn instead of track.
        if (transformedPath == null) {
            canvas.drawPath(track, paint);
        } else {
            canvas.drawPath(transformedPath, paint);
        }

    }

    public Path getTrack() {
        return track;
    }

    /**
     * This sets the path that is drawn, not track, so later transforms still start from track.
     */
    public void setTrack(Path path) {
        this.transformedPath = path;
    }

}
