/*
 * Runnable that applies one download progress value to the image detail fragment, choosing which
 * views to change from currentShowingType; values other than -1, 2 and 0 leave the screen
 * untouched.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.ImageDetailFragment;

public class ImageProgressTask implements Runnable {

    final ImageDetailFragment fragment;
    final int progress;

    public ImageProgressTask(ImageDetailFragment fragment, int progress) {
        this.fragment = fragment;
        this.progress = progress;
    }


    @Override
    public void run() {
        Logger3.d("image", "tester.demo progress == " + progress);
        // Scales the progress by 3.6 and truncates: 50 becomes 180, 100 becomes 360 and 33 becomes
        // 118.
        int progressVal = (int) (progress * 3.6);
        // With -1 only the default image and the progress bar are shown.
        if(fragment.currentShowingType == -1) {
            fragment.mLoadFailedImageView.setVisibility(View.GONE);
            fragment.mLoadFailedTextView.setVisibility(View.GONE);
            fragment.mImageView.setVisibility(View.GONE);
            fragment.mGifImageView.setVisibility(View.GONE);
            fragment.mDefaultImageView.setVisibility(View.VISIBLE);
            fragment.mDownloadProgressBar.setVisibility(View.VISIBLE);
            fragment.mDownloadProgressBar.setProgress(progressVal);
        } else if(fragment.currentShowingType == 2) {
            fragment.mLoadFailedImageView.setVisibility(View.GONE);
            fragment.mLoadFailedTextView.setVisibility(View.GONE);
            fragment.mGifImageView.setVisibility(View.GONE);
            fragment.mDownloadProgressBar.setVisibility(View.VISIBLE);
            fragment.mDownloadProgressBar.setProgress(progressVal);
        }else if(fragment.currentShowingType == 0) {
            fragment.mLoadFailedImageView.setVisibility(View.GONE);
            fragment.mLoadFailedTextView.setVisibility(View.GONE);
            fragment.mGifImageView.setVisibility(View.GONE);
            fragment.updateProgress(progress);
        }
    }
}
