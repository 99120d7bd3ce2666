/*
 * Draws a speech-recognition indicator: a row of vertical stroked lines mirrored around the
 * horizontal center, plus a circle or partial arc for some states. The animations and paint are
 * built once, on the first layout, from dimension resources, and setCurrentStatus picks one and
 * starts it. Each onDraw samples the current animation into the shared outLen array, where -1
 * means no line, draws it, then invalidates, so frames keep coming while an animation is set. The
 * start and loading animations call back into this view when they end or repeat, which restarts
 * them, so they loop. setVolume needs the first layout to have happened, and a status set before
 * then is replaced by the waiting animation.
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
import unnamed.LoadingAnimation;
import unnamed.WaitingAnimation;
import unnamed.VolumeAnimation;
import unnamed.ArcAnimation;
import unnamed.BaseFrameAnimation;

public class AsrAnimView extends RelativeLayout implements Animation.AnimationListener {
    public enum AsrAnimStatus {
        STATUS_START, STATUS_WAITRECORD, STATUS_RECORDING, STATUS_RECOGNIZE_LOADING
    }

    /**
     * init needs the measured width and laid-out height, so it runs on the first onLayout instead
     * of in a constructor.
     */
    private boolean isInit = false;
    /**
     * X of the center line: half the measured width.
     */
    private int mLeft;
    /**
     * Y where the line band of height mHeight begins, chosen so that the band is vertically
     * centered.
     */
    private int top;
    private int mHeight;
    /**
     * Horizontal distance between neighboring lines.
     */
    private int mGap;
    ArcAnimation mStartAnim;
    VolumeAnimation mRecordAim;
    WaitingAnimation mRecordWaitingAnim;
    /**
     * The animation drawn each frame; while null, onDraw draws nothing and stops invalidating.
     */
    BaseFrameAnimation mCurAnim;
    LoadingAnimation mLoadingAnim;

    /**
     * Reused every frame so that drawing allocates no state objects.
     */
    private ArcAnimation.ArcState mStartTrans = new ArcAnimation.ArcState();
    private LoadingAnimation.TransformState mLoadTrans = new LoadingAnimation.TransformState();

    /**
     * Line lengths in pixels, one slot per line position; slot 0 is the center line in the normal
     * layout and the last slot is the center line for the loading animation.
     */
    int outLen[] = new int[6];
    Paint paint = new Paint();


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
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!isInit) {
            init();
            isInit = true;
        }
    }

    private void init() {
        mLeft = getMeasuredWidth() / 2;
        mGap = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_line_gap);
        mHeight = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_start_tolen);
        // For example a height of 200 and mHeight of 60 give top 70, so lines sit within 70..130.
        top = (getHeight() - mHeight) / 2;

        int start_fromLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_start_fromlen);
        int start_toLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_start_tolen);
        int start_endlen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_start_endlen);
        // The radius reuses the same dimension as start_toLen and mHeight.
        int start_arc_radius = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_start_tolen);
        mStartAnim = new ArcAnimation(start_fromLen, start_toLen, start_endlen, start_arc_radius, 500);
        mStartAnim.setAnimationListener(this);

        int waitRecord_fromLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_waitrecord_fromlen);
        int waitRecord_toLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_waitrecord_tolen);
        int waitRecord_endLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_waitrecord_endlen);
        mRecordWaitingAnim = new WaitingAnimation(waitRecord_fromLen, waitRecord_toLen, waitRecord_endLen);
        // Loops forever without a listener, so it never triggers setCurrentLineAnim on its own.
        mRecordWaitingAnim.setRepeatCount(Animation.INFINITE);
        mRecordWaitingAnim.setRepeatMode(Animation.RESTART);

        int record_fromLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_record_fromlen);
        int record_toLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_record_tolen);
        int record_endLen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_record_endlen);
        mRecordAim = new VolumeAnimation(record_fromLen, record_toLen, record_endLen);
        mRecordAim.setVolumeWaitingAnimation(mRecordWaitingAnim);

        int load_start_endlen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_start_tolen);
        int load_fromlen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_load_fromlen);
        int load_tolen = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_load_tolen);

        mLoadingAnim = new LoadingAnimation(load_fromlen, load_tolen, 0, 500, load_start_endlen, 190, 360);
        // Only the start and loading animations get this listener, so only they are restarted by
        // onAnimationEnd and onAnimationRepeat.
        mLoadingAnim.setAnimationListener(this);

        int strokeWidth = getContext().getResources().getDimensionPixelSize(ResourceIds.Dimen.asr_strokewidth);
        paint.setColor(getResources().getColor(ResourceIds.Color2.ipc_color_00C7B2));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        // The view starts in the waiting state; this also overrides any status set before the
        // first layout, when the animation fields were still null.
        setCurrentLineAnim(mRecordWaitingAnim);

    }

    /**
     * mRecordAim is created in init, so calling this before the first layout throws a
     * NullPointerException.
     */
    public void setVolume(int volume) {
        mRecordAim.setVolume(volume);
    }

    /**
     * Each status maps to one animation, and it is restarted even when it is already current.
     */
    public void setCurrentStatus(AsrAnimStatus curStatus) {
        if (curStatus == AsrAnimStatus.STATUS_START) {
            setCurrentLineAnim(mStartAnim);
        }

        if (curStatus == AsrAnimStatus.STATUS_RECOGNIZE_LOADING) {
            setCurrentLineAnim(mLoadingAnim);
        }

        if (curStatus == AsrAnimStatus.STATUS_RECORDING) {
            setCurrentLineAnim(mRecordAim);
        }

        if (curStatus == AsrAnimStatus.STATUS_WAITRECORD) {
            setCurrentLineAnim(mRecordWaitingAnim);
        }
    }


    /**
     * Starting plus invalidating begins the redraw loop that onDraw then keeps going.
     */
    private void setCurrentLineAnim(BaseFrameAnimation anim) {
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

        // Cleared every frame so that lengths left by a previous animation are not drawn again.
        resetOutLen();
        BaseFrameAnimation curAnim = mCurAnim;
        if (curAnim != null) {
            long curMillis = System.currentTimeMillis();
            // -1 in these means no arc this frame.
            int arcSecondary = -1;
            int arcPosition = -1;
            int arcRotation = -1;
            if (curAnim instanceof ArcAnimation) {
                ArcAnimation arcAnim = (ArcAnimation) curAnim;
                // The animation writes its line lengths straight into outLen.
                mStartTrans.lens = outLen;
                mStartTrans.reversed = false;
                arcAnim.getTransformation(curMillis, mStartTrans);
                arcPosition = mStartTrans.position;

            } else if (curAnim instanceof LoadingAnimation) {
                LoadingAnimation loadingAnimation = (LoadingAnimation) curAnim;
                mLoadTrans.frameLens = outLen;
                mLoadTrans.reverse = false;
                loadingAnimation.getTransformation(curMillis, mLoadTrans);
                arcPosition = mLoadTrans.position;
                arcSecondary = mLoadTrans.secondary;
                arcRotation = mLoadTrans.rotation;
            } else if (curAnim instanceof VolumeAnimation) {
                ((VolumeAnimation) curAnim).getCurrentLen(outLen, false);
            } else {
                curAnim.getCurrentLen(curMillis, outLen, false);
            }

            // Loading frames are read from the last slot down, so outLen[5] is the center line and
            // outLen[0] is the outermost pair, e.g. outLen[4] is drawn at mLeft plus and minus
            // mGap.
            if (curAnim instanceof LoadingAnimation) {
                // lines are laid out from the last length outwards from the center
                int length = outLen.length;
                int centerValue = 0;
                for (int i = length - 1; i >= 0; i--) {
                    if (outLen[i] != -1) {
                        if (centerValue == 0) {
                            // Centers each line in the band: with top 70, mHeight 60 and a length
                            // of 40 the line runs from 80 to 120.
                            canvas.drawLine(mLeft, top + (mHeight - outLen[i]) / 2, mLeft, top + (mHeight - outLen[i]) / 2 + outLen[i], paint);
                        } else {
                            canvas.drawLine(mLeft + centerValue * mGap, top + (mHeight - outLen[i]) / 2, mLeft + centerValue * mGap, top + (mHeight - outLen[i]) / 2 + outLen[i], paint);
                            canvas.drawLine(mLeft - centerValue * mGap, top + (mHeight - outLen[i]) / 2, mLeft - centerValue * mGap, top + (mHeight - outLen[i]) / 2 + outLen[i], paint);
                        }
                    }

                    // Advances even for skipped slots, so a -1 leaves a gap instead of pulling
                    // outer lines inward.
                    centerValue++;
                }

            } else {
                // Slot i is drawn i*mGap from the center on both sides, so six slots give up to
                // eleven lines.
                for (int i = 0; i < outLen.length; i++) {
                    if (outLen[i] != -1) {
                        if (i == 0) {
                            canvas.drawLine(mLeft, top + (mHeight - outLen[i]) / 2, mLeft, top + (mHeight - outLen[i]) / 2 + outLen[i], paint);
                        } else {
                            canvas.drawLine(mLeft + i * mGap, top + (mHeight - outLen[i]) / 2, mLeft + i * mGap, top + (mHeight - outLen[i]) / 2 + outLen[i], paint);
                            canvas.drawLine(mLeft - i * mGap, top + (mHeight - outLen[i]) / 2, mLeft - i * mGap, top + (mHeight - outLen[i]) / 2 + outLen[i], paint);
                        }
                    }
                }
            }

            if (arcPosition != -1) {
                if (curAnim instanceof ArcAnimation) {
                    int leftEnd = mLeft;
                    // Vertical center of the band, e.g. (70 + 70 + 60) / 2 = 100.
                    int top1 = (top + top + mHeight) / 2;
                    // A full circle whose radius is the position the animation reported.
                    canvas.drawArc(new RectF(leftEnd - arcPosition, top1 - arcPosition, leftEnd + arcPosition, top1 + arcPosition), 0f, 360f, false, paint);
                }

                if (curAnim instanceof LoadingAnimation) {
                    int leftEnd = mLeft;
                    int top2 = (top + top + mHeight) / 2;
                    // A partial arc starting at arcRotation degrees and sweeping arcSecondary
                    // degrees.
                    canvas.drawArc(new RectF(leftEnd - arcPosition, top2 - arcPosition, leftEnd + arcPosition, top2 + arcPosition), arcRotation, arcSecondary, false, paint);
                }
            }

            // Requested unconditionally, so the view redraws continuously as long as mCurAnim is
            // set, even while the volume animation is idle.
            invalidate();
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Restarts the finished animation, which is how the start and loading animations loop.
        setCurrentLineAnim((BaseFrameAnimation) animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        setCurrentLineAnim((BaseFrameAnimation) animation);
    }
}
