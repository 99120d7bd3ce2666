/*
 * A RelativeLayout that draws a voice-input animation: short vertical lines mirrored around the
 * horizontal center and, in some states, a circle or an arc around the same center. The first
 * layout pass runs init, which reads sizes from resources, builds the four animations and the
 * stroke paint, and starts the waiting animation. setCurrentStatus switches which animation is
 * current. onDraw samples the current animation into outLen, where a slot holds one line length or
 * -1 for none, then draws the lines and any arc, and ends by calling invalidate so the view keeps
 * redrawing.
 */
package com.aliyun.alink.page.ipc.asranim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import unnamed.ResourceIds;
import unnamed.LoadingRingAnimation;
import unnamed.SecondaryLoadingAnimation;
import unnamed.VolumeAnimation;
import unnamed.ArcAnimation;
import unnamed.BaseRingAnimation;

public class AsrAnimView extends RelativeLayout implements Animation.AnimationListener {
    /**
     * Guards init so it runs once, at the first layout, when the measured width and height it
     * depends on are known.
     */
    private boolean isInit = false;
    private int mLeft;
    private int top;
    private int mHeight;
    private int mGap;
    /**
     * Reused on every frame as the output holder for getTransformation, so onDraw does not
     * allocate a new state object per draw.
     */
    private ArcAnimation.ArcState mStartTrans = new ArcAnimation.ArcState();
    private LoadingRingAnimation.RingState mLoadTrans = new LoadingRingAnimation.RingState();

    ArcAnimation mStartAnim;
    SecondaryLoadingAnimation mRecordWaitingAnim;
    LoadingRingAnimation mLoadingAnim;
    VolumeAnimation mRecordAim;
    BaseRingAnimation mCurAnim;
    /**
     * Six line lengths in pixels, filled each frame; -1 marks a slot with no line.
     */
    int[] outLen = new int[6];
    Paint paint = new Paint();

    public enum AsrAnimStatus {
        STATUS_START,
        STATUS_WAITRECORD,
        STATUS_RECORDING,
        STATUS_RECOGNIZE_LOADING
    }

