/*
 * Draws a ring split into colored segments by weight, then marks a position on it with a point
 * colored like the segment under it. mProgressList always holds at least one item; drawCircle
 * walks it from mStartAngle, and findColor walks it by running weight totals. A negative
 * mPointPercent hides the point and a translucent white arc covers the whole ring; otherwise that
 * arc covers only the part past the point.
 */
package com.aliyun.alink.page.health.view.circles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

/**
 * 多状态的圆形布局
 */
public class MultiCircleView extends CircleView {


    private Paint mCirclePaint;
    private List<ProgressItem> mProgressList;
    protected float mPointPercent = -1;
    private Paint mCurrPointPaint;
    private Paint mTrasparent;
    private int mOutterOffset;// 圆环距视图边缘向内缩进的距离
    private int mPointRadius;

    /**
     * Values above 1 are clamped to 1 but negatives are kept and hide the point; e.g. 1.3 becomes
     * 1 and -1 stays -1.
     */
    public void setPointPercent(float mPointPercent) {
        float per = mPointPercent;
        if (per > 1) {
            per = 1;
        }
        this.mPointPercent = per;
        invalidate();
    }

    public float getPointPercent() {
        return mPointPercent;
    }

    @Override
    public Paint getCirclePaint() {
        return mCirclePaint;
    }

    /**
     * 圆环距视图边缘向内缩进的距离
     */
    protected void setOutterOffset(int outterOffset) {
        mOutterOffset = outterOffset;
    }

    protected int getOutterOffset() {
        return mOutterOffset;
    }

    protected void setPointRadius(int pointRadius) {
        this.mPointRadius = pointRadius;
    }

    public MultiCircleView(Context context) {
        super(context);
        init(null);
    }

    public MultiCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    protected void init(AttributeSet attrs) {

        setOutterOffset(DensityUtils.dp2px(getContext(), 5));
        setPointRadius(DensityUtils.dp2px(getContext(), 3));

        int circleStroke = DensityUtils.dp2px(getContext(), 1);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(circleStroke);

        mCurrPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCurrPointPaint.setColor(Color.BLUE);
        mCurrPointPaint.setStyle(Paint.Style.FILL);

        mProgressList = new ArrayList<>();
        mProgressList.add(new ProgressItem(1, DEFAULT_SINGLE_COLOR));

        mTrasparent = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrasparent.setColor(Color.WHITE);
        mTrasparent.setStrokeWidth(DensityUtils.dp2px(getContext(), 2));
        mTrasparent.setStyle(Paint.Style.STROKE);
        mTrasparent.setAlpha(220);

    }

    public static final int DEFAULT_SINGLE_COLOR = 0xFFBBBBBB;

    /**
     * weight is a fraction of mFullAngle; weights summing to 1 fill the sweep exactly, e.g. 0.3 of
     * 280 is 84 degrees.
     */
    public class ProgressItem {
        public ProgressItem(float w, int c) {
            weight = w;
            color = c;
        }

        float weight;
        int color;
    }

    @Override
    protected int drawCircle(Canvas canvas, RectF rectF) {

        float strokeW = mCirclePaint.getStrokeWidth();
        // center comes from the full, un-narrowed width and offsets the point on both axes, which
        // is the ring's center when the view is square.
        float center = rectF.width() / 2;
        DensityUtils.narrowRectF(rectF, (int) strokeW + mOutterOffset);
        float startAngle = mStartAngle;

        for (ProgressItem item : mProgressList) {
            float angle = item.weight * mFullAngle;
            mCirclePaint.setColor(item.color);
            canvas.drawArc(rectF, startAngle, angle, false, mCirclePaint);
            startAngle += angle;
        }

        int currColor = findColor();

        mCurrPointPaint.setColor(currColor);
        if (mPointPercent >= 0) {

            // d is the narrowed ring's radius; with y pointing down, cos and sin of e land on the
            // arc, e.g. start 130, sweep 280 and point 0.57 give e = 289.6 degrees.
            float d = rectF.width() / 2;


            float s, e;
            s = mStartAngle;
            e = mStartAngle + mPointPercent * mFullAngle;

            float sx = (float) (d * Math.cos(Math.toRadians(e)));
            float sy = (float) (d * Math.sin(Math.toRadians(e)));

            PointF pointF = new PointF(sx, sy);

            pointF.offset(center, center); //平移到圆心所在位置


            // The cover sweep runs from e to mStartAngle + mFullAngle, e.g. 130 + 280 - 289.6 =
            // 120.4 degrees.
            canvas.drawArc(rectF, e, s + mFullAngle - e, false, mTrasparent);//点那边的进度清空
            canvas.drawCircle(pointF.x, pointF.y, mPointRadius, mCurrPointPaint);//画出那个中点
            mCurrPointPaint.setColor(Color.WHITE);
            canvas.drawCircle(pointF.x, pointF.y, mPointRadius - DensityUtils.dp2px(getContext(), 1.5f), mCurrPointPaint);//画出内部的白点
        } else {
            canvas.drawArc(rectF, mStartAngle, mFullAngle, false, mTrasparent);
        }

        return 0;
    }

    public int getCurrentColor() {
        return findColor();
    }

    /**
     * Returns the first item whose running weight total reaches mPointPercent; with weights 0.3,
     * 0.4, 0.3 and point 0.5 the totals go 0.3 then 0.7, picking the second color, and if none
     * reaches it the last color is used.
     */
    private int findColor() {
        float align = mPointPercent;

        float total = 0;
        for (ProgressItem item : mProgressList) {
            total += item.weight;
            if (total >= align) {
                return item.color;
            }
        }
        return mProgressList.get(mProgressList.size() - 1).color;
    }

    private double distance(PointF pointF, PointF pointF1) {
        return Math.sqrt(Math.pow(pointF.x - pointF1.x, 2) + Math.pow(pointF.y - pointF1.y, 2));
    }

    @Override
    public void normal() {

    }

    @Override
    public void disable() {

    }

    /**
     * Items are added to the internal list rather than the list being kept; null or empty restores
     * the single weight-1 default, and nothing is invalidated here.
     */
    public void setProgressList(List<ProgressItem> list) {
        mProgressList.clear();
        if (list == null || list.size() == 0) {
            mProgressList.add(new ProgressItem(1, DEFAULT_SINGLE_COLOR));
        } else {
            mProgressList.addAll(list);
        }

    }
}
