/*
 * Drives a segmented ring whose segment lengths rise from startLen to midLen during a first phase,
 * then fall to endLen during a second phase. The animation uses a linear interpolator and records
 * progress in the transformation's alpha. computeFrameLens converts that progress into a phase t
 * in [0,1] and fills one length per segment. Each segment lags the previous one by 1/frameCount of
 * the cycle, so the lengths form a travelling wave. frame and currentTime are updated on each
 * compute for subclasses and callers.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class BaseRingAnimation extends Animation
{
    /**
     * Public and static, so changing it affects every animation built afterwards.
     */
    public static long unitDuration = 30L;
    private int startLen;
    private int midLen;
    private int endLen;
    private int frameCount;
    private long firstDuration;
    private long secondDuration;
    private float perFrameInterp;
    private int frame = 0;
    private long perFrameTime;
    private float firstInterpTime;
    private float secondInterpTime;
    private long cycleDuration = 0L;
    private float durationScale = 1.0F;
    private int frameOffset = 0;
    private long timeOffset = 0L;
    public float currentTime;

    public BaseRingAnimation(int startLen, int midLen, int endLen, long first, long second, int cycleFrame)
    {
        this.startLen = startLen;
        this.midLen = midLen;
        this.endLen = endLen;
        frameCount = cycleFrame;
        firstDuration = first;
        secondDuration = second;
        perFrameInterp = (1.0F / frameCount);
        cycleDuration = (firstDuration + secondDuration);
        setDuration(firstDuration + secondDuration);
        // Integer division. For example, 90 + 270 ms over 12 frames gives 30 ms per frame. Phase
        // fractions use the cycle length: 90/360 = 0.25 rising.
        perFrameTime = ((first + second) / cycleFrame);
        firstInterpTime = ((float)first / getDuration());
        secondInterpTime = ((float)second / getDuration());
        setInterpolator(new LinearInterpolator());
    }

    public float getFirstInterpolatedTime() {
        return firstInterpTime;
    }

    public float getSecondInterpolatedTime() {
        return secondInterpTime;
    }

    public void setMidLen(int len) {
        midLen = len;
    }

    public int getMidLen() {
        return midLen;
    }

    @Override
    public void setDuration(long durationMillis) {
        super.setDuration(durationMillis);
        // Stays 1 unless the duration is changed from first+second. A longer duration makes the
        // phase run faster than the progress.
        durationScale = ((float)getDuration() / (firstDuration + secondDuration));
    }

    public void setFrameOffset(int offset) {
        frameOffset = (offset % frameCount);
    }

    public void setOffsetTime(long time) {
        timeOffset = (time % cycleDuration);
    }

    public float getPerFrameInterpolated() {
        return perFrameInterp;
    }

    public long getPerFrameTime() {
        return perFrameTime;
    }

    public int getCurrentFrame() {
        return frame;
    }

    protected void computeFrameLens(long currentTime, int[] lengths, boolean reversed, Transformation transformation) {
        // Counts whole frames since the start time, using perFrameTime.
        frame = (int)((currentTime - getStartTime()) / perFrameTime);
        // Progress is scaled, then shifted by frameOffset frames and by timeOffset. A single wrap
        // keeps it near [0,1].
        float t = transformation.getAlpha() * durationScale + perFrameInterp * frameOffset + (float)timeOffset / cycleDuration;
        if (t < 0.0F)
            t += 1.0F;
        if (t > 1.0F) {
            t -= 1.0F;
        }
        this.currentTime = t;
        for (int i = 0; i < lengths.length; i++) {
            lengths[i] = -1;
            if (t < 0.0F)
                t += 1.0F;
            if (t > 1.0F) {
                t -= 1.0F;
            }
            // Example with the phase fraction 0.25: t = 0.125 gives startLen + half of (midLen -
            // startLen). t = 0.625 gives midLen - half of (midLen - endLen).
            if ((0.0F <= t) && (t <= firstInterpTime)) {
                lengths[i] = (startLen + (int)(t / firstInterpTime * (midLen - startLen)));
            }
            else
            {
                lengths[i] = (midLen - (int)((t - firstInterpTime) / secondInterpTime * (midLen - endLen)));
            }
            // Each next segment samples a phase one frame earlier, or later when reversed.
            if (!reversed)
                t -= perFrameInterp;
            else
                t += perFrameInterp;
        }
    }

    public void getCurrentLen(long currentTime, int[] lengths, boolean reversed)
    {
        Transformation transformation = new Transformation();
        if (getTransformation(currentTime, transformation))
            computeFrameLens(currentTime, lengths, reversed, transformation);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Exposes the linear progress 0..1 through alpha so computeFrameLens can read it.
        t.setAlpha(interpolatedTime);
    }
}
