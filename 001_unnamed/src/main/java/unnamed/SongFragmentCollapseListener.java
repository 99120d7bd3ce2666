/*
 * Animator listener that switches a SongFragment from its expanded layout to its collapsed one. At
 * the start it shows the collapsed panel and its title, info and cover views, and it disables both
 * toggles. At the end it hides the expanded panel and toggle, then re-enables both toggles.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.aliyun.alink.page.soundbox.thomas.play.SongFragment;

public class SongFragmentCollapseListener implements Animator.AnimatorListener {
    final SongFragment fragment;

    public SongFragmentCollapseListener(SongFragment aParicipant) {
        fragment = aParicipant;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {

        SongFragment.getExpandedPanel(fragment).setVisibility(View.GONE);
        SongFragment.getExpandedToggle(fragment).setVisibility(View.GONE);

        SongFragment.getCollapsedToggle(fragment).setEnabled(true);
        SongFragment.getExpandedToggle(fragment).setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SongFragment.getCollapsedPanel(fragment).setVisibility(View.VISIBLE);
        SongFragment.getCollapsedTitleView(fragment).setVisibility(View.VISIBLE);
        SongFragment.getCollapsedInfoView(fragment).setVisibility(View.VISIBLE);
        SongFragment.getCollapsedCoverView(fragment).setVisibility(View.VISIBLE);
        SongFragment.getCollapsedPanel(fragment).setVisibility(View.VISIBLE);

        // The collapsed toggle is made visible only when the current item's type is 1; otherwise
        // it keeps whatever visibility it already had.
        if (1 == DeviceState.deviceStatus.getItem().getItemType()) {
            SongFragment.getCollapsedToggle(fragment).setVisibility(View.VISIBLE);
        }

        SongFragment.getCollapsedToggle(fragment).setEnabled(false);
        SongFragment.getExpandedToggle(fragment).setEnabled(false);
    }
}
