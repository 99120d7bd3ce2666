package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Canvas;
import android.view.View;

public class CheckCircleAnimation {

    /**
     * the view holding this animation
     */
    private View view;

    /**
     * the circle animator in the complex animation.
     */
    private CircleAnimator circleAnimator;

    /**
     * the check mark animator in the complex animation.
     */
    private CheckMarkAnimator checkAnimator;

    /**
     * The flag is set when the forward set starts and cleared only when the circle has shrunk
     * back, so it covers both halves of the run.
     */
    private volatile boolean animating = false;

    public CheckCircleAnimation(View view) {

        this.view = view;
        createAnimators();
        setupAnimatorSets();
    }

    /**
     * create two base animators for composed animator
     */
    private void createAnimators() {

        circleAnimator = new CircleAnimator(view);
        checkAnimator = new CheckMarkAnimator(view);
    }

    /**
     * draws the circle and the check mark onto the given canvas.
     */
    public void draw(Canvas canvas) {
        if (circleAnimator != null) {
            circleAnimator.draw(canvas);
        }

        if (checkAnimator != null) {
            checkAnimator.draw(canvas);
        }
    }

    /**
     * forward: circle grows, then check appears; backward: check hides, then circle shrinks.
     */
    private AnimatorSet forwardSet;
    private AnimatorSet backwardSet;

    private void setupAnimatorSets() {
        forwardSet = new AnimatorSet();
        // The same two animator objects are used in both sets, so the backward set can start only
        // after the forward set has ended.
        forwardSet.playSequentially(circleAnimator, checkAnimator);
        forwardSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both animators are given reversed values here, before backwardSet.start(), so
                // the backward run uses the new ranges.
                checkAnimator.setInvisiable();
                circleAnimator.shrinkAnim();
                // Clearing the listeners first means animationEndListener is attached only once.
                // This also removes the circle's update listeners, which setMinMaxRadius adds
                // again.
                circleAnimator.removeAllListeners();
                circleAnimator.addListener(animationEndListener);
                backwardSet.start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }
        });


        backwardSet = new AnimatorSet();
        // A 200ms pause between the forward and backward halves.
        backwardSet.setStartDelay(200);
        backwardSet.playSequentially(checkAnimator, circleAnimator);
        backwardSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // Put the forward ranges back so the next playAnima grows the circle again.
                checkAnimator.setVisiable();
                circleAnimator.restoreAnim();
                circleAnimator.removeAllListeners();
            }

        });
    }

    /**
     * clears the animating flag once the circle has shrunk back.
     */
    AnimatorListenerAdapter animationEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            animating = false;
        }
    };

    /**
     * start the complex animation, return false if the animation can't be start
     */
    public boolean playAnima() {
        // A call made while a run is in progress is ignored and returns false.
        if (animating) {
            return false;
        } else {
            forwardSet.start();
        }
        return true;
    }
}
