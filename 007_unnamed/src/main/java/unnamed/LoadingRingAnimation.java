/*
 * A loading ring in three parts. The first pass draws the segment wave with a rising alpha and
 * blanks segments 0 to 4 as frames 5 to 9 pass. After the first repeat all segments are blanked
 * and alpha stays at its maximum. A separate 500 ms loop spins the angle throughout.
 * animationLoadingFinish starts a 300 ms animation that widens the ring from midStart to midEnd.
 * When it ends, the external listener gets onAnimationEnd and getTransformation returns false from
 * then on. This object is its own listener, so listener calls are filtered before being forwarded.
 */
package unnamed;

import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class LoadingRingAnimation extends BaseRingAnimation
    implements Animation.AnimationListener
{
    private boolean repeating = false;
    private boolean ended = false;
    private boolean pendingFinish = false;
    private Animation.AnimationListener listener;
    private int startValue;
    private int endValue;
    private int midStart;
    private int midEnd;
    AlphaAnimation loopAnimation;
    AlphaAnimation finishAnimation;

    public LoadingRingAnimation(int startLen, int midLen, int endLen, int minValue, int maxValue, int midLenStart, int midLenEnd)
    {
        // 60 ms rising and 150 ms falling over 7 frames, then stretched to 270 ms. durationScale
        // becomes 270/210, so the phase wraps about 60 ms before each repeat.
        super(startLen, midLen, endLen, unitDuration * 2L, unitDuration * 5L, 7);
        endValue = maxValue;
        startValue = minValue;
        midStart = midLenStart;
        midEnd = midLenEnd;

        loopAnimation = new AlphaAnimation(0.0F, 1.0F);
        loopAnimation.setRepeatCount(Animation.INFINITE);
        loopAnimation.setRepeatMode(Animation.RESTART);
        loopAnimation.setInterpolator(new LinearInterpolator());

        setFrameOffset(2);
        setDuration(unitDuration * 9L);
        loopAnimation.setDuration(500L);
        setRepeatCount(Animation.INFINITE);
        setRepeatMode(Animation.RESTART);
        // Registers itself through super, because the override below only stores the external
        // listener.
        super.setAnimationListener(this);
    }

    public void animationLoadingFinish() {
        // Before the first repeat the request is only recorded. onAnimationRepeat starts it later.
        if (true == repeating)
            startFinishAnimation();
        else
            pendingFinish = true;
    }

    private void startFinishAnimation()
    {
        finishAnimation = new AlphaAnimation(0.0F, 1.0F);
        finishAnimation.setDuration(300L);
        finishAnimation.setInterpolator(new LinearInterpolator());
        finishAnimation.start();
        finishAnimation.setAnimationListener(this);
    }

    @Override
    public void setAnimationListener(Animation.AnimationListener listener)
    {
        // Kept separately; it receives only the start of this animation and the end of the finish
        // animation.
        this.listener = listener;
    }

    @Override
    public void start() {
        super.start();
        ended = false;
        loopAnimation.start();
        // Cleared on every start, so the width returns to midStart until a new finish is
        // requested.
        finishAnimation = null;
    }

    @Override
    public void getCurrentLen(long currentTime, int[] lens, boolean reverse)
    {
        super.getCurrentLen(currentTime, lens, reverse);
        int curFrame = getCurrentFrame();
        Log.v("curFrame", "curFrame:" + curFrame);

        // Frame 5 blanks segment 0, and each later frame blanks one more, up to segment 4 at frame
        // 9. This needs lens to hold at least five entries.
        if (curFrame >= 5)
            lens[0] = -1;
        if (curFrame >= 6)
            lens[1] = -1;
        if (curFrame >= 7)
            lens[2] = -1;
        if (curFrame >= 8)
            lens[3] = -1;
        if (curFrame >= 9)
            lens[4] = -1;
    }

    public boolean getTransformation(long currentTime, RingState outTransformation)
    {
        boolean has = false;
        Transformation transformation = new Transformation();
        // -1 marks a value that is not set. If the animation has ended, the caller gets -1 for
        // these three values while lengths keep their old contents.
        outTransformation.angle = -1;
        outTransformation.width = -1;
        outTransformation.alpha = -1;

        has = super.getTransformation(currentTime, transformation);

        if ((has) && (!ended)) {
            // Only the first pass draws the wave. Repeats, which set repeating, switch to the
            // blank ring below.
            if (false == repeating) {
                computeFrameLens(currentTime, outTransformation.lengths, outTransformation.reversed, transformation);
                int curFrame = getCurrentFrame();
                int[] lens = outTransformation.lengths;

                Log.v("curFrame", "curFrame:" + curFrame);

                if (curFrame >= 5)
                    lens[0] = -1;
                if (curFrame >= 6)
                    lens[1] = -1;
                if (curFrame >= 7)
                    lens[2] = -1;
                if (curFrame >= 8)
                    lens[3] = -1;
                if (curFrame >= 9)
                    lens[4] = -1;
                outTransformation.alpha = (startValue + (int)(transformation.getAlpha() * (endValue - startValue)));
            } else {
                // After the first repeat only the width and angle change.
                for (int i = 0; i < outTransformation.lengths.length; i++)
                    outTransformation.lengths[i] = -1;
                outTransformation.alpha = endValue;
            }

            // While the finish animation runs, width moves linearly from midStart to midEnd. Once
            // it has finished, width stays -1 for that call.
            if (null == finishAnimation) {
                outTransformation.width = midStart;
            } else
            if (finishAnimation.getTransformation(currentTime, transformation)) {
                outTransformation.width = (midStart + (int)(transformation.getAlpha() * (midEnd - midStart)));
            }

            loopAnimation.getTransformation(currentTime, transformation);
            // The 500 ms loop gives 0 to 359 degrees, for example 250 ms in gives 180.
            outTransformation.angle = ((int)(transformation.getAlpha() * 360.0F));
        }

        return (has) && (!ended);
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        if (animation == this) {
            repeating = false;
            if (null != listener)
                listener.onAnimationStart(this);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The end of the finish animation, not of this one, marks the ring as ended.
        if (animation == finishAnimation) {
            ended = true;
            if (null != listener)
                listener.onAnimationEnd(this);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
        // Any repeat, including repeats of this infinite animation, keeps repeating true until the
        // next start.
        repeating = true;

        if (true == pendingFinish) {
            pendingFinish = false;
            startFinishAnimation();
        }
    }

    public static class RingState {
        public int[] lengths;
        public boolean reversed;
        public int alpha = -1;
        public int width = -1;
        public int angle = 0;
    }
}
