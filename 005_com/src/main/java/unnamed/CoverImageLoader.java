/*
 * Loads cover images into ImageViews at one of two pixel sizes derived from screen density, and
 * falls back to a resource when the URL is empty. The two sizes are static and computed once by
 * init, which every constructor call triggers, so all loaders share them. Loading goes through
 * ImageLoader3 with a URL built by ImageUrlUtils.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.aliyun.alink.AlinkApplication;

/**
 * 图片加载器
 */

public class CoverImageLoader {
    public static boolean initialized = false;
    public static int bigImageSize = 360;
    public static int smallImageSize = 70;

    /**
     * Converts the dp sizes to pixels once and snaps them through ImageUrlUtils; for example 360
     * at density 2.0 gives 720 before snapping. The initialized guard matters because each
     * repeated pass would scale the already scaled values again.
     */
    public static void init() {
        if (!initialized) {
            bigImageSize = (int) (bigImageSize * AlinkApplication.getInstance().getResources()
                    .getDisplayMetrics().density);
            bigImageSize = ImageUrlUtils.getValidImageSize(bigImageSize, true);

            smallImageSize = (int) (smallImageSize * AlinkApplication.getInstance().getResources()
                    .getDisplayMetrics().density);
            smallImageSize = ImageUrlUtils.getValidImageSize(smallImageSize, true);

            initialized = true;
        }
    }

    public CoverImageLoader() {
        init();
    }

    public void setFailedResId(int resId) {
        failedResId = resId;
    }

    public void setLoadingResId(int resId) {
        loadingResId = resId;
    }

    private int failedResId = ResourceIds.Drawable2.soundbox_ic_loading;
    private int loadingResId = ResourceIds.Drawable2.soundbox_ic_loading;

    public void loadBigImage(ImageView image, String imageUrl) {
        loadImage(image, imageUrl, bigImageSize);
    }

    public void loadSmallImage(ImageView image, String imageUrl) {
        loadImage(image, imageUrl, smallImageSize);
    }

    public void loadImage(ImageView image, String imageUrl, int imageSize) {
        if (image != null) {
            // A null or empty URL never reaches ImageLoader3 and shows the failure drawable
            // directly.
            if (TextUtils.isEmpty(imageUrl)) {
                image.setImageResource(failedResId);
            } else {
                imageSize = ImageUrlUtils.getValidImageSize(imageSize, true);

                ImageLoader3.instance().with(image.getContext())
                        .load(ImageUrlUtils.picUrlProcessWithQ80(imageUrl, imageSize))
                        .placeholder(loadingResId)
                        .error(failedResId)
                        .into(image);
            }
        }
    }
}
