/*
 * Draws each item as a bar of width mRectWidth centred on its point, running from the point down
 * to the bottom of the item's rect, with 2dp rounded top corners. Bar colour follows each item's
 * highlight flag. Both constructors call init, which sets the paints and the 10dp default width;
 * subclasses override init to change it.
 */
package com.aliyun.alink.page.health.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;

import unnamed.DensityUtils;

public class HistogramChartView extends AbsPartsChartView {
    private Paint mPointPaint;
    private Paint mRectPaint;
    private float mRectWidth;

    public HistogramChartView(Context context) {
        super(context);
        init();
    }

    public HistogramChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setStrokeWidth(5);
        mPointPaint.setColor(Color.RED);
        mRectWidth = DensityUtils.dp2px(getContext(), 10);
        mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRectPaint.setStyle(Paint.Style.FILL);
        mRectPaint.setColor(mNormalColor);
    }

    public void setRectWidth(int width) {
        this.mRectWidth = width;
    }

    @Override
    protected int drawItem(Canvas canvas, ChartItem item, PointF point, RectF rect) {
        // Items whose point sits at y 0 or above the view top get no bar.
        if (point.y > 0) {
            mRectPaint.setColor(item.highLighted ? mHighLightColor : mNormalColor);
            RectF rectF = makeHistogramRect(point, rect.bottom, mRectWidth);
            int radius = DensityUtils.dp2px(getContext(), 2);
            // only the top two corners are rounded
            RoundRectShape roundRectShape = new RoundRectShape(new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, null, null);
            ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
            drawable.getPaint().setColor(mRectPaint.getColor());
            Rect bound = new Rect();
            // ShapeDrawable bounds are integers, so the float rect is rounded.
            rectF.round(bound);
            drawable.setBounds(bound);
            drawable.draw(canvas);
        }
        return 0;
    }

    /**
     * For example, a point x of 100 and a width of 10 give left 95 and right 105.
     */
    private RectF makeHistogramRect(PointF point, float bottom, float rectWidth) {
        RectF rect = new RectF();
        rect.left = point.x - rectWidth / 2;
        rect.right = point.x + rectWidth / 2;
        rect.top = point.y;
        rect.bottom = bottom;
        return rect;
    }
}
