/*
 * Draws a padded plotting area with optional bottom and left axis lines, then hands that area to
 * subclasses for the chart itself. onDraw builds the plotting rectangle lazily from the view
 * padding and the narrowMainRect inset, and puts the origin at its bottom-left corner. It then
 * draws the axes and gives beforeDraw and drawChart each a separate copy of the rectangle, so a
 * hook that edits its rectangle affects neither the other hook nor the cached bounds.
 * onSizeChanged and reDraw clear the cache so the next frame recomputes it.
 */
package com.aliyun.alink.page.health.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DensityUtils;

public abstract class BaseCoordinateView extends View {
	public static final String TAG = "MChartView";

	/**
	 * Cached plotting bounds; null means the next onDraw rebuilds them, along with the origin and
	 * the two scratch rectangles.
	 */
	private RectF mRealRect0;
	/**
	 * Scratch copies of mRealRect0, reset every frame before they go to beforeDraw and drawChart.
	 */
	private RectF mRealRect1;
	private RectF mRealRect2;

	private Paint mXAxisPaint;
	private Paint mYAxisPaint;
	private PointF mOriginPoint;

	private boolean mNeedXAxis = true;
	private boolean mNeedYAxis = true;

	public BaseCoordinateView(Context context) {
		super(context);
		init0(null);
	}

	public BaseCoordinateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init0(attrs);
	}

	private void init0(AttributeSet attrs) {
		final float lineWidth = DensityUtils.dp2px(getContext(), 1f);
		// Equals one dp in pixels, so the Y axis is 1dp wide.
		final float dotRadius = lineWidth * 1f;
		mXAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The X axis uses a raw 1-pixel stroke, unlike the 1dp Y axis.
		mXAxisPaint.setStrokeWidth(1);
		mXAxisPaint.setColor(Color.LTGRAY);
		mXAxisPaint.setStyle(Paint.Style.FILL);
		mYAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mYAxisPaint.setStrokeWidth(dotRadius);
		mYAxisPaint.setColor(Color.LTGRAY);
		mYAxisPaint.setStyle(Paint.Style.FILL);

		mOriginPoint = new PointF();
	}

	public void reDraw() {
		mRealRect0 = null;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mRealRect0 = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A view with zero width and height draws nothing and skips building the rectangle.
		if (getWidth() + getHeight() > 0) {
			// The plotting rectangle is cached and rebuilt after a size change or reDraw(), so a
			// later padding change keeps the old bounds until reDraw() is called.
			if (mRealRect0 == null) {
				initRealRect();
			}

			if (mNeedXAxis) {
				drawXAxis(canvas);
			}
			if (mNeedYAxis) {
				drawYAxis(canvas);
			}

			// Copying here undoes any change a subclass made to these rectangles on the previous
			// frame.
			mRealRect1.set(mRealRect0);
			mRealRect2.set(mRealRect0);

			beforeDraw(canvas, mRealRect1);
			drawChart(canvas, mRealRect2);
		}
	}

	/**
	 * 计算真实显示的矩形区域
	 */
	private void initRealRect() {
		mRealRect0 = new RectF();
		mRealRect0.left = getPaddingLeft();
		mRealRect0.right = getWidth() - getPaddingRight();
		mRealRect0.top = getPaddingTop();
		mRealRect0.bottom = getHeight() - getPaddingBottom();
		narrowMainRect(mRealRect0);
		// The origin is the bottom-left corner of the narrowed rectangle, and both axis lines
		// start from it.
		mOriginPoint.set(mRealRect0.left, mRealRect0.bottom);
		mRealRect1 = new RectF();
		mRealRect2 = new RectF();

	}

	protected void needXAxis(boolean need) {
		mNeedXAxis = need;
	}
	protected void needYAxis(boolean need) {
		mNeedYAxis = need;
	}

	/**
	 * 在绘制图表前一刻调用 可以在此进行图表区域裁剪等操作
	 *
	 * @param canvas
	 * @param rect
	 */
	protected void beforeDraw(Canvas canvas, RectF rect) {

	}

	/**
	 * 在绘制前裁剪真实显示的矩形区域
	 *
	 * @param rect
	 */
	protected void narrowMainRect(RectF rect) {
		// Default inset of 5dp goes through DensityUtils.narrowRectF; subclasses override this
		// method to set their own margins.
		DensityUtils.narrowRectF(rect, DensityUtils.dp2px(getContext(), 5f));
	}

	/**
	 * 绘制图表，子类需要重写以绘制具体图表
	 *
	 * @param canvas
	 * @param rect
	 */
	protected abstract void drawChart(Canvas canvas, RectF rect);

	public Paint getXAxisPaint() {
		return mXAxisPaint;
	}

	public Paint getYAxisPaint() {
		return mYAxisPaint;
	}

	private void drawXAxis(Canvas canvas) {
		final float offset = getXAxisOffset();
		// The line is pushed down by half its stroke, so with a 1px stroke it is centred 0.5px
		// below the plot bottom and sits just outside the plotting area.
		canvas.drawLine(mOriginPoint.x, mOriginPoint.y + offset, mRealRect0.right, mOriginPoint.y + offset, mXAxisPaint);
	}

	protected float getXAxisOffset() {
		// Half the stroke width; subclasses may override it to move the X axis.
		return mXAxisPaint.getStrokeWidth() / 2;
	}

	private void drawYAxis(Canvas canvas) {
		final float offset = getYAxisOffset();
		// Shifted left by half the stroke, for example 0.5dp for the 1dp stroke, so the Y axis
		// sits just left of the plot.
		canvas.drawLine(mOriginPoint.x - offset, mOriginPoint.y, mOriginPoint.x - offset, mRealRect0.top, mYAxisPaint);
	}

	protected float getYAxisOffset() {
		return mYAxisPaint.getStrokeWidth() / 2;
	}

}
