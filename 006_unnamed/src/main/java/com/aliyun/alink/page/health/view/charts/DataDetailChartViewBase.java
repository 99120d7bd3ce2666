/*
 * Adds a seven-day date row and dashed guide lines to a histogram chart. init sets up the paints
 * and paddings and builds the weekday labels once, and narrowMainRect reserves room above and
 * below the bars. Each drawChart refills a working copy of the labels. Every drawItem call takes
 * the next label from the front of that copy and centres it under the item's x, so labels pair
 * with items in call order. The subclass's drawText and drawDash then draw on top of the bars.
 */
package com.aliyun.alink.page.health.view.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.DensityUtils;

public abstract class DataDetailChartViewBase extends HistogramChartView {

    protected Paint mDashPaint;

    protected Paint mDashTextPaint;

    private Paint mDatePaint;

    private float OFFSET_DATE_TEXT;
    protected float OFFSET_RECT_PADDING_RIGHT;
    protected float OFFSET_RECT_PADDING_TOP;

    protected float OFFSET_RECT_PADDING_BOTTOM;

    private List<String> mDateStringList;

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
        makeDateList();
        needYAxis(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // These paddings are converted from dp to pixels. narrowMainRect and drawChart read them,
        // and the subclass's drawDash adds the right padding back.
        OFFSET_RECT_PADDING_TOP = DensityUtils.dp2px(getContext(), 20f);
        OFFSET_RECT_PADDING_BOTTOM = DensityUtils.dp2px(getContext(), 24f);
        OFFSET_RECT_PADDING_RIGHT = DensityUtils.dp2px(getContext(), 5f);

        setInnerPadding(DensityUtils.dp2px(getContext(), 50f), 0,
                DensityUtils.dp2px(getContext(), 10f), 0);

        mDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setColor(0xffcccccc);
        mDashPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1f));
        int realFromPixels = DensityUtils.dp2px(getContext(), 4f);
        int realToPixels = DensityUtils.dp2px(getContext(), 1.5f);
        // Dashes of 4dp with 1.5dp gaps, both in pixels, starting at a phase of 1.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{realFromPixels, realToPixels}, 1);
        mDashPaint.setPathEffect(dashPathEffect);

        mDashTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDashTextPaint.setColor(0xffacacac);
        mDashTextPaint.setTextSize(DensityUtils.dp2px(getContext(), 8f));

        OFFSET_DATE_TEXT = DensityUtils.dp2px(getContext(), 15f);
        mDatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDatePaint.setColor(0xffacacac);
        mDatePaint.setTextSize(DensityUtils.dp2px(getContext(), 12f));
    }

    @Override
    protected void narrowMainRect(RectF mainRect) {
        mainRect.bottom -= OFFSET_RECT_PADDING_BOTTOM;
        mainRect.top += OFFSET_RECT_PADDING_TOP;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF mainRect) {
        // mainRect is a scratch copy that BaseCoordinateView refills before every draw, so this
        // trim does not build up across frames.
        mainRect.right -= OFFSET_RECT_PADDING_RIGHT;
        // Refilled every frame because drawItem removes entries from this list.
        mDateStringList2.clear();
        mDateStringList2.addAll(mDateStringList);
        super.drawChart(canvas, mainRect);
        drawText(canvas, mainRect);
        drawDash(canvas, mainRect);
    }

    @Override
    protected int drawItem(Canvas canvas, AbsPartsChartView.ChartItem item,
                           PointF centerPoint, RectF mainRect) {
        // Once all seven labels are used, any further items are drawn without a date.
        if (mDateStringList2.size() > 0) {
            String text = mDateStringList2.get(0);
            mDateStringList2.remove(0);

            drawDate(canvas, centerPoint, mainRect, text);
        }

        return super.drawItem(canvas, item, centerPoint, mainRect);
    }

    protected void drawDate(Canvas canvas, PointF centerPoint, RectF mainRect, String text) {
        // The text starts half its measured width to the left of the point's x, which centres it.
        final float textWidth = mDatePaint.measureText(text);
        canvas.drawText(text, centerPoint.x - textWidth / 2, mainRect.bottom + OFFSET_DATE_TEXT, mDatePaint);
    }

    /**
     * 生成日期
     */
    private void makeDateList() {
        // Stepping DAY_OF_WEEK back one at a time walks to earlier days. On a Wednesday the list
        // fills as today, Tue, Mon, Sun, Sat, Fri, Thu and is reversed to Thu, Fri, Sat, Sun, Mon,
        // Tue, today, so the oldest day comes first.
        mDateStringList = new ArrayList<String>();
        mDateStringList2 = new ArrayList<String>();
        mDateStringList.add("今天");

        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            calendar.add(Calendar.DAY_OF_WEEK, -1);
            String date = getWeekDayString(calendar.get(Calendar.DAY_OF_WEEK));
            mDateStringList.add(date);
        }
        Collections.reverse(mDateStringList);
    }

    /**
     * Maps Calendar day numbers, from Sunday as 1 through Saturday as 7, to weekday labels; any
     * other number gives "--".
     */
    public String getWeekDayString(int dayOfWeek) {
        String result = "";
        switch (dayOfWeek) {
            case 1:
                result = "周日";
                break;
            case 2:
                result = "周一";
                break;
            case 3:
                result = "周二";
                break;
            case 4:
                result = "周三";
                break;
            case 5:
                result = "周四";
                break;
            case 6:
                result = "周五";
                break;
            case 7:
                result = "周六";
                break;
            default:
                result = "--";
                break;
        }
        return result;
    }

    /**
     * Both hooks run after the bars, and receive mainRect with its right edge already trimmed.
     */
    protected abstract void drawDash(Canvas canvas, RectF mainRect);

    protected abstract void drawText(Canvas canvas, RectF mainRect);
}
