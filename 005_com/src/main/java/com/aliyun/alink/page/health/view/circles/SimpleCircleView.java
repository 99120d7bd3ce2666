/*
 * Draws one progress ring: an optional full background arc and a foreground arc sweeping
 * mTargetPercent of mFullAngle from mStartAngle. init builds both paints and is called from both
 * constructors, so subclasses extend it by overriding and calling super.init first.
 */
package com.aliyun.alink.page.health.view.circles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.Random;

import unnamed.DensityUtils;

public class SimpleCircleView extends CircleView {
    private Paint mCirclePaint;
    private Paint mBackgroundCirclePaint;

    public SimpleCircleView(Context context) {
        super(context);
        init(null);
    }

    public SimpleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    protected boolean mNeedBackgoundCircle;

    public void needBackgroundCircle(boolean need) {
        mNeedBackgoundCircle = need;
        invalidate();
    }
    /**
     * Does not redraw; callers invalidate themselves, as the subclasses do.
     */
    public void setTargetPercent(float per){
        mTargetPercent = per;
    }
    public float getTargetPercent(){
        return mTargetPercent;
    }

    protected float mTargetPercent;

    @Override
    public Paint getCirclePaint() {
        return mCirclePaint;
    }

    public Paint getBackgourndPaint() {
        return mBackgroundCirclePaint;
    }

    protected void init(AttributeSet attrs) {

        int circleStroke = DensityUtils.dp2px(getContext(), 1);
        int backgroundStroke = DensityUtils.dp2px(getContext(), 1);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(Color.RED);
        mCirclePaint.setStrokeWidth(circleStroke);


        mBackgroundCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundCirclePaint.setStyle(Paint.Style.STROKE);
        mBackgroundCirclePaint.setColor(Color.LTGRAY);
        mBackgroundCirclePaint.setStrokeWidth(backgroundStroke);

        // Until set, the target is random in [0.4, 1): draws above 0.5 are kept and the rest get
        // 0.4 added, e.g. 0.2 becomes 0.6.
        mTargetPercent = new Random().nextFloat();
        mTargetPercent = (mTargetPercent > 0.5f ? mTargetPercent : mTargetPercent + 0.4f);

        mNeedBackgoundCircle = true;
    }

    @Override
    protected int drawCircle(Canvas canvas, RectF rectF) {
        // The amount given to narrowRectF is the stroke width truncated to an int; the background
        // arc goes first so the progress arc lies on top.
        DensityUtils.narrowRectF(rectF, (int) mCirclePaint.getStrokeWidth());

        if (mNeedBackgoundCircle) {
            canvas.drawArc(rectF, mStartAngle, mFullAngle, false, mBackgroundCirclePaint);
        }

        canvas.drawArc(rectF, mStartAngle, mTargetPercent * mFullAngle, false, mCirclePaint);

        return 0;
    }

    @Override
    public void normal() {

    }

    @Override
    public void disable() {

    }

}
