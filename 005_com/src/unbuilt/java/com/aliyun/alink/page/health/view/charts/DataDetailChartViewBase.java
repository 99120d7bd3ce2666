/*
 * Abstract bar chart for a seven-day view. It reserves space above and below the plot and writes
 * weekday names under the bars, oldest first and ending with "今天". Subclasses draw value labels
 * and dashed guides through drawText and drawDash, which run after the bars. makeDateList builds
 * the date list once in init, from the calendar at that moment. Each drawChart refills a working
 * copy of it, and drawItem takes one date from its front per item, so bars past the seventh have
 * no date.
 */
package com.aliyun.alink.page.health.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.DensityUtils2;

public abstract class DataDetailChartViewBase extends HistogramChartView {

	/**
	 * Pixel offsets set in init; top and bottom narrow the plot, and right trims the rectangle
	 * given to drawChart.
	 */
	protected float OFFSET_RECT_PADDING_BOTTOM;
	protected float OFFSET_RECT_PADDING_TOP;
	protected float OFFSET_RECT_PADDING_RIGHT;
	protected Paint mDashPaint;
	protected Paint mDashTextPaint;
	private float OFFSET_DATE_TEXT;
	private Paint mDatePaint;
	private List<String> mDateStringList;
	/**
	 * Working copy emptied as drawItem consumes it, then refilled on each frame.
	 */
	private List<String> mDateStringList2;

	public DataDetailChartViewBase(Context context) {
		super(context);
	}

	public DataDetailChartViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		super.init();
		// Builds the weekday labels once, so they keep the day the view was created on.
		makeDateList();
		needYAxis(false);
		// Turns on software rendering for the whole view.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		OFFSET_RECT_PADDING_TOP = DensityUtils2.dp2px(getContext(), 20f);
		OFFSET_RECT_PADDING_BOTTOM = DensityUtils2.dp2px(getContext(), 24f);
		OFFSET_RECT_PADDING_RIGHT = DensityUtils2.dp2px(getContext(), 5f);
		setInnerPadding(DensityUtils2.dp2px(getContext(), 50f), 0, DensityUtils2.dp2px(getContext(), 10f), 0);
		mDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mDashPaint.setStyle(Paint.Style.STROKE);
		mDashPaint.setColor(Color.LTGRAY);
		mDashPaint.setStrokeWidth(DensityUtils2.dp2px(getContext(), 1f));
		int dashLength = DensityUtils2.dp2px(getContext(), 4f);
		int dashSpx = DensityUtils2.dp2px(getContext(), 1.5f);
		// Dashes are 4dp long with 1.5dp gaps, phase 1.
		PathEffect effect = new DashPathEffect(new float[]{dashLength, dashSpx}, 1);
		mDashPaint.setPathEffect(effect);
		mDashTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mDashTextPaint.setColor(0xffacacac);
		mDashTextPaint.setTextSize(DensityUtils2.dp2px(getContext(), 8f));
		OFFSET_DATE_TEXT = DensityUtils2.dp2px(getContext(), 15f);
		mDatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mDatePaint.setColor(0xffacacac);
		mDatePaint.setTextSize(DensityUtils2.dp2px(getContext(), 12f));
	}

	@Override
	protected void narrowMainRect(RectF rect) {
		// The 24dp bottom margin holds the date text, which drawDate places 15dp below the plot
		// bottom.
		rect.bottom -= OFFSET_RECT_PADDING_BOTTOM;
		rect.top += OFFSET_RECT_PADDING_TOP;
	}

	@Override
	protected void drawChart(Canvas canvas, RectF rect) {
		// The rectangle is a per-frame copy from the base class, so this 5dp trim does not build
		// up across frames.
		rect.right -= OFFSET_RECT_PADDING_RIGHT;
		// Refilled before the bars are drawn so that drawItem starts again from the first date.
		mDateStringList2.clear();
		mDateStringList2.addAll(mDateStringList);
		super.drawChart(canvas, rect);
		drawText(canvas, rect);
		drawDash(canvas, rect);
	}

	@Override
	protected int drawItem(Canvas canvas, ChartItem item, PointF point, RectF rect) {
		// Removes and draws the front date, pairing the dates with items in drawing order.
		if (mDateStringList2.size() > 0) {
			String date = mDateStringList2.get(0);
			mDateStringList2.remove(0);
			drawDate(canvas, point, rect, date);
		}
		return super.drawItem(canvas, item, point, rect);
	}


	protected void drawDate(Canvas canvas, PointF point, RectF rect, String dateString) {
		// Shifts left by half the text width to centre the date under the bar's x.
		float offsetX = mDatePaint.measureText(dateString) / 2;
		canvas.drawText(dateString, point.x - offsetX, rect.bottom + OFFSET_DATE_TEXT, mDatePaint);
	}

	private void makeDateList() {
		mDateStringList = new ArrayList<String>();
		mDateStringList2 = new ArrayList<String>();
		mDateStringList.add("今天");
		Calendar calendar = Calendar.getInstance();
		int weekDay;
		for (int i = 0; i < 6; i++) {
			// Steps back one day at a time. If today is Wednesday, the list becomes 今天, 周二 ... 周四,
			// and reversing it gives 周四, 周五, 周六, 周日, 周一, 周二, 今天.
			calendar.add(Calendar.DAY_OF_WEEK, -1);
			weekDay = calendar.get(Calendar.DAY_OF_WEEK);
			String dayString = getWeekDayString(weekDay);
			mDateStringList.add(dayString);
		}
		Collections.reverse(mDateStringList);
	}

	public String getWeekDayString(int weekDay) {
		// Any value outside SUNDAY through SATURDAY returns "--".
		String strWeek = "--";
		switch (weekDay) {
		case Calendar.SUNDAY:
			strWeek = "周日";
			break;
		case Calendar.MONDAY:
			strWeek = "周一";
			break;
		case Calendar.TUESDAY:
			strWeek = "周二";
			break;
		case Calendar.WEDNESDAY:
			strWeek = "周三";
			break;
		case Calendar.THURSDAY:
			strWeek = "周四";
			break;
		case Calendar.FRIDAY:
			strWeek = "周五";
			break;
		case Calendar.SATURDAY:
			strWeek = "周六";
			break;
		}
		return strWeek;
	}

	protected abstract void drawText(Canvas canvas, RectF rect);

	protected abstract void drawDash(Canvas canvas, RectF rect);

}
