/*
 * Completion callback for ReplayBarImageLoader. When loading ends it tags H with the loaded
 * ImageItem, passes the item's id to b, and calls I. It then posts a ReplayBarClearRunnable to run
 * 30000 ms (30 seconds) later.
 */
package unnamed;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;
import com.alibaba.mobileim.ui.multi.common.ImageLoaderHelper;

class ReplayBarImageLoadListener implements ImageLoaderHelper.LoadListener {
    final ReplayBarImageLoader loader;

    ReplayBarImageLoadListener(ReplayBarImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onEnd() {
        ChattingReplayBar.H(loader.bar).setTag(loader.image);
        loader.bar.b(loader.bar, loader.image.getImageId());
        ChattingReplayBar.I(loader.bar);
        loader.bar.a_3.postDelayed(new ReplayBarClearRunnable(this), 30000);
    }

    @Override
    public void onStart() {
    }
}
