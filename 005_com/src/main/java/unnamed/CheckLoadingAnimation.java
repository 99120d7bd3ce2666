/*
 * Plays a loading sequence built from a CircleAnimator and a CheckAnimator that share one view:
 * circle then check, a 200ms pause, then check and circle in reverse. The forward set's end
 * listener reconfigures both animators for the reverse pass and starts it. The reverse set's end
 * listener restores them for the next forward run. The animating flag is cleared when the circle
 * ends its reverse pass, and it stops playAnima from restarting the sequence midway.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.Canvas;
import android.view.View;

import com.pnf.dex2jar0;

public class CheckLoadingAnimation {
    private CircleAnimator circleAnimator;
    private CheckAnimator checkAnimator;
    private AnimatorSet forwardSet;
    private AnimatorSet reverseSet;
    private volatile boolean animating = false;
    private View view;
    AnimatorListenerAdapter animatorEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            dex2jar0.b(dex2jar0.a() ? 1 : 0);
            animating = false;
        }
    };


    public CheckLoadingAnimation(View view) {
        this.view = view;
        createAnimators();
        setupAnimatorSets();
    }

    private void createAnimators() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        circleAnimator = new CircleAnimator(view);
        checkAnimator = new CheckAnimator(view);
    }

    public void draw(Canvas canvas) {
        if (circleAnimator != null) {
            circleAnimator.draw(canvas);
        }

        if (checkAnimator != null) {
            checkAnimator.draw(canvas);
        }
    }

    private void setupAnimatorSets() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        forwardSet = new AnimatorSet();
        forwardSet.playSequentially(circleAnimator, checkAnimator);
        forwardSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                dex2jar0.b(dex2jar0.a() ? 1 : 0);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dex2jar0.b(dex2jar0.a() ? 1 : 0);
                // Both sets reuse the same animator objects, so these must be switched to their
                // shrink form before reverseSet starts. The circle's listeners are replaced so
                // that only animatorEndListener reacts when it ends in the reverse pass.
                checkAnimator.setInvisiable();
                circleAnimator.shrinkAnim();
                circleAnimator.removeAllListeners();
                circleAnimator.addListener(animatorEndListener);
                reverseSet.start();
            }
        });

        reverseSet = new AnimatorSet();
        reverseSet.setStartDelay(200);
        reverseSet.playSequentially(checkAnimator, circleAnimator);
        reverseSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                checkAnimator.setVisiable();
                circleAnimator.restoreAnim();
                circleAnimator.removeAllListeners();
            }
        });
    }

    public boolean playAnima() {
        // Returns false and does nothing while a forward or reverse pass is running.
        if (!animating) {
            forwardSet.start();
            return true;
        }

        return false;
    }
}
