package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.drawable.shapes.Shape;

import com.pnf.dex2jar0;

/**
 * A stroked path shape; once a transform has run, the transformed copy is drawn instead of the
 * base path.
 */
public class TrackShape extends Shape {
    protected Path path = null;

    private Path trackPath = null;

    protected float strokeWidth = 0;

    private PathEffect pathEffect = null;


    public TrackShape(Path path, float strokeWidth, PathEffect pathEffect) {
        super();

        this.path = path;
        this.strokeWidth = strokeWidth;
        this.pathEffect = pathEffect;
    }

    public TrackShape(Path path, float strokeWidth) {
        this(path, strokeWidth, null);
    }


    /**
     * 缩放
     *
     * @param scaleX 横向缩放因子，大于1放大，小于1缩小；为负数时不缩放；
     * @param scaleY 纵向缩放因子，大于1放大，小于1缩小；为负数时不缩放；
     */
    public void scale(float scaleX, float scaleY) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        scale(scaleX, scaleY, getWidth() / 2, getHeight() / 2);
    }

    /**
     * 以基准点为中心缩放
     *
     * @param scaleX  横向缩放因子，大于1放大，小于1缩小；为负数时不缩放；
     * @param scaleY  纵向缩放因子，大于1放大，小于1缩小；为负数时不缩放；
     * @param basePtX 缩放的基准点X坐标
     * @param basePtY 缩放的基准点Y坐标
     */
    public void scale(float scaleX, float scaleY, float basePtX, float basePtY) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // A negative factor on either axis turns the whole call into a no-op; zero is allowed and
        // collapses the path.
        if (scaleX < 0 || scaleY < 0) {
            return;
        }

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, basePtX, basePtY);
        transform(matrix);
    }

    /**
     * 旋转
     *
     * @param degrees 旋转角度
     */
    public void rotate(float degrees) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        rotate(degrees, getWidth() / 2, getHeight() / 2);
    }

    /**
     * 旋转
     *
     * @param degrees 旋转角度
     * @param px      旋转中心点坐标x
     * @param py      旋转中心点坐标y
     */
    public void rotate(float degrees, float px, float py) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, px, py);
        transform(matrix);
    }

    /**
     * 位移
     *
     * @param dx x轴上移动的距离
     * @param dy y轴上移动的距离
     */
    public void translate(float dx, float dy) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(dx, dy);
        transform(matrix);
    }

    /**
     * 矩阵变化
     *
     * @param matrix 计算出来的转换矩阵
     */
    public void transform(Matrix matrix) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The copy is created lazily, so draw keeps using the base path until the first transform.
        if (trackPath == null) {
            trackPath = new Path();
        }

        // Every transform starts from the base path, so calls replace each other instead of
        // accumulating.
        path.transform(matrix, trackPath);
    }

    /**
     * draw
     *
     * @param canvas The canvas to draw into
     * @param paint  The paint to draw with
     */
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Always overwrites style and width on the shared paint; an earlier path effect stays on
        // the paint when this shape has none.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        if (pathEffect != null) {
            paint.setPathEffect(pathEffect);
        }

        if (trackPath == null) {
            canvas.drawPath(path, paint);
        } else {
            canvas.drawPath(trackPath, paint);
        }
    }

    public Path getTrack() {
        return path;
    }

    /**
     * Passing null makes draw fall back to the base path.
     */
    public void setTrack(Path trackPath) {
        this.trackPath = trackPath;
    }
}
