/*
 * Walk-panel bar chart that extends HistogramChartView with a solid goal line and caption, a
 * dashed top line, and per-bar text labels. Callers set the goal as a value against MAX, the
 * caption, the labels and which lines show (switchLine); the setters only store values. beforeDraw
 * draws the lines, then each drawItem call draws its bar through the superclass and centres its
 * label under it. Goal captions and labels share one text paint, so colour and alignment are set
 * on each use.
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
    protected int mHintTextColor = 0xff9b9b9b;
    protected int mTextSize = 15;
    protected int mDateTextColor = 0xff4a4a4a;
    protected int mGrayLineColor = 0xff9b9b9b;

    protected float mGoalPecent = 70;
    protected String mGoalText = "10000";
    protected String mUpperLimit = "15000";
    private String[] mLableTexts;

    private Paint mTextPaint;
    private Paint mLinePaint;

    private boolean mUpperLine;
    private boolean mTargetLine;

    public HealthWalkPanelChartView(Context context) {
        super(context);
        init();
    }

    public HealthWalkPanelChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setGoalText(String goalText) {
        this.mGoalText = goalText;
    }

    public void setUpperLimitText(String upperLimit) {
        this.mUpperLimit = upperLimit;
    }

    public void setGoalPecent(float pecent) {
        this.mGoalPecent = pecent;
    }

    public void switchLine(boolean upper, boolean target) {
        this.mUpperLine = upper;
        this.mTargetLine = target;
    }

    public void setLableTexts(String[] texts) {
        this.mLableTexts = texts;
    }

    @Override
    protected void init() {
        // Runs before super.init, which reads mNormalColor for the bar paint. mTextSize is
        // converted to pixels before the text paint below is sized with it.
        needYAxis(false);
        setColors(0xFFF5A623, Color.argb(0x4c, 0xf5, 0xa6, 0x23));
        mTextSize = DensityUtils.dp2px(getContext(), 10);
        super.init();
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(2);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void beforeDraw(Canvas canvas, RectF chartRect) {
        super.beforeDraw(canvas, chartRect);
        if (mUpperLine) {
            // Uses the same value-to-pixel mapping as the bars: with MAX 100, a mGoalPecent of 70
            // on a 200 px tall chart gives y = bottom - 140.
            float y = chartRect.bottom - mGoalPecent / MAX * chartRect.height();
            mLinePaint.setColor(mHighLightColor);
            canvas.drawLine(chartRect.left, y, chartRect.right, y, mLinePaint);

            mTextPaint.setColor(mGrayLineColor);
            Rect rect = new Rect();
            // Built from the measured text bounds, so it sits with its bottom on the goal line.
            mTextPaint.getTextBounds(mGoalText, 0, mGoalText.length(), rect);
            RectF goalTextRect = new RectF(rect);
            goalTextRect.offsetTo(0, y);
            goalTextRect.offset(0, -rect.height());
            float baseline = getBaseline(mTextPaint.getFontMetrics(), goalTextRect);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mGoalText, chartRect.right - 10, baseline, mTextPaint);
        }

        if (mTargetLine) {
            // Dashes are 4 px on and 4 px off. The phase of 8 is one whole on-off cycle, so the
            // line still starts with a dash.
            PathEffect pathEffect = new DashPathEffect(new float[]{4, 4, 4, 4}, 8);
            Path path = new Path();
            path.moveTo(chartRect.left, chartRect.top);
            path.lineTo(chartRect.right, chartRect.top);
            mLinePaint.setColor(mGrayLineColor);
            // The path effect is cleared after drawing so later goal lines stay solid.
            mLinePaint.setPathEffect(pathEffect);
            canvas.drawPath(path, mLinePaint);
            mLinePaint.setPathEffect(null);
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Returns the baseline that centres text vertically in rect, using the font's negative top
     * metric and its bottom metric. For example, rect 80..100 with top -20 and bottom 5 gives (100
     * + 80 - 5 + 20) / 2 = 97.5.
     */
    public float getBaseline(Paint.FontMetrics fontMetrics, RectF rect) {
        return (rect.bottom + rect.top - fontMetrics.bottom - fontMetrics.top) / 2;
    }

    @Override
    protected int drawItem(Canvas canvas, ChartItem item, PointF top, RectF rect) {
        super.drawItem(canvas, item, top, rect);
        if (mLableTexts != null) {
            // Labels pair with items by position in mItemList; items past the end of mLableTexts
            // get no label.
            int index = mItemList.indexOf(item);
            if (index >= 0 && index < mLableTexts.length) {
                mTextPaint.setColor(mDateTextColor);
                String text = mLableTexts[index];
                Rect textRect = new Rect();
                mTextPaint.getTextBounds(text, 0, text.length(), textRect);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                RectF itemRect = new RectF(textRect);
                // The label box starts at the bar bottom and drops 8dp; the text is centred
                // vertically in that box and horizontally on the bar's x.
                itemRect.offsetTo(0, rect.bottom);
                itemRect.offset(0, DensityUtils.dp2px(getContext(), 8));
                float baseline = getBaseline(mTextPaint.getFontMetrics(), itemRect);
                canvas.drawText(text, top.x, baseline, mTextPaint);
            }
        }
        return 0;
    }

    @Override
    protected void narrowMainRect(RectF mainRect) {
        // Pulls the chart area in at top and bottom without calling super: if dp2px gives 10 px, a
        // 300 px tall area becomes 280 px.
        int offection = DensityUtils.dp2px(getContext(), 5);
        mainRect.top = mainRect.top + offection;
        mainRect.bottom = mainRect.bottom - offection;
    }
}
