/*
 * Runnable that prepares the bar with E and with the image cache from ImageCacheHelper. It then
 * asks ImageLoaderHelper to load the item's bitmap, passing the item's path and orientation, the
 * bar's F and G values, and a ReplayBarImageLoadListener that handles completion.
 */
package unnamed;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;
import com.alibaba.mobileim.ui.multi.common.ImageLoaderHelper;

public class ReplayBarImageLoader implements Runnable {
    final ChattingReplayBar bar;
    final ImageItem image;

    public ReplayBarImageLoader(ChattingReplayBar bar, ImageItem image) {
        this.bar = bar;
        this.image = image;
    }

    public void run() {
        ChattingReplayBar.E(bar);
        // The cache is handed to the bar before loadBitmap is called, so the bar holds it by the
        // time loading starts.
        ChattingReplayBar.a(bar, ImageCacheHelper.getHelper().getImageCache());
        ImageLoaderHelper.getHelper(ChattingReplayBar.g(bar)).loadBitmap(image.getImagePath(), ChattingReplayBar.F(bar), ChattingReplayBar.G(bar), image.getOrientation(), new ReplayBarImageLoadListener(this));
    }
}
