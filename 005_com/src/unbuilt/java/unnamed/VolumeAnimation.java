/*
 * Turns volume readings into arc lengths without running itself: start, setMidLen and
 * setAnimationListener do nothing. setVolume limits each change to maxStep and stores the result
 * as pending. getCurrentLen(int[], boolean) uses a pending value in 1–100. At 40 or below it
 * switches to the waiting animation from setVolumeWaitingAnimation. Above 40 it either raises the
 * peak of the running BaseFrameAnimation while that is still rising, or starts a new one that
 * peaks at the volume-scaled length. Each call then fills the lengths from whichever animation is
 * active.
 */
package unnamed;

import android.view.animation.Animation;

/**
 * 音量大小的动画效果
 */
public class VolumeAnimation extends BaseFrameAnimation {
    // 最大的时候，也就是所谓的midLen
    private int midLen;
    private int startLen;
    private int endLen;
    private int pendingVolume;
    private int currentVolume;
    private BaseFrameAnimation waitingAnimation;
    private BaseFrameAnimation volumeAnimation;
    private boolean waiting;
    private int maxStep;

    public VolumeAnimation(int startLen, int midLen, int endLen) {
        super(startLen, midLen, endLen, frameUnit * 3, frameUnit * 9, 12);
        // 这个是最大用多长的弧度来显示， 这个值是一直不变的
        this.midLen = midLen;
        waiting = false;
        maxStep = 20;
        currentVolume = 0;
        this.startLen = startLen;
        this.endLen = endLen;
        setFillAfter(true);
    }

    public void setVolumeWaitingAnimation(BaseFrameAnimation aniWaiting) {
        this.waitingAnimation = aniWaiting;
    }

    @Override
    public void setMidLen(int aLen) {
        //nothing to do
    }

    @Override
    public void start() {
        // 不需要启动，长度由音量计算
    }

    @Override
    public void setAnimationListener(Animation.AnimationListener aniListener) {
        // 没有意义
    }

    // 每次音量变化最多 maxStep
    public void setVolume(int volume) {
        // Example: current 10 and volume 80 differ by 70, more than 20, so pending becomes 30;
        // repeated readings approach the target in 20-step moves.
        if (Math.abs(this.currentVolume - volume) > this.maxStep) {

            if (volume > this.currentVolume) {
                this.pendingVolume = this.currentVolume + this.maxStep;
            } else {
                this.pendingVolume = this.currentVolume - this.maxStep;
            }
        } else {
            this.pendingVolume = volume;
        }
        this.currentVolume = this.pendingVolume;
    }

    public void getCurrentLen(int[] lenResult, boolean reverse) {
        // A value is used only once; -1 marks it consumed, and 0 or anything above 100 leaves the
        // previous mode in place.
        if (this.pendingVolume > 0 && this.pendingVolume <= 100) {
            int volume = this.pendingVolume;
            this.pendingVolume = -1;
            float rate = (float)volume / 100;

            if (volume > 40) {
                // 超过40，利用真正的动画，而不再是等待动画了。
                this.waiting = false;
                // Example: startLen 10, midLen 100, volume 50 gives 10 + 45 = 55.
                int maxLen = this.startLen + (int)((this.midLen - this.startLen) * rate);
                BaseFrameAnimation currentAnimation = this.getActiveAnimation();

                if (currentAnimation != null && !currentAnimation.hasEnded()) {

                    // Sampled first to learn the current progress and the length in slot 0.
                    currentAnimation.getCurrentLen(System.currentTimeMillis(), lenResult, false);

                    // 还没有到底
                    if (currentAnimation.currentInterpolated < this.getFirstInterpolatedTime()) {
                        if (maxLen < currentAnimation.getMidLen()) {
                            // 没有变大
                            this.applyPendingLen(lenResult, true);
                            return;
                        } else {
                            // 变大了， 设置动画的中长
                            currentAnimation.setMidLen(maxLen);
                        }
                    } else {
                        // 已经到底了
                        if (maxLen < lenResult[0]) {
                            // 还没有变大
                            this.applyPendingLen(lenResult, false);
                            return;
                        } else {
                            // Restarts from startLen so the arc climbs again toward the new peak.
                            this.createAnimation(startLen, maxLen, endLen);
                        }
                    }

                } else {
                    // 没有动画或动画播放完毕，创建新的动画
                    this.createAnimation(startLen, maxLen, endLen);
                }
            } else {
                // 音量不大，等待动画
                this.waiting = true;
            }
        }
        // Runs on every call, with or without a new pending value, so the display keeps updating
        // from the current mode.
        if (this.waiting) {
            if (this.waitingAnimation != null) {
                this.waitingAnimation.getCurrentLen(System.currentTimeMillis(), lenResult, reverse );
            }
        } else {
            BaseFrameAnimation currentAnimation = this.getActiveAnimation();
            if (currentAnimation != null) {
                currentAnimation.getCurrentLen(System.currentTimeMillis(), lenResult, false);
                if (currentAnimation.currentInterpolated < this.getFirstInterpolatedTime())  {
                    this.applyPendingLen(lenResult, true);
                } else {
                    this.applyPendingLen(lenResult, false);
                }
            }
        }

    }

    private BaseFrameAnimation getActiveAnimation() {
        return this.volumeAnimation;
    }

    private BaseFrameAnimation createAnimation(int startLen, int midLen, int endLen) {
        // Uses the same 3/9 unit phases and 12 frames as this object, so getFirstInterpolatedTime
        // stays valid for it.
        this.volumeAnimation = new BaseFrameAnimation(startLen, midLen, endLen, frameUnit * 3, frameUnit * 9, 12);
        this.volumeAnimation.setFillAfter(true);
        this.volumeAnimation.start();
        return this.volumeAnimation;
    }
    private void applyPendingLen(int[] lenResult, boolean fromSecondary) {
    }

    @Override
    public void getCurrentLen(long when, int[] lenResult, boolean reverse) {
        // The time-based variant only delegates to BaseFrameAnimation and ignores the volume
        // state.
        super.getCurrentLen(when, lenResult, reverse);
    }

}
