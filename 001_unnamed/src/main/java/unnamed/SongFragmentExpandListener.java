/*
 * Animator listener that switches a SongFragment from its collapsed layout to its expanded one,
 * mirroring SongFragmentCollapseListener. At the start it shows the expanded panel and toggle and
 * disables both toggles. At the end it hides the collapsed panel, its title, info and cover views,
 * and the collapsed toggle, then re-enables both toggles.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.play.SongFragment;

public class SongFragmentExpandListener implements Animator.AnimatorListener {
    final SongFragment fragment;

    public SongFragmentExpandListener(SongFragment aParicipant) {
        fragment = aParicipant;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        SongFragment.getCollapsedPanel(fragment).setVisibility(View.GONE);
        SongFragment.getCollapsedTitleView(fragment).setVisibility(View.GONE);
        SongFragment.getCollapsedInfoView(fragment).setVisibility(View.GONE);
        SongFragment.getCollapsedCoverView(fragment).setVisibility(View.GONE);

        SongFragment.getCollapsedPanel(fragment).setVisibility(View.GONE);
        // The collapsed toggle is hidden regardless of item type, whereas the collapse path shows
        // it again only for type 1 items.
        SongFragment.getCollapsedToggle(fragment).setVisibility(View.GONE);
        SongFragment.getCollapsedToggle(fragment).setEnabled(true);
        SongFragment.getExpandedToggle(fragment).setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SongFragment.getExpandedPanel(fragment).setVisibility(View.VISIBLE);
        SongFragment.getExpandedToggle(fragment).setVisibility(View.VISIBLE);

        // Both toggles stay disabled until onAnimationEnd re-enables them.
        SongFragment.getCollapsedToggle(fragment).setEnabled(false);
        SongFragment.getExpandedToggle(fragment).setEnabled(false);
    }
}
