package unnamed;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Shared animation settings. Each setter silently ignores an invalid value, keeps the old one, and
 * returns this so calls can be chained.
 */
public abstract class BaseAnimatorConfig {
    //动画时长(单位: 毫秒, 默认值: 200,大于0)
    private long duration = 200;

    //动画延迟时间
    private long startDelay = 0;

    //动画重复模式,默认值: ValueAnimator.RESTART
    private int repeatMode = ValueAnimator.RESTART;

    //动画重复次数,默认值: 0(大于0||ValueAnimator.INFINITE)
    private int repeatCount = 0;

    //动画插值器,默认值: LinearInterpolator(线性插值器)
    private TimeInterpolator interpolator = new LinearInterpolator();

    /**
     * The default evaluator cuts the end path by fraction, as used for path animations.
     */
    private TypeEvaluator typeEvaluator = new PathSegmentEvaluator();
    /**
     * 获得动画类型
     *
     * @return 动画类型
     */
    public abstract int getAnimatorType();

    /**
     * 设置动画时长
     *
     * @param duration 动画时长(单位: 毫秒, 默认值: 200,大于0)
     */
    public BaseAnimatorConfig setDuration(long duration) {
        // Zero or negative durations are ignored.
        if(duration > 0){
            this.duration = duration;
        }

        return this;
    }

    /**
     * 获得动画时长
     *
     * @return 动画时长(单位: 毫秒, 默认值: 200,大于0)
     */
    public long getDuration() {
        return duration;
    }

    /**
     * 设置动画延迟时间
     * @param startDelay 动画延迟时间(单位: 毫秒, 默认值: 0, 大于等于0)
     */
    public BaseAnimatorConfig setStartDelay(long startDelay) {
        // A negative delay is ignored.
        if(startDelay>=0){
            this.startDelay = startDelay;
        }
        return this;
    }

    /**
     * 获得动画延迟时间
     * @return 动画延迟时间(单位: 毫秒, 默认值: 0, 大于等于0)
     */
    public long getStartDelay() {
        return this.startDelay;
    }

    /**
     * 设置动画重复模式
     * @param repeatMode 重复模式, 默认值: ValueAnimator.RESTART (ValueAnimator.RESTART, ValueAnimator.REVERSE)
     */
    public BaseAnimatorConfig setRepeatMode(int repeatMode) {
        // Only RESTART and REVERSE are accepted.
        if(repeatMode == ValueAnimator.RESTART || repeatMode == ValueAnimator.REVERSE){
            this.repeatMode = repeatMode;
        }

        return this;
    }

    /**
     * 获得动画重复模式
     * @return repeatMode 重复模式, 默认值: ValueAnimator.RESTART (ValueAnimator.RESTART, ValueAnimator.REVERSE)
     */
    public int getRepeatMode() {
        return repeatMode;
    }

    /**
     * 设置动画动画重复次数
     * @param repeatCount 重复次数, 默认值: 0, 大于等于0 或 ValueAnimator.INFINITE
     */
    public BaseAnimatorConfig setRepeatCount(int repeatCount) {
        // Counts of zero or more, or INFINITE, are accepted; any other negative value is ignored.
        if(repeatCount >= 0 || repeatCount == ValueAnimator.INFINITE){
            this.repeatCount = repeatCount;
        }

        return this;
    }

    /**
     * 获得动画动画重复次数
     * @return 重复次数, 默认值: 0, 大于等于0 或 ValueAnimator.INFINITE
     */
    public int getRepeatCount(){
        return this.repeatCount;
    }

    /**
     * 设置动画插值器
     * @param interpolator 动画插值器, 默认值: LinearInterpolator(线性插值器)
     */
    public BaseAnimatorConfig setInterpolator(TimeInterpolator interpolator) {
        // null is ignored, so the linear default stays.
        if(interpolator != null){
            this.interpolator = interpolator;
        }

        return this;
    }

    /**
     * 获得动画插值器
     * @return 动画插值器, 默认值: LinearInterpolator(线性插值器)
     */
    public TimeInterpolator getInterpolator(){
        return this.interpolator;
    }

    /**
     * Unlike the other setters, the value is stored as given, including null.
     */
    public BaseAnimatorConfig setTypeEvaluator(TypeEvaluator typeEvaluator) {
        this.typeEvaluator = typeEvaluator;
        return this;
    }

    public TypeEvaluator getTypeEvaluator() {
        return typeEvaluator;
    }
}
