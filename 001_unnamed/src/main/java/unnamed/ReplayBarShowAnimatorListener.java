/*
 * Listener for the animation that reveals H. At start it shows J, enables H, sets H's alpha to 0
 * and makes H visible. At end it sets H visible again. Cancel and repeat do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarShowAnimatorListener implements Animator.AnimatorListener {
    final ChattingReplayBar bar;

    public ReplayBarShowAnimatorListener(ChattingReplayBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ChattingReplayBar.H(bar).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ChattingReplayBar.J(bar).setVisibility(View.VISIBLE);
        ChattingReplayBar.H(bar).setEnabled(true);
        // Alpha starts at 0 here, against 1 in the hide listener. H is enabled and laid out before
        // it is drawn visibly.
        ChattingReplayBar.H(bar).setAlpha(0);
        ChattingReplayBar.H(bar).setVisibility(View.VISIBLE);
    }
}
