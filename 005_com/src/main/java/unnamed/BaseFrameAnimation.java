/*
 * Turns an Animation's linear progress into a set of per-frame lengths. Each length rises linearly
 * from startLen to midLen over the first duration, then falls from midLen to endLen over the
 * second. The constructor fixes the cycle length, the frame count and the two phase fractions.
 * applyTransformation stores linear progress in the Transformation's alpha, and computeLens reads
 * it back, scales it, adds the frame and time offsets, then fills one length per array slot, each
 * slot one frame behind the previous one (or ahead, when reversed). getCurrentLen is the public
 * entry and computes only while the Animation reports it is running.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/** 是的我是一个计算按照长度比计算时间的帧动画。
 * 我有两个主要参数：播放速度，也就是两个frame之间的时间差。另一个是，一个周期内，我播放多少个frame。
 * 我还有第二个时间参数：速度改变位置占播放链长度的百分比！
 * 不够强大的是，它只管返回结果，却不能直接操作绘图的东西！
 */
public class BaseFrameAnimation extends Animation {
    // 时间单位
    public static long frameUnit = 30;
    // 原始的开始长度和中点长度、结束长度。原始的加速部分和减速部分的播放时间
    private int startLen;
    private int midLen;
    private int endLen;
    private long firstDuration;
    private long secondDuration;
    // 每帧时间
    private long perFrameTime;
    // 动画一个周期的帧个数
    private int frameCount;
    // 每帧的动画百分比
    private float perFrameInterpolated;
    // 加速减速部分时间占总一个周期时间的百分比
    private float firstInterpolatedTime;
    private float secondInterpolatedTime;
    // 如果是新建动画，该值一般给0
    private int currentFrame = 0;

    /**
     * Unscaled sum of both phase durations; setOffsetTime takes its modulus, so a time offset
     * wraps within one cycle.
     */
    private long cycleDuration = 0;
    // 实际时长与一个周期时长之比
    private float durationScale = 1.0f;
    // 帧偏移
    private int frameOffset = 0;
    // 时间偏移
    private long timeOffset = 0;
    public float currentInterpolated;

    /**
     * @param startLen 初始长竖线的长度
     * @param midLen 中间的最长长度
     * @param endLen 结束最长长度
     * @param firstDuration 长度从startLen长到midLen所使用的时间长度
     * @param secondDuration 长度从midLen长到endLen所使用的时间长度
     */
    public BaseFrameAnimation(int startLen, int midLen ,int endLen, long firstDuration, long secondDuration, int frameCount) {

        this.startLen = startLen;
        this.midLen = midLen;
        this.endLen = endLen;
        this.frameCount = frameCount;
        this.firstDuration = firstDuration;
        this.secondDuration = secondDuration;
        // For frameCount 7 each frame advances progress by about 0.143; a frameCount of 0 makes
        // the long division below throw ArithmeticException.
        perFrameInterpolated = 1.0f / this.frameCount;
        this.cycleDuration = firstDuration + secondDuration;
        this.setDuration(this.cycleDuration);
        // Integer division truncates: 210 ms over 7 frames gives 30 ms.
        perFrameTime = (firstDuration + secondDuration) / frameCount;
        firstInterpolatedTime = firstDuration / (float)this.getDuration();
        secondInterpolatedTime = secondDuration / (float)this.getDuration();
        // 可以通过外部获取到上面两个时间分别所占时间百分比
        this.setInterpolator(new LinearInterpolator());
    }

    public float getFirstInterpolatedTime() {
        return firstInterpolatedTime;
    }
    public float getSecondInterpolatedTime() {
        return secondInterpolatedTime;
    }

    public void setMidLen(int mid) {
        this.midLen = mid;
    }

    public int getMidLen() {
        return midLen;
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        // The constructor passes exactly the cycle length, so the scale starts at 1; a later call
        // stretches or compresses progress relative to one cycle.
        durationScale = getDuration() / (float)(firstDuration + secondDuration);
    }

    public void setFrameOffset(int frameOffset) {
        // Keeps the offset within one cycle; Java's % keeps the sign of a negative argument, and
        // computeLens's +1 wrap absorbs that case.
        this.frameOffset = frameOffset % frameCount;
    }

    public void setOffsetTime(long time) {
        this.timeOffset = time % cycleDuration;
    }

    public float getPerFrameInterpolated() {
        return this.perFrameInterpolated;
    }

    public long getPerFrameTime() {
        return perFrameTime;
    }

    public int getCurrentFrame() {
        return this.currentFrame;
    }

    protected void computeLens(long whens, int[] lens, boolean reverse, Transformation transformation) {
        // Whole frame periods elapsed since getStartTime(), not wrapped by frameCount; subclasses
        // use it to hide slots during early frames.
        this.currentFrame = (int)( (whens - this.getStartTime()) / perFrameTime );
        // Example with LoadingAnimation: alpha 0.5 × 9/7 ≈ 0.643, plus 2 frames × 1/7 ≈ 0.286,
        // gives about 0.929.
        float when = transformation.getAlpha() * durationScale + perFrameInterpolated * frameOffset + (float)timeOffset / cycleDuration;
        // A single add or subtract only restores the range when the overshoot is less than one
        // full cycle.
        if (when < 0) {
            when += 1.0f;
        }
        if (when > 1.0f) {
            when -= 1.0f;
        }
        currentInterpolated = when;
        // 第一阶段从startLen线性增长到midLen，第二阶段从midLen线性减少到endLen
        for (int i = 0; i < lens.length; i ++) {
            lens[i] = -1; // 先剔除
            if (when < 0) {
                when += 1;
            }
            if (when > 1) {
                when -= 1;
            }
            // Rising phase; with a 2/7 first fraction, when = 1/7 gives startLen plus half of
            // (midLen - startLen).
            if (0 <= when && when <= firstInterpolatedTime) {
                lens[i] = startLen + (int) ((when / firstInterpolatedTime) * (midLen - startLen));
            } else {
                // Falling phase, measured from the end of the rise; when = 1 yields endLen.
                lens[i] = midLen - (int) (((when - firstInterpolatedTime) / secondInterpolatedTime) * (midLen - endLen));
            }
            // 创建下一个插值时间
            if (!reverse) {
                // Slot i therefore shows the state i frames earlier in the cycle, and the wrap
                // checks above pull it back into 0..1.
                when -= perFrameInterpolated;
            } else {
                when += perFrameInterpolated;
            }
        }
    }

    public void getCurrentLen(long whens, int[] lens, boolean reverse) {
        Transformation t = new Transformation();
        // Once the Animation has ended, this is false and lens keeps whatever it held before.
        if (this.getTransformation(whens, t)) {
            // 只在动画正在播放时计算长度
            this.computeLens(whens, lens, reverse, t);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Only records progress in alpha instead of changing a view; computeLens reads it back
        // from the Transformation.
        t.setAlpha(interpolatedTime);
    }
}
