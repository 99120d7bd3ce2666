/*
 * Draws a stroked circle outline in a fixed colour, sized from the view's width. onSizeChanged
 * stores the width and requests a redraw. onDraw then rebuilds the oval inset by WIDTH on each
 * side and draws an arc over it. setPaintAlpha changes the opacity.
 */
package com.aliyun.alink.page.speech.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.aliyun.alink.AlinkApplication;

import unnamed.ResourceIds;

public class CircleArc extends View {
    int mRadius = 0;
    private Paint paint;
    private static int WIDTH = 2;
    private RectF oval;

    public CircleArc(Context context) {
        super(context);
        initPaint();
    }

    public CircleArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CircleArc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(AlinkApplication.getInstance().getResources()
                .getColor(ResourceIds.Color2.color_2A7261));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2f);
        paint.setStyle(Paint.Style.STROKE);

        // mRadius is still 0 at construction, so this oval is degenerate until onSizeChanged
        // supplies a width and onDraw resets it.
        oval = new RectF(WIDTH + 0, WIDTH + 0, mRadius - WIDTH, mRadius - WIDTH);


    }

    public void setPaintAlpha(float alpha) {
        // Maps alpha from 0..1 onto 0..255, so 0.5 gives 127 after truncation.
        paint.setAlpha((int) (alpha * 255));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used, for both axes: a width of 100 gives an oval from (2,2) to
        // (98,98). A sweep of 720 degrees covers the full circle.
        oval.set(WIDTH + 0, WIDTH + 0, mRadius - WIDTH, mRadius - WIDTH);
        canvas.drawArc(oval, 0, 720, false, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mRadius holds the full width, not a radius; it becomes the oval's right and bottom edge.
        mRadius = w;
        postInvalidate();
    }

}
