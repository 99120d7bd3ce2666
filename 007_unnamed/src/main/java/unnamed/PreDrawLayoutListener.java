/*
 * One-shot pre-draw listener that pins the fragment's floating view to the bottom-right corner of
 * the player view, 10 dp from the right edge and 5 dp from the bottom, and then unregisters
 * itself.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

public class PreDrawLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final VideoPlayerFragment fragment;

    public PreDrawLayoutListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        if (VideoPlayerFragment.getFloatingView(this.fragment) != null) {
            // The new params replace any the floating view had. The alignment rules point at the
            // player view's id, which needs the two views to be siblings in a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, this.fragment.playerView.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, this.fragment.playerView.getId());
            layoutParams.rightMargin = ActivityUtils.dip2px(10.0F);
            layoutParams.bottomMargin = ActivityUtils.dip2px(5.0F);
            VideoPlayerFragment.getFloatingView(this.fragment).setLayoutParams(layoutParams);
        }

        // The listener removes itself from the player view's observer, so it must have been
        // registered there. Returning true lets the current frame draw.
        this.fragment.playerView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
