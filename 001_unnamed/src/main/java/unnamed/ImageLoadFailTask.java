/*
 * Runnable that hands an image URL and failure code to the fragment's onLoadImageOrGifFail, the
 * same handler GifLoadedTask and ImageLoadedTask use on failure.
 */
package unnamed;

import com.alibaba.mobileim.kit.chat.ImageDetailFragment;

public class ImageLoadFailTask implements Runnable {


    final ImageDetailFragment fragment;
    final String imageUrl;
    final int failCode;

    public ImageLoadFailTask(ImageDetailFragment fragment, String imageUrl, int failCode) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
        this.failCode = failCode;
    }

    @Override
    public void run() {
        fragment.onLoadImageOrGifFail(imageUrl, failCode);
    }
}
