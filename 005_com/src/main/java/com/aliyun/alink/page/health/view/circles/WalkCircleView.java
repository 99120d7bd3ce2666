/*
 * Draws a progress ring made of a grey track, a walk arc and a run arc, animated in three phases
 * by runnables that repost themselves on the view's handler every 15 ms. showLoading starts the
 * first phase, which grows an 80-degree arc from the top. That phase hands off to a spinning arc,
 * which loops until setData marks data present. On its last turn the spinning arc shrinks into the
 * top and starts the data phase, where both arcs grow from the top to their shares of the total.
 * The runnables write shared float progress fields that onDraw reads, and each pending post is
 * tracked in mRunnables so cancelAnimations can remove it.
 */
package com.aliyun.alink.page.health.view.circles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

public class WalkCircleView extends View {
    private static final String TAG = "WalkCircleView";
    /**
     * Per-tick increment for both data arcs, which reach 1 after about 34 ticks.
     */
    private final float STEP_WALKPROGRESS = 0.03f;

    /**
     * The loading spin reaches 1 in 50 ticks, and the initial grow reaches 1 in 20 ticks.
     */
    private final float STEP_LOADINGPROGRESS = 0.02f;
    private final float STEP_INITPROGRESS = 0.05f;

    private Interpolator mInterpolator;
    /**
     * Set by setData and setProgress and cleared by showLoading. While the spin is running, true
     * lets onDraw begin the final, shrinking turn.
     */
    public boolean hasData;
    private OnAnimationEndListener onAnimationEndListener;
    private OnStepAnimationChangeListener onStepAnimationChangeListener;

    /**
     * Denominator for both sweeps. setProgress stores 1 in place of 0.
     */
    private int mTotal;//总步数
    private int mProgress1;//跑步
    private int mProgress2;//走路

    private Paint mBackGroundPaint;
    private Paint mWalkPaint;
    private Paint mRunPaint;

    private float walkSweepAngle;
    private float runSweepAngle;
    private float mRunProgress = 0;
    private float mWalkProgress = 0;
    private float mLoadingProgress = 0;
    private float mInitProgress = 0;
    private final int mStartAngle = -90;

    private int mRun;//跑步
    private int mWalk;//走路
    private int mTarget;//目标

    private final int INTERVAL = 15;//步长

    private int mStrokeWidth = 7;

    /**
     * Both values change while the spin runs: onDraw shrinks the sweep on the last turn, and
     * showLoading resets it to 80.
     */
    private float mLoadingStartAngle = -90;
    private float mLoadingSweepAngle = 80;
    private Runnable mInitLoadingAnimationRunnable;
    private Runnable mLoadingAnimationRunnable;
    private Runnable mAnimationRunnable;
    /**
     * isLoading covers both loading phases, isinitLoading marks the grow phase, isLastCircle marks
     * the turn that ends the spin, and isShowDataCircle marks that the data animation has been
     * posted.
     */
    private boolean isLoading = true;
    private boolean isLastCircle = false;
    private boolean isShowDataCircle = false;
    private boolean isinitLoading = false;
    private Interpolator mAccelerateInterpolator;
    /**
     * When true, onDraw draws the data arcs at full size with no animation, and LoadingRunnable
     * stops on its next tick.
     */
    public boolean isShowDateImmediately = false;

    public WalkCircleView(Context context) {
        this(context, null);
    }

