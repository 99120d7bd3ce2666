package com.aliyun.alink.page.health.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.DensityUtils;

public class GoalDataDetailChartView extends DataDetailChartViewBase {

	private float OFFSET_TEXT;
	private float HEIGHT_TEXT;

	public GoalDataDetailChartView(Context context) {
		super(context);
	}

	public GoalDataDetailChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init() {
		super.init();
		OFFSET_TEXT = DensityUtils.dp2px(getContext(), 5f);
		HEIGHT_TEXT = DensityUtils.dp2px(getContext(), 10f);
	}

	@Override
	public void setDatas(List<ChartItem> data) {
		super.setDatas(data);
		// An empty list keeps the current scale; null throws unless super.setDatas rejects it first.
		if (data.isEmpty()) {
			return;
		}
		ChartItem maxItem = Collections.max(data, new Comparator<ChartItem>() {

			@Override
			public int compare(ChartItem lhs, ChartItem rhs) {
				return Double.compare(lhs.value, rhs.value);
			}
		});
		float max = maxItem.value;
		// Headroom of 30% above the largest item; with a maximum of 8000 the scale top is 10400.
		setMax(max * 1.3f);
	}

	@Override
	protected void drawText(Canvas canvas, RectF rect) {
		int part = 3;
		float heightPart = rect.height() / part;
		float x, y;
		for (int i = 0; i < part; i++) {
			x = rect.left + OFFSET_TEXT;
			// Fixed labels 14000, 12000 and 10000 from the top, unrelated to the data. Each is drawn
			// HEIGHT_TEXT above a third-height line, for example y = top - 10dp for i = 0.
			int temp = (part + 4 - i) * 2000;
			y = rect.top + (i) * heightPart - HEIGHT_TEXT;
			canvas.drawText("" + temp, x, y, mDashTextPaint);
		}
	}

	@Override
	protected void drawDash(Canvas canvas, RectF rect) {
		float startX = rect.left;
		// The right-edge inset made in drawChart is added back, so the dashes reach the unnarrowed
		// edge.
		float end = rect.right + OFFSET_RECT_PADDING_RIGHT;
		float startY, stopY;
		float height = rect.height() + OFFSET_RECT_PADDING_TOP;
		float scale = 0;
		// Float steps of 0.1 give about 10 or 11 lines from y = 0 down, because of rounding. The
		// lines are measured from the view's top, not from rect.top.
		while (scale < 1) {
			startY = stopY = scale * height;
			canvas.drawLine(startX, startY, end, stopY, mDashPaint);
			scale = 0.1f + scale;
		}
	}

}
