/*
 * Draws bars with an optional goal line at mGoalPecent of MAX, labelled on the right, and an
 * optional dashed line along the top of the plot. It also writes a label from mLableTexts under
 * each bar, matched by the item's index. init runs twice: first from HistogramChartView's
 * constructor and again from this class's constructor, and each pass creates the paints anew. The
 * flags set by switchLine are read in beforeDraw on each frame.
 */
package com.aliyun.alink.page.health.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import unnamed.DensityUtils;

public class HealthWalkPanelChartView extends HistogramChartView {
	private Paint mTextPaint;
	private Paint mLinePaint;

	protected int mHintTextColor = 0xff9b9b9b;
	/**
	 * Replaced in init by 10dp in pixels before the text paint uses it.
	 */
	protected int mTextSize = 15;
	protected int mDateTextColor = 0xff4a4a4a;
	protected int mGrayLineColor = 0xff9b9b9b;

	private boolean mUpperLine;
	private boolean mTargetLine;
	private String[] mLableTexts;
	protected float mGoalPecent = 70.0f;
	protected String mGoalText = "10000";
	protected String mUpperLimit = "15000";

	public HealthWalkPanelChartView(Context context) {
		super(context);
		init();

	}

	public HealthWalkPanelChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();

	}

	public void setGoalText(String goal) {
		mGoalText = goal;
	}

	public void setUpperLimitText(String upper) {
		mUpperLimit = upper;
	}

	public void setGoalPecent(float goalPecent) {
		mGoalPecent = goalPecent;
	}

	/**
	 * The first flag controls the goal line and its label, and the second controls the dashed line
	 * along the top of the plot.
	 */
	public void switchLine(boolean goallineOn, boolean lineOn) {
		mUpperLine = goallineOn;
		mTargetLine = lineOn;
	}

	public void setLableTexts(String[] lableTexts) {
		mLableTexts = lableTexts;
	}

	@Override
	protected void init() {
		needYAxis(false);
		this.setColors(0xfff5a623, Color.argb(76, 245, 166, 35));
		// mTextSize must be set before the text paint is created below, which takes its size from
		// it.
		mTextSize = DensityUtils.dp2px(getContext(), 10f);
		super.init();
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(mTextSize);

		mLinePaint = new Paint();
		mLinePaint.setAntiAlias(true);
		mLinePaint.setStrokeWidth(2f);
		mLinePaint.setStyle(Paint.Style.STROKE);

	}

	@Override
	protected void beforeDraw(Canvas canvas, RectF rect) {
		super.beforeDraw(canvas, rect);
		// 画上线线
		if (mUpperLine) {
			// Same mapping as the bars: with mGoalPecent 70 and MAX 100, y = bottom - 0.7 *
			// height.
			float y = rect.bottom - mGoalPecent / MAX * rect.height();
			mLinePaint.setColor(mHighLightColor);
			canvas.drawLine(rect.left, y, rect.right, y, mLinePaint);
			// 画goal线右边的文案
			mTextPaint.setColor(mGrayLineColor);
			Rect bounds1 = new Rect();
			// rect1 takes the measured text size and sits with its bottom on the line.
			mTextPaint.getTextBounds(mGoalText, 0, mGoalText.length(), bounds1);
			RectF rect1 = new RectF(bounds1);
			rect1.offsetTo(0, y);
			rect1.offset(0, -bounds1.height());
			Paint.FontMetrics fm1 = mTextPaint.getFontMetrics();
			// Baseline that centres the goal text vertically in rect1, so the text sits just above
			// the line.
			float baseline1 = getBaseline(fm1, rect1);
			mTextPaint.setTextAlign(Paint.Align.RIGHT);
			// Right-aligned, ending 10 pixels inside the right edge of the plot.
			canvas.drawText(mGoalText, rect.right - 10f, baseline1, mTextPaint);

		}
		// 画Imit线
		if (mTargetLine) {
			// Dashes are 4px on and 4px off, starting at phase 8.
			PathEffect effects = new DashPathEffect(new float[] { 4, 4, 4, 4 }, 8);
			Path p = new Path();
			p.moveTo(rect.left, rect.top);
			p.lineTo(rect.right, rect.top);
			mLinePaint.setColor(mGrayLineColor);
			mLinePaint.setPathEffect(effects);
			canvas.drawPath(p, mLinePaint);
			// Clearing the effect keeps the goal line solid on the next frame, since both lines
			// share mLinePaint.
			mLinePaint.setPathEffect(null);
		}
		// Restores left alignment, because the goal text switched the shared text paint to RIGHT.
		mTextPaint.setTextAlign(Paint.Align.LEFT);
	}

	public float getBaseline(Paint.FontMetrics fm, RectF bound) {
		// The local names are swapped (ascent holds fm.bottom), but the formula is the centre of
		// bound minus the centre of the font box. With top 0, bottom 20, fm.top -12 and fm.bottom
		// 3, it gives (20 + 0 + 12 - 3) / 2 = 14.5.
		float ascent = fm.bottom;
		float descent = fm.top;
		return (bound.bottom + bound.top - descent - ascent) / 2f;
	}

	@Override
	protected int drawItem(Canvas canvas, ChartItem item, PointF originPoint, RectF itemRect) {
		super.drawItem(canvas, item, originPoint, itemRect);
		// 画底部标签文字
		if (mLableTexts != null) {
			// The label is chosen by the item's position in mItemList; items with no matching
			// array entry get no label.
			int index = mItemList.indexOf(item);
			if (index >= 0 && index < mLableTexts.length) {
				mTextPaint.setColor(mDateTextColor);
				String keyString = mLableTexts[index];
				Rect bounds = new Rect();
				mTextPaint.getTextBounds(keyString, 0, keyString.length(), bounds);
				mTextPaint.setTextAlign(Paint.Align.CENTER);
				// 文本在矩形中绘制的时候是相对于文本下方某一点垂直居中，所以需要根据文本框高度和文字高度的差的1/2作为偏移
				RectF rect = new RectF(bounds);
				rect.offsetTo(0, itemRect.bottom);

				final float gapTextViewY = DensityUtils.dp2px(getContext(), 8f);
				// The label box starts 8dp below the bar's bottom, and its baseline is then
				// centred in that box.
				rect.offset(0, gapTextViewY);

				Paint.FontMetrics fm = mTextPaint.getFontMetrics();
				float baseline = getBaseline(fm, rect);
				canvas.drawText(keyString, originPoint.x, baseline, mTextPaint);
			}
		}
		return 0;
	}

	@Override
	protected void narrowMainRect(RectF rect) {
		// Only the top and bottom are inset by 5dp; the full width stays, unlike the base default.
		int offset = DensityUtils.dp2px(getContext(), 5f);
		rect.top += offset;
		rect.bottom -= offset;
	}

}
