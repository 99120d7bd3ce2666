/*
 * Runnable that shows a decoded GIF in the image detail fragment, or reports a failure when
 * decoding yielded nothing.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.ImageDetailFragment;

import java.util.List;

public class GifLoadedTask implements Runnable {
    final ImageDetailFragment fragment;
    final List frames;
    final byte[] data;
    final String imageUrl;
    final int failCode;

    public GifLoadedTask(ImageDetailFragment fragment, List frames, byte[] data, String imageUrl, int failCode) {
        this.fragment = fragment;
        this.frames = frames;
        this.data = data;
        this.imageUrl = imageUrl;
        this.failCode = failCode;
    }

    @Override
    public void run() {
        // Success needs a non-empty frame list and the raw bytes; otherwise, including a null
        // list, the fragment's failure handler gets the URL and failCode.
        if (frames != null && !frames.isEmpty() && data != null) {
            // Keeps the raw GIF bytes on the fragment and makes the GIF view the only visible one
            // of the six views set here.
            fragment.mData = data;
            fragment.mLoadFailedImageView.setVisibility(View.GONE);
            fragment.mLoadFailedTextView.setVisibility(View.GONE);
            fragment.mImageView.setVisibility(View.GONE);
            fragment.mGifImageView.setVisibility(View.VISIBLE);
            fragment.mDefaultImageView.setVisibility(View.GONE);
            fragment.mDownloadProgressBar.setVisibility(View.GONE);
            fragment.mGifImageView.setFrames(frames);
            // Playback starts only when the static CurrentImageId matches this fragment's
            // mImageId; otherwise the frames are only loaded.
            if (ImageDetailFragment.CurrentImageId == fragment.mImageId) {
                fragment.mGifImageView.startPlay();
            }
        } else {
            fragment.onLoadImageOrGifFail(imageUrl, failCode);
        }
    }
}
