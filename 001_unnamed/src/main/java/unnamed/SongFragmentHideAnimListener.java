/*
 * Switches a SongFragment from its cover view to its words view around an animation. At the start
 * the words scroll view and the close-words button become visible. At the end the cover, cover
 * mask, info, artist and view-words views are hidden. Both buttons are disabled while the
 * animation runs and re-enabled when it ends.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.aliyun.alink.page.soundbox.douglasv2.play.SongFragment;

public class SongFragmentHideAnimListener implements Animator.AnimatorListener {

    final SongFragment fragment;

    public SongFragmentHideAnimListener(SongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SongFragment.getWordsScrollView(fragment).setVisibility(View.VISIBLE);
        SongFragment.getCloseWordsButton(fragment).setVisibility(View.VISIBLE);
        SongFragment.getViewWordsButton(fragment).setEnabled(false);
        SongFragment.getCloseWordsButton(fragment).setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        SongFragment.getCover(fragment).setVisibility(View.GONE);
        SongFragment.getCoverMask(fragment).setVisibility(View.GONE);
        SongFragment.getInfoText(fragment).setVisibility(View.GONE);
        SongFragment.getArtistText(fragment).setVisibility(View.GONE);
        SongFragment.getCover(fragment).setVisibility(View.GONE);

        SongFragment.getViewWordsButton(fragment).setVisibility(View.GONE);
        SongFragment.getViewWordsButton(fragment).setEnabled(true);
        SongFragment.getCloseWordsButton(fragment).setEnabled(true);
    }

    /**
     * Cancel needs no handling of its own, because Android animators also call onAnimationEnd
     * after a cancel, which re-enables the buttons.
     */
    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
