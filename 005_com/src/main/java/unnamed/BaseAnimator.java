package unnamed;

import android.animation.TimeInterpolator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * 轨迹动画基础属性封装类
 * 
 */
public abstract class BaseAnimator {
	// 动画执行时间，默认为200ms
	private long duration = 200;
	
	// 动画开始的延迟时间，默认为0ms
	private long startDelay = 0;
	
	// 动画重复的模式，重复或者反向，默认采用ValueAnimator.RESTART
	private int repeatMode = ValueAnimator.RESTART;
	
	// 动画重复的次数，0代表重复0次，默认为0
	private int repeatCount = 0;
	
	// 时间插值器，用于控制动画执行效果，如加速动画、减速动画等，默认为LinearInterpolator
	private TimeInterpolator interpolator = new LinearInterpolator();
	
	// 路径插值器，用于比较路径插值，默认使用用户定义的PathEvaluator
	private TypeEvaluator typeEvaluator = new PathEvaluator();

	/**
	 * 设置动画执行时间
	 * <p>
	 * <b>提示：</b><br/>
	 * 默认为200ms
	 * 
	 * @param duration 动画执行时间
	 * @return
	 */
	public BaseAnimator setDuration(long duration) {
		// Zero or negative durations are ignored, keeping the previous value.
		if (duration <= 0) {
			return this;
		}
		this.duration = duration;
		return this;
	}
	
	/**
	 * 获取动画执行时间
	 * 
	 * @return 动画执行时间
	 */
	public long getDuration() {
		return duration;
	}
	
	/**
	 * 设置动画启动时间
	 * <p>
	 * <b>提示：</b><br/>
	 * 默认为0ms
	 * 
	 * @param startDelay 动画启动时间
	 * @return
	 */
	public BaseAnimator setStartDelay(long startDelay) {
		if (startDelay < 0) {
			return this;
		}
		this.startDelay = startDelay;
		return this;
	}
	
	/**
	 * 获取动画启动时间
	 * 
	 * @return 动画启动时间
	 */
	public long getStartDelay() {
		return startDelay;
	}
	
	/**
	 * 设置动画的重复模式
	 * <p>
	 * <b>提示：</b><br/>
	 * 默认使用ValueAnimator.RESTART，ValueAnimator.RESTART为重复，ValueAnimator.REVERSE为反向执行
	 * 
	 * @param repeatMode    重复模式
	 * @return
	 */
	public BaseAnimator setRepeatMode(int repeatMode) {
		// Modes other than RESTART and REVERSE are ignored.
		if (repeatMode != ValueAnimator.RESTART && repeatMode != ValueAnimator.REVERSE) {
			return this;
		}
		this.repeatMode = repeatMode;
		return this;
	}
	
	/**
	 * 获取动画的重复模式
	 * 
	 * @return 重复模式
	 */
	public int getRepeatMode() {
		return repeatMode;
	}
	
	/**
	 * 设置动画执行次数
	 * <p>
	 * <b>提示：</b><br/>
	 * 0代表重复0次也就是执行一次；默认为0，即重复0次。ValueAnimator.INFINITE代表无限次数
	 * 
	 * @param repeatCount   动画重复次数
	 * @return
	 */
	public BaseAnimator setRepeatCount(int repeatCount) {
		// Negative counts are ignored except ValueAnimator.INFINITE.
		if (repeatCount < 0 && repeatCount != ValueAnimator.INFINITE) {
			return this;
		}
		this.repeatCount = repeatCount;
		return this;
	}
	
	/**
	 * 获取动画执行次数
	 * 
	 * @return 动画执行次数
	 */
	public int getRepeatCount() {
		return repeatCount;
	}
	
	/**
	 * 设置时间插值器，默认为LinearInterpolator
	 * 
	 * @param interpolator 时间插值器
	 * @return
	 */
	public BaseAnimator setInterpolator(TimeInterpolator interpolator) {
		if (interpolator == null) {
			return this;
		}
		this.interpolator = interpolator;
		return this;
	}
	
	/**
	 * 获取时间插值器
	 * 
	 * @return 时间插值器
	 */
	public TimeInterpolator getInterpolator() {
		return interpolator;
	}
	
	/**
	 * 设置路径插值器。默认使用用户自定义的PathEvaluator
	 * 
	 * @param typeEvaluator 路径插值器
	 * @return
	 */
	public BaseAnimator setTypeEvaluator(TypeEvaluator typeEvaluator) {
		// Unlike the other setters, null is accepted here and replaces the default PathEvaluator.
		this.typeEvaluator = typeEvaluator;
		return this;
	}
	
	/**
	 * 获取路径插值器
	 * 
	 * @return 路径插值器
	 */
	public TypeEvaluator getTypeEvaluator() {
		return typeEvaluator;
	}
	
	/**
	 * 获取动画类型
	 * 
	 * @return  动画类型
	 */
	public abstract int getAnimatorType();
}
