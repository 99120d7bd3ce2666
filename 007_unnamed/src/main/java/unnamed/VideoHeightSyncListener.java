/*
 * Before the next draw, copies the player view's layout height to the overlay view, then
 * unregisters itself so this happens only once.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

public class VideoHeightSyncListener implements ViewTreeObserver.OnPreDrawListener {
    final VideoPlayerFragment fragment;

    public VideoHeightSyncListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        // The overlay's layout params must be RelativeLayout params, or the cast throws. Returning
        // true lets the pending draw go ahead.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams)VideoPlayerFragment.getOverlayView(fragment).getLayoutParams();
        layoutParams.height=fragment.playerView.getLayoutParams().height;
        VideoPlayerFragment.getOverlayView(fragment).setLayoutParams(layoutParams);
        VideoPlayerFragment.getOverlayView(fragment).getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
