/*
 * Draws each chart item as a vertical bar centred on the item's point, running down to the item
 * rectangle's bottom. The top corners are rounded by 2dp. Highlighted items take mHighLightColor
 * and the others mNormalColor. Both constructors call init, which subclasses override to change
 * the bar width through setRectWidth or to add their own paints.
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
	private float mRectWidth;
	private Paint mRectPaint;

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

		// Default bar width is 10dp in pixels; setRectWidth replaces it.
		mRectWidth = DensityUtils.dp2px(getContext(), 10f);
		mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRectPaint.setStyle(Paint.Style.FILL);
		mRectPaint.setColor(mNormalColor);
	}

	public void setRectWidth(int width) {
		mRectWidth = width;
	}

	@Override
	protected int drawItem(Canvas canvas, ChartItem item, PointF originPoint, RectF itemRect) {
		// A bar is drawn only when its top point lies below the canvas top; y of 0 or less skips
		// the item.
		final boolean ret = originPoint.y > 0;
		if (ret) {
			if (item.highlighted) {
				mRectPaint.setColor(mHighLightColor);
			} else {
				mRectPaint.setColor(mNormalColor);

			}
			RectF histogramRect = makeHistogramRect(originPoint, itemRect.bottom, mRectWidth);
			float r = DensityUtils.dp2px(getContext(), 2f);
			// RoundRectShape takes x/y radius pairs for top-left, top-right, bottom-right and
			// bottom-left, so only the top corners are rounded.
			float[] outerR = new float[] { r, r, r, r, 0, 0, 0, 0 };// 四个角的弧度
			RoundRectShape rr = new RoundRectShape(outerR, null, null);
			ShapeDrawable drawable = new ShapeDrawable(rr);
			drawable.getPaint().setColor(mRectPaint.getColor());
			Rect rect1 = new Rect();
			// ShapeDrawable bounds are integers, so the float rectangle is rounded first.
			histogramRect.round(rect1);
			drawable.setBounds(rect1);
			drawable.draw(canvas);
		}
		// Returns 0 whether or not a bar was drawn.
		return 0;
	}

	private RectF makeHistogramRect(PointF centerPoint, float bottom, float width) {
		RectF rect = new RectF();
		// The bar is centred on the point: x 100 and width 10 give left 95 and right 105.
		rect.left = centerPoint.x - width / 2;
		rect.right = centerPoint.x + width / 2;
		rect.top = centerPoint.y;
		rect.bottom = bottom;
		return rect;
	}

}
