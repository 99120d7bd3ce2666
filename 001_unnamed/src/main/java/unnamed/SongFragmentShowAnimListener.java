/*
 * Switches a SongFragment back from its words view to its cover view around an animation. At the
 * start it shows the cover, mask, info and artist views, and shows the view-words button only when
 * the current item's type is 1. At the end it hides the words scroll view and the close-words
 * button. Both buttons stay disabled until the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.aliyun.alink.page.soundbox.douglasv2.play.SongFragment;

public class SongFragmentShowAnimListener implements Animator.AnimatorListener {

    final SongFragment fragment;

    public SongFragmentShowAnimListener(SongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SongFragment.getCover(fragment).setVisibility(View.VISIBLE);
        SongFragment.getCoverMask(fragment).setVisibility(View.VISIBLE);
        SongFragment.getInfoText(fragment).setVisibility(View.VISIBLE);
        SongFragment.getArtistText(fragment).setVisibility(View.VISIBLE);
        SongFragment.getCover(fragment).setVisibility(View.VISIBLE);

        // Reads the shared DeviceState status, so its item must be non-null when the animation
        // starts. For any other type the button keeps its previous visibility.
        if (1 == DeviceState.deviceStatus.getItem().getItemType()) {
            SongFragment.getViewWordsButton(fragment).setVisibility(View.VISIBLE);
        }

        SongFragment.getViewWordsButton(fragment).setEnabled(false);
        SongFragment.getCloseWordsButton(fragment).setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        SongFragment.getWordsScrollView(fragment).setVisibility(View.GONE);
        SongFragment.getCloseWordsButton(fragment).setVisibility(View.GONE);
        // Re-enabling the buttons at the end means the user can switch views again only after the
        // transition completes.
        SongFragment.getViewWordsButton(fragment).setEnabled(true);
        SongFragment.getCloseWordsButton(fragment).setEnabled(true);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