    public AsrAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AsrAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsrAnimView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!isInit) {
            init();
            isInit = true;
        }
    }

    private void init() {
        // Horizontal center where slot 0 is drawn, e.g. a measured width of 300 gives x = 150.
        mLeft = getMeasuredWidth() / 2;
        mGap = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_line_gap);
        mHeight = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_start_tolen);
        // Centers the line band of height mHeight vertically, e.g. a height of 200 and mHeight 80
        // give top 60, so lines sit within y 60..140.
        top = (getHeight() - mHeight) / 2;
        int startStartLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_start_fromlen);
        int startWidth = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_start_tolen);
        int startEndLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_start_endlen);
        int startEndWidth = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_start_tolen);
        mStartAnim = new ArcAnimation(startStartLen, startWidth, startEndLen, startEndWidth, 500);
        mStartAnim.setAnimationListener(this);

        int recordingStartStartLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_waitrecord_fromlen);
        int recordingStartEndLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_waitrecord_tolen);
        int recordingStartStartWidth = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_waitrecord_endlen);
        mRecordWaitingAnim = new SecondaryLoadingAnimation(recordingStartStartLen, recordingStartEndLen, recordingStartStartWidth);
        // The waiting animation loops with no end, so it needs no listener to keep running.
        mRecordWaitingAnim.setRepeatCount(Animation.INFINITE);
        mRecordWaitingAnim.setRepeatMode(Animation.RESTART);

        int recordStartLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_record_fromlen);
        int recordEndLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_record_tolen);
        int recordOffset = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_record_endlen);
        mRecordAim = new VolumeAnimation(recordStartLen, recordEndLen, recordOffset);
        mRecordAim.setVolumeWaitingAnimation(mRecordWaitingAnim);

        int animateStartWidth = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_start_tolen);
        int animateStartLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_load_fromlen);
        int animateEndLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_load_tolen);
        mLoadingAnim = new LoadingRingAnimation(animateStartLen, animateEndLen, 0, 500, animateStartWidth, 190, 360);
        // Only the start and loading animations register this view as listener, so only they are
        // restarted from onAnimationEnd and onAnimationRepeat.
        mLoadingAnim.setAnimationListener(this);

        int ringWidth = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_strokewidth);
        paint.setColor(getResources().getColor(ResourceIds.Color2.ipc_color_00C7B2));
        paint.setAntiAlias(true); // 设置画笔的锯齿效果
        paint.setStyle(Paint.Style.STROKE); // 空心矩形(还有STROKE_AND_FIll和FILL填充)
        paint.setStrokeWidth(ringWidth);

        // The waiting animation is the first one shown, and it is started as soon as layout
        // completes.
        setCurrentLineAnim(mRecordWaitingAnim);
    }

    /**
     * mRecordAim is only created in init, so this must not be called before the first layout.
     */
    public void setVolume(int volume) {
        mRecordAim.setVolume(volume);
    }

    /**
     * Each status maps to exactly one animation, and the animation restarts even when the status
     * is unchanged; before the first layout the animation fields are null, so mCurAnim becomes
     * null until init sets the waiting animation.
     */
    public void setCurrentStatus(AsrAnimStatus status) {
        if (status == AsrAnimStatus.STATUS_START) {
            setCurrentLineAnim(mStartAnim);
        }

        if (status == AsrAnimStatus.STATUS_RECOGNIZE_LOADING) {
            setCurrentLineAnim(mLoadingAnim);
        }

        if (status == AsrAnimStatus.STATUS_RECORDING) {
            setCurrentLineAnim(mRecordAim);
        }

        if (status == AsrAnimStatus.STATUS_WAITRECORD) {
            setCurrentLineAnim(mRecordWaitingAnim);
        }
    }

    /**
     * start() resets the animation's timing, and invalidate triggers the onDraw that begins
     * sampling it.
     */
    private void setCurrentLineAnim(BaseRingAnimation anim) {
        mCurAnim = anim;
        if (mCurAnim != null) {
            mCurAnim.start();
            invalidate();
        }
    }

    public void resetOutLen() {
        for (int i = 0; i < outLen.length; i++) {
            outLen[i] = -1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the previous frame's values so that slots the current animation does not fill are
        // skipped rather than drawn stale.
        resetOutLen();
        if (mCurAnim == null) {
            // Returning here also skips the trailing invalidate, so the redraw loop stops while no
            // animation is set.
            return;
        }

        long curTime = System.currentTimeMillis();
        int arcR = -1;
        int loadingStartAngle = -1;
        int loadingSweepAngle = -1;
        // For the arc and loading animations the state's alpha field is read as the circle radius
        // in pixels.
        if (mCurAnim instanceof ArcAnimation) {
            // 画圆
            ArcAnimation animation = (ArcAnimation) mCurAnim;
            mStartTrans.lengths = outLen;
            mStartTrans.reversed = false;
            animation.getTransformation(curTime, mStartTrans);
            arcR = mStartTrans.alpha;
        } else if (mCurAnim instanceof LoadingRingAnimation) {
            LoadingRingAnimation animation = (LoadingRingAnimation) mCurAnim;
            mLoadTrans.lengths = outLen;
            mLoadTrans.reversed = false;
            animation.getTransformation(curTime, mLoadTrans);
            arcR = mLoadTrans.alpha;
            loadingSweepAngle = mLoadTrans.width;
            // The loading state also supplies the arc's sweep (width) and start (angle) in degrees
            // for drawArc.
            loadingStartAngle = mLoadTrans.angle;
        } else if (mCurAnim instanceof VolumeAnimation) {
            VolumeAnimation volumeAnimation = (VolumeAnimation) mCurAnim;
            // The volume animation is read without a time value, unlike the others.
            volumeAnimation.getCurrentLen(outLen, false);
        } else {
            mCurAnim.getCurrentLen(curTime, outLen, false);
        }

        if (mCurAnim instanceof LoadingRingAnimation) {
            // lines are drawn from the last length outwards
            int i = 0;
            // Horizontal offset i grows for empty slots too, so slot j always lands at i = 5 - j,
            // e.g. slot 5 at the center and slot 3 at two gaps on each side.
            for (int j = outLen.length - 1; j >= 0; j--) {
                if (outLen[j] == -1) {
                    i++;
                    continue;
                }
                if (i == 0) {
                    // Each line is centered in the band: with top 60, mHeight 80 and a length of
                    // 40 it runs from y 80 to 120.
                    canvas.drawLine(
                            mLeft,
                            top + (mHeight - outLen[j]) / 2,
                            mLeft,
                            top + (mHeight - outLen[j]) / 2 + outLen[j],
                            paint);
                } else {
                    // Every slot except the center is drawn twice, mirrored to the right and left
                    // of mLeft.
                    canvas.drawLine(
                            mLeft + i * mGap,
                            top + (mHeight - outLen[j]) / 2,
                            mLeft + i * mGap,
                            top + (mHeight - outLen[j]) / 2 + outLen[j],
                            paint);
                    canvas.drawLine(
                            mLeft - i * mGap,
                            top + (mHeight - outLen[j]) / 2,
                            mLeft - i * mGap,
                            top + (mHeight - outLen[j]) / 2 + outLen[j],
                            paint);
                }
                i++;
            }
        } else {
            // Here slot i is drawn at i gaps from the center, the reverse order of the loading
            // branch.
            for (int i = 0; i < outLen.length; i++) {
                if (outLen[i] == -1) {
                    continue;
                }
                if (i == 0) {
                    canvas.drawLine(
                            mLeft,
                            top + (mHeight - outLen[i]) / 2,
                            mLeft,
                            top + (mHeight - outLen[i]) / 2 + outLen[i],
                            paint);
                } else {
                    canvas.drawLine(
                            mLeft + i * mGap,
                            top + (mHeight - outLen[i]) / 2,
                            mLeft + i * mGap,
                            top + (mHeight - outLen[i]) / 2 + outLen[i],
                            paint);
                    canvas.drawLine(
                            mLeft - i * mGap,
                            top + (mHeight - outLen[i]) / 2,
                            mLeft - i * mGap,
                            top + (mHeight - outLen[i]) / 2 + outLen[i],
                            paint);
                }
            }
        }
        // arcR stays -1 for the volume and waiting animations, so only the start and loading
        // animations draw a circle.
        if (arcR != -1) {
            RectF oval1;
            int loadingLeft;
            int loadingTop;
            if (mCurAnim instanceof ArcAnimation) {
                loadingLeft = mLeft;
                // Vertical center of the band, (2 * top + mHeight) / 2, e.g. (60 + 60 + 80) / 2 =
                // 100.
                loadingTop = (top + top + mHeight) / 2;
                oval1 = new RectF(loadingLeft - arcR, loadingTop - arcR, loadingLeft + arcR, loadingTop + arcR);// 设置个新的长方形
                // A full 360-degree sweep draws a closed circle of radius arcR.
                canvas.drawArc(oval1, 0, 360, false, paint);
            }

            if (mCurAnim instanceof LoadingRingAnimation) {
                loadingLeft = mLeft;
                loadingTop = (top + top + mHeight) / 2;
                oval1 = new RectF(loadingLeft - arcR, loadingTop - arcR, loadingLeft + arcR, loadingTop + arcR);// 设置个新的长方形
                // Draws only part of the ring, from the sampled start angle over the sampled
                // sweep, clockwise from three o'clock as Android measures it.
                canvas.drawArc(oval1, loadingStartAngle, loadingSweepAngle, false, paint);
            }
        }
        // Requesting another draw at the end of every frame is what keeps the animation moving,
        // since nothing else schedules frames.
        invalidate();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Restarting the animation that just ended makes the start and loading animations loop
        // until the status changes.
        setCurrentLineAnim((BaseRingAnimation) animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        setCurrentLineAnim((BaseRingAnimation) animation);
    }
}
