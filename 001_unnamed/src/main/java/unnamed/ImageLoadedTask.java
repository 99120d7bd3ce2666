/*
 * Runnable that puts a loaded bitmap into the image detail fragment, or reports failure for a null
 * bitmap. On success it records the bitmap, its local file path and loadType, makes the plain
 * image view the only visible one, tags original-image files and ends with checkAndUpdate.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.kit.chat.ImageDetailFragment;

public class ImageLoadedTask implements Runnable {


    final ImageDetailFragment fragment;
    final Bitmap bitmap;
    final String imagePath;
    final int loadType;


    public ImageLoadedTask(ImageDetailFragment fragment, Bitmap bitmap, String imagePath, int loadType) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.imagePath = imagePath;
        this.loadType = loadType;
    }

    @Override
    public void run() {
        if (bitmap == null) {
            // loadType doubles as the failure code passed to the shared failure handler.
            this.fragment.onLoadImageOrGifFail(imagePath, loadType);
        } else {

            // Byte counts of the new and previous bitmaps are logged only when IMChannel.a_3 is
            // set and the platform has getByteCount, which arrived in API 12.
            if (IMChannel.a_3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                if (bitmap != null) {
                    Logger3.d(fragment.TAG + "@OriginalPic", "bitmap.getByteCount(): " + bitmap.getByteCount());
                }
                if (this.fragment.mBmp != null) {
                    Logger3.d(fragment.TAG + "@OriginalPic", "mBmp.getByteCount(): " + this.fragment.mBmp.getByteCount());
                }
            }
            this.fragment.mBmp = bitmap;
            this.fragment.localImageFilePath = OriginalImageHelper.getLocalImageFilePath(imagePath);
            this.fragment.mImageView.setImageBitmap(bitmap);
            // ImageProgressTask reads currentShowingType to decide which views later progress
            // updates change.
            this.fragment.currentShowingType = loadType;
            this.fragment.mLoadFailedImageView.setVisibility(View.GONE);
            this.fragment.mLoadFailedTextView.setVisibility(View.GONE);
            this.fragment.mImageView.setVisibility(View.VISIBLE);
            this.fragment.mGifImageView.setVisibility(View.GONE);
            this.fragment.mDefaultImageView.setVisibility(View.GONE);
            this.fragment.mDownloadProgressBar.setVisibility(View.GONE);
            // Only a non-null path that the helper recognises as a URL asking for the original
            // image gets the has-original tag.
            if (imagePath != null && OriginalImageHelper.isURLAndMeansWantToShowOriginal(imagePath)) {
                OriginalImageHelper.generateTagHasOriginalImageFile(imagePath);
            }
            this.fragment.checkAndUpdate(this.fragment.imageMsg);

        }
    }
}
