/*
 * Draws a thin anti-aliased ring in the white_ring color across the view's width. onSizeChanged
 * stores that width, onDraw rebuilds the ring's bounds from it, and setPaintAlpha lets callers
 * fade the ring.
 */
package com.aliyun.alink.page.speech.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.aliyun.alink.AlinkApplication;

import unnamed.R;

public class CircleArc extends View {

    private Context mContext;
    private RectF oval;
    private Paint paint;
    /**
     * The stroke width in pixels, also used as the inset of the ring's bounds so the stroke stays
     * inside the view.
     */
    private static int WIDTH = 2;
    int mOriginalRadius = 0;
    /**
     * Holds the view's width, which serves as both the right and the bottom edge of the bounds; it
     * is 0 until the first size change.
     */
    int mRadius = 0;

    public CircleArc(Context context) {
        super(context);
        this.mContext = context;
        initPaint();
    }

    public CircleArc(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
        this.mContext = pContext;
        initPaint();
    }

    public CircleArc(Context pContext, AttributeSet pAttrs, int defStyle) {
        super(pContext, pAttrs, defStyle);
        this.mContext = pContext;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(AlinkApplication.getInstance().getResources().getColor(R.color.white_ring));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(WIDTH);
        paint.setStyle(Paint.Style.STROKE);
        oval = new RectF(0 + WIDTH, 0 + WIDTH, mRadius - WIDTH,
                mRadius - WIDTH);
    }

    public void setPaintAlpha(float value) {
        // Maps a 0 to 1 fraction onto Paint's 0 to 255 alpha, so 0.5 gives 127; the new alpha
        // shows at the next draw.
        paint.setAlpha((int) (255 * value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With a width of 100 the bounds become (2, 2, 98, 98), a square built from the width
        // alone.
        oval.set(0 + WIDTH, 0 + WIDTH, mRadius - WIDTH, mRadius - WIDTH);
        // A sweep of 720 is beyond 360, so a full closed ring is drawn.
        canvas.drawArc(oval, 0, 720, false, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRadius = w;
        postInvalidate();
    }


}
