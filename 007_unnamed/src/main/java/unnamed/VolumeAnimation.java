/*
 * Turns volume levels into ring segment lengths. setVolume limits each change to maxStep and
 * queues it. The next getCurrentLen consumes the queued value exactly once. Volumes up to 40
 * switch to the waiting animation set by setVolumeWaitingAnimation. Higher volumes drive a
 * BaseRingAnimation whose peak length grows with the volume, and a new one starts when the current
 * one cannot be adjusted. Lengths then come from whichever animation is active.
 */
package unnamed;

import android.view.animation.Animation;

public class VolumeAnimation extends BaseRingAnimation
{
    private boolean useWaiting = false;
    private BaseRingAnimation waitingAnimation;
    private BaseRingAnimation volumeAnimation;
    private int pendingVolume;
    private int maxStep = 20;
    private int currentVolume = 0;
    private int startLen;
    private int endLen2;
    private int extent;

    public VolumeAnimation(int startLen, int midLen, int endLen)
    {
        // The fields keep the arguments as the length range: startLen up to endLen2 (the midLen
        // argument) for the peak, and extent (the endLen argument) for the fall.
        super(startLen, midLen, endLen, unitDuration * 3L, unitDuration * 9L, 12);
        this.startLen = startLen;
        endLen2 = midLen;
        this.extent = endLen;

        setFillAfter(true);
    }

    @Override
    public void setMidLen(int midLen)
    {
    }

    public void setVolumeWaitingAnimation(BaseRingAnimation animation)
    {
        waitingAnimation = animation;
    }

    @Override
    public void start() {
    }

    @Override
    public void setAnimationListener(Animation.AnimationListener listener)
    {
    }

    public void getCurrentLen(int[] lens, boolean reverse)
    {
        // 0 and -1 are outside the range, so no new volume is pending. Setting -1 below ensures
        // each queued volume is applied once.
        if ((pendingVolume > 0) && (pendingVolume <= 100)) {
            int volume = pendingVolume;
            pendingVolume = -1;

            float per = volume / 100.0F;
            // Up to 40 only switches mode. The running volume animation is left as it is.
            if (volume <= 40) {
                useWaiting = true;
            } else {
                useWaiting = false;

                // Linear in volume. For example, with startLen 10 and midLen 110, volume 60 gives
                // 10 + (int)(0.6 * 100) = 70.
                int endLen2 = this.startLen + (int)(per * (this.endLen2 - this.startLen));
                BaseRingAnimation animation = currentAnimation();
                if ((null != animation) && (false == animation.hasEnded())) {
                    animation.getCurrentLen(System.currentTimeMillis(), lens, false);
                    // In the rising phase a target at least as high as the current peak just
                    // raises that peak, and a lower one returns early. In the falling phase a
                    // target below lens[0] returns early, otherwise a new animation starts.
                    if (animation.currentTime < getFirstInterpolatedTime()) {
                        if (endLen2 >= animation.getMidLen()) {
                            animation.setMidLen(endLen2);
                        }
                        else {
                            applyLens(lens, true);
                            return;
                        }
                    }
                    else if (endLen2 < lens[0]) {
                        applyLens(lens, false);
                        return;
                    }
                    else {
                        startAnimation(this.startLen, endLen2, this.extent);
                    }
                }
                else {
                    startAnimation(this.startLen, endLen2, this.extent);
                }
            }
        }

        // Uses the wall clock, so lengths follow real time, not the caller's frame time.
        if (useWaiting) {
            if (null != waitingAnimation)
                waitingAnimation.getCurrentLen(System.currentTimeMillis(), lens, reverse);
        }
        else {
            BaseRingAnimation ani = currentAnimation();
            if (null != ani) {
                ani.getCurrentLen(System.currentTimeMillis(), lens, false);
                if (ani.currentTime < getFirstInterpolatedTime())
                    applyLens(lens, true);
                else
                    applyLens(lens, false);
            }
        }
    }

    private BaseRingAnimation currentAnimation() {
        return volumeAnimation;
    }

    private BaseRingAnimation startAnimation(int start, int endLen, int extent) {
        // Each volume animation rises over 90 ms and falls over 270 ms in 12 frames, and fills
        // after so it holds its last lengths.
        BaseRingAnimation ani = new BaseRingAnimation(start, endLen, extent, 3L * unitDuration, 9L * unitDuration, 12);
        ani.setFillAfter(true);
        volumeAnimation = ani;
        volumeAnimation.start();
        return volumeAnimation;
    }

    private void applyLens(int[] lens, boolean reverse)
    {
    }

    @Override
    public void getCurrentLen(long curTime, int[] lens, boolean reverse) {
        super.getCurrentLen(curTime, lens, reverse);
    }

    public void setVolume(int volume) {
        // Jumps larger than 20 are clamped. For example, from 0, setVolume(70) queues 20, and
        // currentVolume follows the queued value.
        if (Math.abs(currentVolume - volume) > maxStep)
            pendingVolume = ((volume > currentVolume) ? currentVolume + maxStep : currentVolume - maxStep);
        else {
            pendingVolume = volume;
        }
        currentVolume = pendingVolume;
    }
}
