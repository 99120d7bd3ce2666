package com.aliyun.alink.page.ipc.touchgallery.TouchView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.MotionEventWrapper;
import unnamed.TouchImageTouchListener;

/**
 * The picture of a gallery page: fitted to the view, then dragged and pinch-zoomed through its touch
 * listener ({@link TouchImageTouchListener}), which reads and moves the matrix kept here. A double tap
 * zooms to {@link #maxScale} and back; a single tap clicks the view. The gallery pager scrolls past the
 * picture while it is not zoomed, or from the edge it has been dragged to.
 */
public class TouchImageView extends ImageView {
    public boolean atLeftEdge = true;
    public boolean atRightEdge = true;

    /** a scale gesture detector, when the platform gives one; without it the listener zooms by finger spacing */
    public Object mScaleDetector;
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    /** 0 none, 1 drag, 2 zoom */
    public int mode = 0;
    public PointF last = new PointF();
    public PointF start = new PointF();
    public PointF mid = new PointF();
    public PointF lastDelta = new PointF();
    public float minScale = 1f;
    public float maxScale = 3f;
    public float saveScale = 1f;
    public float oldDist = 1f;
    public float velocity = 0;
    public boolean allowInert = false;
    public long lastPressTime = 0;
    public long lastDragTime = 0;
    public Timer mClickTimer;
    /** the view's size, and the picture's size when fitted (scale 1) */
    public float width;
    public float height;
    public float origWidth;
    public float origHeight;
    /** how far the zoomed picture reaches past the view's right and bottom edges */
    public float right;
    public float bottom;
    /** the picture's left and top, read from the matrix */
    public float matrixX;
    public float matrixY;
    private final float[] values = new float[9];
    private int bitmapWidth;
    private int bitmapHeight;

    public TouchImageView(Context context) {
        super(context);
        init();
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new TouchImageTouchListener(this));
    }

    public boolean pagerCanScroll() {
        return mode != 2 && saveScale == minScale;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmapWidth = bm == null ? 0 : bm.getWidth();
        bitmapHeight = bm == null ? 0 : bm.getHeight();
        fitImage();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        fitImage();
    }

    /** Shows the whole picture centred (scale 1). */
    private void fitImage() {
        if (bitmapWidth <= 0 || bitmapHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min(width / bitmapWidth, height / bitmapHeight);
        origWidth = scale * bitmapWidth;
        origHeight = scale * bitmapHeight;
        saveScale = minScale;
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - origWidth) / 2, (height - origHeight) / 2);
        calcPadding();
        checkSiding();
        setImageMatrix(matrix);
    }

    public void fillMatrixXY() {
        matrix.getValues(values);
        matrixX = values[Matrix.MTRANS_X];
        matrixY = values[Matrix.MTRANS_Y];
    }

    public void calcPadding() {
        right = origWidth * saveScale - width;
        bottom = origHeight * saveScale - height;
    }

    /** Moves the picture, no further than its edges reach past the view's (none along a side it does not fill). */
    public void checkAndSetTranslate(float deltaX, float deltaY) {
        fillMatrixXY();
        if (origWidth * saveScale <= width) {
            deltaX = 0;
        } else if (matrixX + deltaX > 0) {
            deltaX = -matrixX;
        } else if (matrixX + deltaX < -right) {
            deltaX = -(matrixX + right);
        }
        if (origHeight * saveScale <= height) {
            deltaY = 0;
        } else if (matrixY + deltaY > 0) {
            deltaY = -matrixY;
        } else if (matrixY + deltaY < -bottom) {
            deltaY = -(matrixY + bottom);
        }
        matrix.postTranslate(deltaX, deltaY);
        checkSiding();
    }

    /** Centres the picture along a side it does not fill, and keeps its edges at the view's along one it does. */
    public void scaleMatrixToBounds() {
        fillMatrixXY();
        matrix.postTranslate(boundDelta(matrixX, origWidth * saveScale, width), boundDelta(matrixY, origHeight * saveScale, height));
        checkSiding();
    }

    private static float boundDelta(float position, float size, float viewSize) {
        if (size <= viewSize) {
            return (viewSize - size) / 2 - position;
        }
        if (position > 0) {
            return -position;
        }
        return position < viewSize - size ? viewSize - size - position : 0;
    }

    /** Which of the view's edges the picture's edges stand at (both when it does not fill the width). */
    public void checkSiding() {
        fillMatrixXY();
        boolean narrow = origWidth * saveScale <= width;
        atLeftEdge = narrow || matrixX >= -1;
        atRightEdge = narrow || matrixX <= -right + 1;
    }

    public double distanceBetween(PointF left, PointF right) {
        float x = left.x - right.x;
        float y = left.y - right.y;
        return Math.sqrt(x * x + y * y);
    }

    public float spacing(MotionEventWrapper event) {
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void midPoint(PointF point, MotionEventWrapper event) {
        PointF m = midPointF(event);
        point.set(m.x, m.y);
    }

    public PointF midPointF(MotionEventWrapper event) {
        if (event.getPointerCount() < 2) {
            return new PointF(event.getX(), event.getY());
        }
        return new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /** A single tap, once no second tap has come within its time: the view's click. */
    public class ClickTask extends TimerTask {
        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    performClick();
                }
            });
        }
    }
}
