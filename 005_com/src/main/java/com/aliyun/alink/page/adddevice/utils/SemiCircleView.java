/*
 * Draws a filled half-disc whose flat edge sits at the bottom and whose curve fills the view's
 * height. Its color comes from a styleable attribute read once during construction, or from either
 * setter. Both setters act on the single shared Paint that onDraw uses.
 */
package com.aliyun.alink.page.adddevice.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ResourceIds;

public class SemiCircleView extends View {
    private Paint paint;
    private int paintColor;
    private RectF rectF;


    public SemiCircleView(Context context) {
        super(context);
        init(context,null);
    }

    public SemiCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SemiCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, unnamed.R.styleable.SemiCircleView);
            try {
                // The fallback 0xc7b2 applies only when the view is inflated with attributes that
                // leave this one out.
                paintColor = typedArray.getColor(unnamed.R.styleable.SemiCircleView_paintColor, 0xc7b2);
            } finally {
                typedArray.recycle();
            }
        }
        paint = new Paint();
        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        rectF = new RectF();
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        paint.setColor(paintColor);
    }

    /**
     * Alters the paint alone, so paintColor keeps its earlier value.
     */
    public void setARGB(int a, int r, int g, int b) {
        paint.setARGB(a,r,g,b);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Bounds come from local 0,0, since the canvas is already in the view's own coordinates.
        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        // Centres a box twice as wide as it is tall. For a 300x100 view, left becomes 150-100=50
        // and right becomes 100+150=250, giving a box 200 wide.
        if (rect.width() != rect.height() * 2) {
            rect.set(rect.width() / 2 - rect.height(), rect.top, rect.height() + rect.width() / 2, rect.bottom);
        }
        // Doubling y lets the upper half of the oval, 50 tall inside that 100-high box, fill all
        // 100 pixels. A 200x100 box therefore yields a true semicircle of radius 100.
        canvas.scale(1f, 2f);
        rectF.set(rect);
        canvas.drawArc(rectF, -180, 180, true, paint);

    }
}
