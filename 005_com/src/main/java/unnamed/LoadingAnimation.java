/*
 * Plays the loading sequence from three parts: a 7-frame BaseFrameAnimation that repeats forever,
 * a 500 ms looping rotation, and a 300 ms fade. The fade starts only after loading is reported
 * finished and the main animation has repeated at least once. The class registers itself as its
 * own listener to track that first repeat and the fade's end, and forwards start and end to the
 * listener given through setAnimationListener. Each frame, getTransformation(long, TransformState)
 * fills lengths and an alpha-driven position during the first pass, then blank lengths and a fixed
 * position, plus the fade and rotation values. It returns false once the fade has ended.
 */
package unnamed;

import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/** 整个动画包括前面和中间两个部分，如果等待结束，就播放中间动画。
 */
public class LoadingAnimation extends BaseFrameAnimation implements Animation.AnimationListener{

    private int endAlpha;
    private int startAlpha;
    private int midEnd;
    private int midStart;
    /**
     * Set by the first repeat of any watched animation and cleared when this animation's start
     * callback fires.
     */
    private boolean repeating;
    private boolean ended;
    AlphaAnimation loopAnimation;
    /**
     * Records a finish request made before the first repeat, so onAnimationRepeat can start the
     * fade then.
     */
    private boolean pendingRestart;
    private Animation.AnimationListener listener;
    AlphaAnimation fadeOutAnimation;

    public LoadingAnimation(int startLen, int midLen, int endLen, int startAlpha, int endAlpha, int midStart, int midEnd) {
        // With the default frameUnit of 30 the phases are 60 ms and 150 ms.
        super(startLen, midLen, endLen, frameUnit * 2, frameUnit * 5, 7);
        repeating = false;
        ended = false;
        pendingRestart = false;
        this.endAlpha = endAlpha;
        this.startAlpha = startAlpha;
        this.midStart = midStart;
        this.midEnd = midEnd;
        this.loopAnimation = new AlphaAnimation(0.0f, 1.0f);
        this.loopAnimation.setRepeatCount(AlphaAnimation.INFINITE);
        this.loopAnimation.setRepeatMode(AlphaAnimation.RESTART);
        this.loopAnimation.setInterpolator(new LinearInterpolator());
        // The first pass begins 2 of its 7 frames into the cycle.
        setFrameOffset(2);
        // 动画固定播放9个frameUnit的长度
        setDuration(9 * frameUnit);

        loopAnimation.setDuration(500);
        this.setRepeatCount(AlphaAnimation.INFINITE);
        this.setRepeatMode(AlphaAnimation.RESTART);
        // Calls the parent directly because the override below only stores the outside listener.
        super.setAnimationListener(this);
    }

    public void animationLoadingFinish() {
        if (this.repeating) {
            startFadeOut();
        } else {
            // 等待下次回调
            pendingRestart = true;
        }
    }

    private void startFadeOut() {
        // Runs from 0 to 1 because its alpha is used as fade progress, mapped from midStart to
        // midEnd.
        fadeOutAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setInterpolator(new LinearInterpolator());
        fadeOutAnimation.start();
        // Lets onAnimationEnd recognise the fade and mark the whole sequence ended.
        fadeOutAnimation.setAnimationListener(this);
    }

    @Override
    public void setAnimationListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        super.start();
        ended = false;
        loopAnimation.start();
        // Dropping the old fade puts secondary back at midStart until the next finish request.
        fadeOutAnimation = null;
    }

    @Override
    public void getCurrentLen(long time, int[] lens, boolean reverse) {
        // 要关闭前5个值的动画。
        super.getCurrentLen(time, lens, reverse);
        int curFrame = this.getCurrentFrame();
        Log.v("curFrame", "curFrame:" + curFrame);

        // From frame 5 on, each frame hides one more leading slot, so by frame 9 slots 0 to 4 are
        // all -1; the caller's array needs at least five entries.
        if(curFrame >= 5) {
            lens[0] = -1;
        }
        if(curFrame >= 6) {
            lens[1] = -1;
        }
        if(curFrame >= 7) {
            lens[2] = -1;
        }
        if(curFrame >= 8) {
            lens[3] = -1;
        }
        if(curFrame >= 9) {
            lens[4] = -1;
        }
    }

    public boolean getTransformation(long time, TransformState state) {
        Transformation t = new Transformation();
        // Reset first so a caller sees -1 values whenever this returns false.
        state.position = state.secondary = -1;
        state.rotation = -1;
        boolean drawFirst = super.getTransformation(time, t);
        if (drawFirst && !ended) {
            if (!repeating) {
                computeLens(time, state.frameLens, state.reverse, t);
                // 要关闭前5个值的动画。
                int curFrame = this.getCurrentFrame();
                int[] lens = state.frameLens;
                Log.v("curFrame", "curFrame:" + curFrame);
                if(curFrame >= 5) {
                    lens[0] = -1;
                }
                if(curFrame >= 6) {
                    lens[1] = -1;
                }
                if(curFrame >= 7) {
                    lens[2] = -1;
                }
                if(curFrame >= 8) {
                    lens[3] = -1;
                }
                if(curFrame >= 9) {
                    lens[4] = -1;
                }
                // During the first pass alpha is linear progress 0..1, so position moves from
                // startAlpha to endAlpha.
                state.position = startAlpha + (int)(t.getAlpha() * (endAlpha - startAlpha));
            } else {
                // After the first repeat the lengths are blanked and the position stays at
                // endAlpha.
                for (int i = 0; i < state.frameLens.length; i ++ ) {
                    state.frameLens[i] = -1;
                }
                state.position = endAlpha;
            }
            if (fadeOutAnimation == null) {
                // 等待
                state.secondary = this.midStart;
            } else if (fadeOutAnimation.getTransformation(time, t)) {
                state.secondary = midStart + (int)(t.getAlpha() * (midEnd - midStart));
            }

            loopAnimation.getTransformation(time, t);
            // One full turn of 360 degrees every 500 ms; t is reused because its alpha is
            // overwritten each time.
            state.rotation = (int)(t.getAlpha() * 360);
        }
        return drawFirst && !ended;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Start callbacks from the fade are ignored; only this animation resets repeating.
        if (animation == this) {
            repeating = false;
            if (listener != null) {
                listener.onAnimationStart(this);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == fadeOutAnimation) {
            ended = true;
            if (listener != null) {
                listener.onAnimationEnd(this);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        repeating = true;
        if (pendingRestart) {
            pendingRestart = false;
            startFadeOut();
        }
    }

    /**
     * Holds one frame's output: position, secondary and rotation, where -1 means not produced.
     * frameLens and reverse come from the caller, and frameLens must be non-null.
     */
    public static class TransformState {
        public int position;
        public int secondary;
        public int[] frameLens;
        public int rotation;
        public boolean reverse;

        {
            position = -1;
            secondary = -1;
            rotation = 0;
        }
    }

}
