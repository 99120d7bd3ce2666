// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Marks where a code was found: the rectangles, given in camera preview coordinates, are scaled
 * onto the scan box view (or onto this view when no box is set) and drawn as frames.
 */
public class CameraLocateView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View boxView;
    private Point cameraResolution;
    private Rect[] rects = new Rect[0];

    public CameraLocateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setBoxView(View boxView) {
        this.boxView = boxView;
    }

    public void setCameraResolution(Point cameraResolution) {
        this.cameraResolution = cameraResolution;
    }

    public void setRects(Rect... rects) {
        this.rects = rects != null ? rects : new Rect[0];
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cameraResolution == null || cameraResolution.x <= 0 || cameraResolution.y <= 0) {
            return;
        }
        float left = 0;
        float top = 0;
        float width = getWidth();
        float height = getHeight();
        if (boxView != null && boxView.getWidth() > 0 && boxView.getHeight() > 0) {
            int[] box = new int[2];
            int[] self = new int[2];
            boxView.getLocationInWindow(box);
            getLocationInWindow(self);
            left = box[0] - self[0];
            top = box[1] - self[1];
            width = boxView.getWidth();
            height = boxView.getHeight();
        }
        float sx = width / cameraResolution.x;
        float sy = height / cameraResolution.y;
        for (Rect r : rects) {
            if (r != null) {
                canvas.drawRect(left + r.left * sx, top + r.top * sy, left + r.right * sx, top + r.bottom * sy, paint);
            }
        }
    }
}