    public WalkCircleView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        initview();
    }

    private void initRunnable() {
        ALog.d(TAG, "==initRunnable==");
        mInitLoadingAnimationRunnable = new InitLoadingRunnable();
        mLoadingAnimationRunnable = new LoadingRunnable();
        mAnimationRunnable = new AnimationRunnable();
    }

    private void initview() {
        ALog.d(TAG, "==initview==");
        show();
        mBackGroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackGroundPaint.setStyle(Paint.Style.STROKE);
        mBackGroundPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), mStrokeWidth));
        mBackGroundPaint.setColor(Color.parseColor("#EAEAEA"));

        mWalkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWalkPaint.setStyle(Paint.Style.STROKE);
        mWalkPaint.setStrokeCap(Paint.Cap.ROUND);
        mWalkPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), mStrokeWidth));
        mWalkPaint.setColor(Color.parseColor("#4b8dd0"));

        mRunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRunPaint.setStyle(Paint.Style.STROKE);
        mRunPaint.setStrokeCap(Paint.Cap.ROUND);
        mRunPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), mStrokeWidth));
        mRunPaint.setColor(Color.parseColor("#ff7e3e"));
    }

    public Paint getBackGroundPaint(){
        return mBackGroundPaint;
    }
    public Paint getWalkPaint(){
        return mWalkPaint;
    }
    public Paint getRunPaint(){
        return mRunPaint;
    }

    /**
     * Negative arguments are ignored and the previous values are kept. Only raw numbers are stored
     * here, so a changeToNormalView or changeToCalorieView call is what puts them on the ring.
     */
    public void setData(int target, int run, int walk) {
        ALog.d(TAG, "==setData==");
        if (target >= 0) {
            mTarget = target;
        }
        if (walk >= 0) {
            mWalk = walk;
        }
        if (run >= 0) {
            mRun = run;
        }

        hasData = true;
    }

    public void setDataImmediately(boolean isShowDateImmediately) {
        if (isShowDateImmediately) {
            this.isShowDateImmediately = isShowDateImmediately;
            //同步数据失败或无数据时直接不转圈，并显示无数据
            isLoading = false;
            isLastCircle = true;
            if (onAnimationEndListener != null) {
                onAnimationEndListener.onCircleAnimationEnd();
            }
        } else {
            this.isShowDateImmediately = false;
        }
    }

    /**
     * The ring total is the larger of target and run plus walk, so the arcs never pass a full
     * turn. For example, target 100, run 70 and walk 50 give a total of 120.
     */
    public void changeToCalorieView(int target, int run, int walk) {
        ALog.d(TAG, "==changeToCalorieView==");
        if ((run + walk) > target) {
            setProgress(run + walk, run, walk);
        } else {
            setProgress(target, run, walk);
        }
    }

    public void changeToCalorieView(float factor) {
        ALog.d(TAG, "==changeToCalorieView==");
        // Each value is rounded half up by adding 0.5 before the int cast, and run gets an extra
        // 2.25 multiplier. With the defaults and factor 1: target 5.25 + 0.5 becomes 5, run 2.3625
        // + 0.5 becomes 2, and walk 2.3625 + 0.5 becomes 2.
        int target = (int) (((float) mTarget / 1000) * 0.525f * factor + 0.5);
        int run = (int) (mRun * 2.25f / 1000 * 0.525f * factor + 0.5);
        int walk = (int) (((float) mWalk / 1000) * 0.525f * factor + 0.5);

        if ((run + walk) > target) {
            setProgress(run + walk, run, walk);
        } else {
            setProgress(target, run, walk);
        }
    }

    public void changeToNormalView() {
        ALog.d(TAG, "==changeToNormalView==");
        if ((mRun + mWalk) > mTarget) {
            setProgress(mRun + mWalk, mRun, mWalk);
        } else {
            setProgress(mTarget, mRun, mWalk);
        }
    }

    private void setProgress(int total, int progress1, int progress2) {
        ALog.d(TAG, "==setProgress==");
        // A negative total keeps the previous mTotal. Zero is stored as 1, so onDraw's divisions
        // give empty arcs instead of non-finite angles.
        if (total >= 0) {
            if (total == 0) {
                mTotal = 1;
            } else {
                mTotal = total;
            }
        }
        if (progress1 >= 0) {
            mProgress1 = progress1;
        }
        if (progress2 >= 0) {
            mProgress2 = progress2;
        }
        hasData = true;
        invalidate();
    }

    /**
     * Sample values that stay in place until setData replaces them.
     */
    private void show() {
        mTarget = 10000;//目标
        mRun = 2000;//跑步
        mWalk = 4500;//走路
        mInterpolator = new LinearInterpolator();
    }

    public void showLoading() {
        ALog.d(TAG, "==showLoading==");
        // The new runnables reset the init, loading and data progress fields in their
        // constructors, so every phase starts from zero.
        initRunnable();
        mLoadingSweepAngle = 80;
        hasData = false;
        isinitLoading = true;
        isShowDataCircle = false;
        isLastCircle = false;
        isLoading = true;
        mInterpolator = new LinearInterpolator();
        mAccelerateInterpolator = new AccelerateInterpolator();
        // Tracked before posting so that cancelAnimations can remove it.
        mRunnables.add(mInitLoadingAnimationRunnable);
        postDelayed(mInitLoadingAnimationRunnable, 0);
    }

    private Canvas mCanvas;

    @Override
    protected void onDraw(Canvas canvas) {
        mCanvas = canvas;
        int mWidth   = getWidth();
        int mHeight  = getHeight();
        RectF arcRect1 = new RectF(0, 0, mWidth, mHeight);    //RectF对象
        DensityUtils.narrowRectF(arcRect1, (int) mWalkPaint.getStrokeWidth());

        //画灰色背景圈
        mCanvas.drawArc(arcRect1, mStartAngle, 360, false, mBackGroundPaint);
        if (isLoading) {
            if (isinitLoading) {
                //画初始加载圈
                float percent = mInterpolator.getInterpolation(mInitProgress);
                // Grows the 80-degree arc linearly with mInitProgress. Returning here skips the
                // data arcs during this phase.
                mCanvas.drawArc(arcRect1, mLoadingStartAngle, mLoadingSweepAngle * percent, false, mWalkPaint);
                return;
            } else if (mAccelerateInterpolator != null) {
                //画加载圈
                float decelerateX = 2.5f * mAccelerateInterpolator.getInterpolation(mLoadingProgress);
                // Scaling by 2.5 and clamping finishes a full turn once the accelerate curve
                // reaches 0.4. With the default AccelerateInterpolator (t squared) that happens
                // near progress 0.63, and the arc then rests at its start until progress reaches
                // 1.
                decelerateX = decelerateX >= 1f ? 1f : decelerateX;
                float offsetAngle = 360 * decelerateX;
                if (!hasData) {
                    mCanvas.drawArc(arcRect1, mLoadingStartAngle + offsetAngle, mLoadingSweepAngle, false, mWalkPaint);
                } else {
                    // The first frame with data whose arc head is still short of 270 degrees
                    // (offset under 280) marks this turn as the last one. Until that happens, no
                    // spin arc is drawn.
                    if (mLoadingStartAngle + offsetAngle + mLoadingSweepAngle < 270 && !isLastCircle) {
                        isLastCircle = true;
                    }
                    if (isLastCircle) {
                        if (mLoadingStartAngle + offsetAngle + mLoadingSweepAngle >= 270) {
                            // Pins the arc's tail at 270 degrees, the top, so the arc shrinks as
                            // its head advances. Offset 300 gives a sweep of 270 + 90 - 300 = 60,
                            // and offset 360 gives 0.
                            mLoadingSweepAngle = 270 - mLoadingStartAngle - offsetAngle;
                            if (!isShowDataCircle) {
                                // The flag makes the data animation post only once per spin.
                                isShowDataCircle = true;
                                mRunnables.add(mAnimationRunnable);
                                post(mAnimationRunnable);
                            }
                        }
                        mCanvas.drawArc(arcRect1, mLoadingStartAngle + offsetAngle, mLoadingSweepAngle, false, mWalkPaint);
                    }
                }
            }
        }
        //画步数圈
        if (!isLoading || isShowDataCircle) {
            // The walk arc covers walk's share of the total. The run arc starts at the same angle
            // and covers walk plus run, so with walk drawn on top, run shows only beyond it. The
            // defaults give 162 and 234 degrees.
            walkSweepAngle = (mProgress2) * 1.0f / mTotal * 360;
            runSweepAngle = walkSweepAngle + (mProgress1) * 1.0f / mTotal * 360;
            if (isShowDateImmediately) {
                //画步数圈
                mCanvas.drawArc(arcRect1, mStartAngle, runSweepAngle, false, mRunPaint);
                //画走的圈
                mCanvas.drawArc(arcRect1, mStartAngle, walkSweepAngle, false, mWalkPaint);
            } else if (mAccelerateInterpolator != null) {
                //画步数圈
                float tmpRunProgress = mAccelerateInterpolator.getInterpolation(mRunProgress);
                float tmpWalkProgress = mAccelerateInterpolator.getInterpolation(mWalkProgress);

                //更新当前运动步数，人体动画监听
                if (onStepAnimationChangeListener != null) {
                    // runSweepAngle is (run + walk) / total * 360, so the multiplier reduces to
                    // the total. The count is therefore the interpolated progress times the total,
                    // matching the angle drawn; progress 0.5 of 10000 shows 5000, capped at run +
                    // walk.
                    int currentRunStep = 0;
                    if (runSweepAngle != 0) {
                        currentRunStep = (int) (mAccelerateInterpolator.getInterpolation(mRunProgress)
                                * ((mProgress1 + mProgress2) * 360 / runSweepAngle) + 0.5);
                    }
                    currentRunStep = currentRunStep > (mProgress1 + mProgress2) ? (mProgress1 + mProgress2) : currentRunStep;
                    onStepAnimationChangeListener.onStepAnimationChange(currentRunStep);
                }
                float offsetRunAngle = tmpRunProgress * 360;
                // Both arcs grow at the same rate and each stops at its own sweep, so the walk arc
                // stops first and the run arc carries on.
                mCanvas.drawArc(arcRect1, mStartAngle, offsetRunAngle >= runSweepAngle ? runSweepAngle : offsetRunAngle, false, mRunPaint);
                //画走的圈
                float offsetWalkAngle = tmpWalkProgress * 360;
                mCanvas.drawArc(arcRect1, mStartAngle, offsetWalkAngle >= walkSweepAngle ? walkSweepAngle : offsetWalkAngle, false, mWalkPaint);
            }
        }
    }

    public void setmStrokeWidth(int mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
        mBackGroundPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), mStrokeWidth));
        mWalkPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), mStrokeWidth));
        mRunPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), mStrokeWidth));
        invalidate();
    }

    private List<Runnable> mRunnables = new ArrayList<Runnable>();

    /**
     * Iterates backwards so that removing by index skips no entry. If getHandler() returns null
     * because the view is detached, the exception is caught, the remaining entries stay, and false
     * is returned.
     */
    public boolean cancelAnimations() {
        boolean bRet = true;
        try {
            for (int i = mRunnables.size() - 1; i >= 0; i--) {
                ALog.d(TAG, "" + i);
                getHandler().removeCallbacks(mRunnables.get(i));
                mRunnables.remove(i);
            }
        } catch (Exception ex) {
            bRet = false;
        }
        return bRet;
    }

    /**
     * Each run() steps its progress and redraws, then either reposts itself or starts the next
     * phase. Adding itself before removing one entry keeps one list entry for each pending post.
     */
    class InitLoadingRunnable implements Runnable {
        InitLoadingRunnable() {
            mInitProgress = 0;
        }

        synchronized void update() {
            stepInitProgress();
            invalidate();
        }

        boolean isComplete() {
            boolean bRet = false;

            if (mInitProgress >= 1f) {
                mInitProgress = 1;
                bRet = true;
            }

            return bRet;
        }

        private void stepInitProgress() {
            mInitProgress += STEP_INITPROGRESS;
            if (mInitProgress >= 1f) {
                mInitProgress = 1;
            }
        }

        @Override
        public void run() {
            update();
            if (!isComplete()) {
                mRunnables.add(this);
                postDelayed(this, INTERVAL);
            } else {
                // Ends the grow phase, so onDraw switches to the spin, which starts from the
                // 80-degree arc just drawn.
                isinitLoading = false;
                mRunnables.add(mLoadingAnimationRunnable);
                post(mLoadingAnimationRunnable);
            }
            mRunnables.remove(this);
        }
    }

    class LoadingRunnable implements Runnable {
        LoadingRunnable() {
            mLoadingProgress = 0;
        }

        synchronized void update() {
            stepLoadingProgress();
            invalidate();
        }

        /**
         * Returns true at once when data is shown immediately. Otherwise, at the end of each turn
         * it either stops the spin, if isLastCircle is set, so onDraw draws the data arcs, or
         * resets progress to 0 to spin again.
         */
        boolean isComplete() {
            boolean bRet = true;
            if (!isShowDateImmediately) {
                bRet = false;
                if (mLoadingProgress >= 1f) {
                    if (true == isLastCircle) {
                        bRet = true;
                        isLoading = false;
                    } else {
                        mLoadingProgress = 0;
                    }
                }
            }
            return bRet;
        }

        private void stepLoadingProgress() {
            mLoadingProgress += STEP_LOADINGPROGRESS;
            if (mLoadingProgress >= 1f) {
                mLoadingProgress = 1;
            }
        }

        @Override
        public void run() {
            update();
            if (!isComplete()) {
                mRunnables.add(this);
                postDelayed(this, INTERVAL);
            }
            mRunnables.remove(this);
        }
    }

    class AnimationRunnable implements Runnable {

        AnimationRunnable() {
            mWalkProgress = 0;
            mRunProgress = 0;
        }

        synchronized void update() {
            stepProgress();
            invalidate();
        }

        /**
         * Completes when run progress reaches 1 and notifies the listener at that point. Walk
         * progress steps by the same amount, so it is capped no later than run progress.
         */
        boolean isComplete() {
            boolean bRet = false;
            if (mWalkProgress >= 1f) {
                mWalkProgress = 1;
            }
            if (mRunProgress >= 1f) {
                bRet = true;
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.onCircleAnimationEnd();
                }
            }

            return bRet;
        }

        private void stepProgress() {
            mWalkProgress += STEP_WALKPROGRESS;
            if (mWalkProgress >= 1f) {
                mWalkProgress = 1;
            }
            // runSweepAngle holds the value from the last onDraw. With no steps, run progress
            // jumps to 1, so the animation ends on the first tick.
            if (runSweepAngle == 0) {
                mRunProgress = 1;
            } else {
                mRunProgress += STEP_WALKPROGRESS;
                if (mRunProgress >= 1f) {
                    mRunProgress = 1;
                }
            }
        }

        @Override
        public void run() {
            update();
            if (!isComplete()) {
                mRunnables.add(this);
                postDelayed(this, 15);
            }
            mRunnables.remove(this);
        }
    }

    /**
     * Fired when the data animation ends and also from setDataImmediately(true).
     * SimpleWalkCircleView forwards it to its own listener.
     */
    public interface OnAnimationEndListener {
        abstract void onCircleAnimationEnd();
    }

    public void setOnAnimationListener(OnAnimationEndListener l) {
        onAnimationEndListener = l;
    }

    /**
     * Receives the animated step count on each onDraw frame of the data animation.
     */
    public interface OnStepAnimationChangeListener {
        abstract void onStepAnimationChange(int step);
    }

    public void setOnStepAnimationChangeListener(OnStepAnimationChangeListener l) {
        onStepAnimationChangeListener = l;
    }
}
