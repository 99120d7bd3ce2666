/*
 * Listener for the animation that hides the view from ChattingReplayBar.H. At start it hides J,
 * passes true to a(bar, …), calls K, disables H and sets H's alpha to 1. At end or cancel it
 * passes false and sets H to GONE.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarHideAnimatorListener implements Animator.AnimatorListener {
    final ChattingReplayBar bar;

    public ReplayBarHideAnimatorListener(ChattingReplayBar bar) {
        this.bar = bar;
    }

    /**
     * Cancel does the same work as end, so the flag is reset and H is hidden even when the
     * animation is cut short.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        ChattingReplayBar.a(bar, false);
        ChattingReplayBar.H(bar).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ChattingReplayBar.a(bar, false);
        ChattingReplayBar.H(bar).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ChattingReplayBar.J(bar).setVisibility(View.GONE);
        ChattingReplayBar.a(bar, true);
        ChattingReplayBar.K(bar);
        // Disabling H here makes ReplayBarImageClickListener ignore clicks for as long as H is
        // hiding.
        ChattingReplayBar.H(bar).setEnabled(false);
        ChattingReplayBar.H(bar).setAlpha(1);
    }
}
