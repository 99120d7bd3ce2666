/*
 * Runnable that ends a pending state on the TF player. It re-enables the seek bar when one exists,
 * then hides the status view without passing any text.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.video.TFVideoPlayerFragment;

/**
 * 隐藏任务
 */
public class TFPlayerHideTask implements Runnable {
    final TFVideoPlayerFragment fragment;

    public TFPlayerHideTask(TFVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (null != TFVideoPlayerFragment.getSeekBar(fragment)) {
            TFVideoPlayerFragment.getSeekBar(fragment).setEnabled(true);
        }
        TFVideoPlayerFragment.showStatus(fragment, View.GONE, null);
    }
}
