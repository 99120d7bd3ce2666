/*
 * Loads remote images into ImageViews at one of two shared sizes scaled by screen density, with
 * drawable fallbacks. The static sizes are scaled once, by the first constructor call or an
 * explicit init call, and are shared by all instances. Each instance keeps its own loading and
 * failure drawables. loadImage either shows the failure drawable at once or passes a size-adjusted
 * URL to ImageLoader2 with both drawables attached.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.aliyun.alink.AlinkApplication;

public class ImageLoaderHelper {
    public static boolean initialized = false;
    /**
     * Holds the unscaled value until init runs; at density 2.0 the 360 becomes 720 before
     * PicUrlUtils.getValidImageSize adjusts it.
     */
    public static int bigImageSize = 360;
    public static int smallImageSize = 70;

    // Scales the default sizes by screen density once
    public static void init() {

        // The flag stops later calls from scaling again; without it, a second construction would
        // turn 720 into 1440.
        if (!initialized) {
            bigImageSize = (int) (bigImageSize * AlinkApplication.getInstance().getResources().getDisplayMetrics().density);
            bigImageSize = PicUrlUtils.getValidImageSize(bigImageSize, true);

            smallImageSize = (int) (smallImageSize * AlinkApplication.getInstance().getResources().getDisplayMetrics().density);
            smallImageSize = PicUrlUtils.getValidImageSize(smallImageSize, true);

            initialized = true;
        }
    }

    public ImageLoaderHelper() {
        init();
    }

    /**
     * Both default to the loading drawable, so a failed load looks the same as a pending one
     * unless a setter changes it.
     */
    private int failedResId = AppResources.DrawableResources.soundbox_ic_loading;
    private int loadingResId = AppResources.DrawableResources.soundbox_ic_loading;

    public void setFailedResId(int failedResId) {
        this.failedResId = failedResId;
    }

    public void setLoadingResId(int loadingResId) {
        this.loadingResId = loadingResId;
    }

    public void loadBigImage(ImageView imageView, String url) {
        loadImage(imageView, url, bigImageSize);
    }

    public void loadSmallImage(ImageView imageView, String url) {
        loadImage(imageView, url, smallImageSize);
    }

    public void loadImage(ImageView imageView, String url, int size) {
        // A null ImageView makes the call do nothing.
        if (imageView != null) {
            // A null or empty URL shows the failure drawable directly and starts no request.
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(failedResId);
            } else {
                // Sizes from callers pass through the same adjustment as the static sizes before
                // being put into the URL by picUrlProcessWithQ80.
                int picSize = PicUrlUtils.getValidImageSize(size, true);
                ImageLoader2.instance().with(imageView.getContext()).load(PicUrlUtils.picUrlProcessWithQ80(url, picSize)).placeholder(loadingResId).error(failedResId).into(imageView);
            }
        }
    }
}
