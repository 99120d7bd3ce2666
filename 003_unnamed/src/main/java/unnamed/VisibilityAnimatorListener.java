/*
 * Drives hintView visibility around an animation. The view is shown as soon as the animation
 * starts, and on end or cancel it stays visible or is set to GONE, according to the flag given at
 * construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    final boolean visible;
    
    final TextAnimator holder;

    VisibilityAnimatorListener(TextAnimator holder, boolean visible) {
        this.holder = holder;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        holder.hintView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel applies the same final state as end, so an interrupted hide still removes the
        // view.
        if (visible) {
            holder.hintView.setVisibility(View.VISIBLE);
        } else {
            holder.hintView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (visible) {
            holder.hintView.setVisibility(View.VISIBLE);
        } else {
            holder.hintView.setVisibility(View.GONE);
        }
    }
}
