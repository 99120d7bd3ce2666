/*
 * Draws a progress ring over a wide translucent outer ring and offers two motions: an endless
 * loading spin that rotates a short fixed arc, and a stepwise fill that grows the arc toward the
 * target percent. The spin is a ValueAnimator writing the start angle, tracked by isLoading and
 * paused across window detach and attach. The fill is an AnimationTask raising mAnimatePercent
 * each frame, and drawCircle skips the interpolator while loading.
 */
package com.aliyun.alink.page.health.view.circles;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import unnamed.DensityUtils;

public class HealthServiceCircleView extends SimpleCircleView {


    public HealthServiceCircleView(Context context) {
        super(context);
    }

    public HealthServiceCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private ValueAnimator mValueAnimator;

    private boolean isLoading;

    /**
     * Ignored while already loading; the arc is pinned to 15% at full animate percent, so with the
     * default 360 it is a 54-degree arc whose start runs from -90 to 270 every 800ms.
     */
    public void startLoadingAnimation() {
        if (isLoading) return;

        mValueAnimator = ValueAnimator.ofFloat(-90, 270);
        mValueAnimator.setDuration(800);
        mValueAnimator.setInterpolator(new AccelerateInterpolator(1.2f));
        mValueAnimator.setRepeatCount(Integer.MAX_VALUE);

        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float f = (Float) animation.getAnimatedValue();
                setStartAngle(f);
                invalidate();
            }
        });

        mAnimatePercent = 1;
        isLoading = true;
        setStartAngle(-90);
        setTargetPercent(0.15f);


        mValueAnimator.start();
    }

    /**
     * Resets the arc to empty at the top; the one-argument setTargetPercent does not redraw, hence
     * the explicit invalidate.
     */
    public void stopLoadingAnimation(){
        if(!isLoading)return ;

        // 先停止动画
        mAnimatePercent = 1;
        isLoading = false;
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mValueAnimator = null;
        setStartAngle(-90);
        setTargetPercent(0);
        invalidate();
    }


    private boolean mResumeLoading;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mResumeLoading && isLoading && mValueAnimator != null) {
            mValueAnimator.start();
        }
        mResumeLoading = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Remembers whether the spin was running so onAttachedToWindow can start it again, from
        // the beginning, if loading was not stopped meanwhile.
        mResumeLoading = mValueAnimator != null && mValueAnimator.isStarted();
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }


    private Paint mOutterPaint;

    @Override
    protected void init(AttributeSet attrs) {
        // init runs from the base constructor, before this class's field initializers, so
        // mOutterPaint must stay without an initializer or the paint built here would be replaced.
        super.init(attrs);

        int strokeW = DensityUtils.dp2px(getContext(), 5);
        getCirclePaint().setStrokeWidth(strokeW);
        getCirclePaint().setStrokeCap(Paint.Cap.ROUND);

        int color = Color.argb(55, 255, 0, 0);
        int outter = DensityUtils.dp2px(getContext(), 10);
        mOutterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOutterPaint.setStyle(Paint.Style.STROKE);
        mOutterPaint.setColor(color);
        mOutterPaint.setStrokeWidth(outter);
        mNeedBackgoundCircle = false;
    }

    @Override
    protected int drawCircle(Canvas canvas, RectF rectF) {

        DensityUtils.narrowRectF(rectF, mOutterPaint.getStrokeWidth());
        canvas.drawArc(rectF, 0, mFullAngle, false, mOutterPaint);

        Paint paint = getCirclePaint();

        float percent = mAnimatePercent;
        // Outside loading the interpolator reshapes the fill progress; e.g. an interpolated 0.5
        // with target 0.8 and full angle 360 sweeps 0.5 × 0.8 × 360 = 144 degrees.
        if (mInterpolator != null && !isLoading) {
            percent = mInterpolator.getInterpolation(mAnimatePercent);
        }

        float a = percent * mTargetPercent * mFullAngle;
        canvas.drawArc(rectF, mStartAngle, a, false, paint);

        return -1;
    }

    // 逐帧推进 mAnimatePercent 直到 1 的动画任务
    private AnimationTask mAnimationRunable = new AnimationTask() {

        @Override
        protected boolean isDone() {
            return mAnimatePercent >= 1f;
        }

        @Override
        protected void update() {
            mAnimatePercent = (float) (mAnimatePercent + 0.01);
        }
    };

    float mAnimatePercent;

    public void setAnimatePercent(float per) {
        mAnimatePercent = per;
    }

    public Paint getOutterPaint() {
        return mOutterPaint;
    }

    /**
     * The fill only moves if mAnimatePercent was set below 1 first, e.g. setAnimatePercent(0)
     * gives about 100 steps of 0.01 at 15ms each; at 1 or above one step runs and stops.
     */
    public void setTargetPercent(float per, boolean animation) {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }

        setTargetPercent(per);

        if (animation) {
            post(mAnimationRunable);
        } else {
            invalidate();
        }
    }

}
