/*
 * Runnable that hides the TF list fragment's loading view, keeping no state other than the
 * fragment.
 */
package unnamed;

import com.aliyun.alink.page.ipc.video.TFVideoListFragment;

/**
 * 隐藏加载状态
 */
public class TFVideoReloadTask implements Runnable {
    final TFVideoListFragment fragment;

    public TFVideoReloadTask(TFVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideLoading();
    }
}
