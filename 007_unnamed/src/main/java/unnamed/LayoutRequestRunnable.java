/*
 * Runnable that asks the given view group to lay itself out again when run, and does nothing if
 * the group is null.
 */
package unnamed;

import android.view.ViewGroup;

import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

public class LayoutRequestRunnable implements Runnable {

    final VideoPlayerFragment fragment;
    final ViewGroup group;

    public LayoutRequestRunnable(VideoPlayerFragment fragment, ViewGroup group){
        this.fragment = fragment;
        this.group = group;
    }

    @Override
    public void run() {
        if (this.group != null) {
            this.group.requestLayout();
        }
    }
}
