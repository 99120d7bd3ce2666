/*
 * Loads remote images into ImageViews through ImageLoader3, with loading and failure drawables.
 * The first construction, or a direct call to init, converts the big and small base sizes to
 * pixels once and normalizes them with ImageUrlUtils.getValidImageSize. These static sizes are
 * shared by every instance. loadImage rewrites the URL with picUrlProcessWithQ80 for the requested
 * size. loadRectImage adds size and quality parameters only for two specific image hosts and loads
 * other URLs unchanged.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.aliyun.alink.AlinkApplication;

public class ImageLoader2 {
    public static boolean initialized = false;
    public static int bigImageSize = 360;
    public static int smallImageSize = 70;
    private int failedResId = ResourceIds.Drawable2.soundbox_ic_loading;
    private int loadingResId = ResourceIds.Drawable2.soundbox_ic_loading;
    private int rectFailedResId = ResourceIds.Drawable2.soundbox_ic_loading_retangle;

    public ImageLoader2() {
        init();
    }

    public static void init() {
        if (!initialized) {
            // Multiplies by screen density, so 360 at a density of 2.0 becomes 720 before
            // normalization; the initialized flag keeps a second call from scaling again.
            bigImageSize = ((int) (bigImageSize
                    * AlinkApplication.getInstance().getResources().getDisplayMetrics().density));
            bigImageSize = ImageUrlUtils.getValidImageSize(bigImageSize, true);

            smallImageSize = ((int) (smallImageSize
                    * AlinkApplication.getInstance().getResources().getDisplayMetrics().density));
            smallImageSize = ImageUrlUtils.getValidImageSize(smallImageSize, true);
            initialized = true;
        }
    }

    public void setFailedResId(int resId) {
        failedResId = resId;
    }

    public void setLoadingResId(int resId) {
        loadingResId = resId;
    }

    public void loadBigImage(ImageView view, String url) {
        loadImage(view, url, bigImageSize);
    }

    public void loadSmallImage(ImageView view, String url) {
        loadImage(view, url, smallImageSize);
    }

    public void loadImage(ImageView view, String url, int imageSize) {
        // A null view is ignored, and an empty or null URL shows the failure drawable without a
        // network load.
        if (view == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            view.setImageResource(failedResId);
        } else {
            // The size is normalized again because callers may pass any size, not only the static
            // sizes that are already normalized.
            imageSize = ImageUrlUtils.getValidImageSize(imageSize, true);
            ImageLoader3
                    .instance()
                    .with(view.getContext())
                    .load(ImageUrlUtils.picUrlProcessWithQ80(url, imageSize))
                    .placeholder(loadingResId).error(failedResId).into(view);;
        }
    }

    public void loadRectImage(ImageView view, String url, int size) {
        if (null != view) {
            if (TextUtils.isEmpty(url)) {
                view.setImageResource(rectFailedResId);
            } else {
                String newUrl = url;
                if (url.contains("galink.alicdn.com") || url.contains("alinkappstore.alicdn.com")) {
                    int imgSize = ImageUrlUtils.getValidImageSize(size, true);
                    newUrl = appendImageParams(url, imgSize, "80");
                }
                ImageLoader3
                        .instance()
                        .with(view.getContext())
                        .load(newUrl)
                        .placeholder(rectFailedResId).error(rectFailedResId).into(view);;
            }
        }
    }

    //add image params to url
    private static String appendImageParams(String url, int imageSize, String quality) {
        // Drops any existing suffix from the first '@' on, unless '@' is the first character, then
        // appends size, quality and a fixed "_1wh". "a.jpg@100w" with size 200 and quality "80"
        // becomes "a.jpg@200w_80q_1wh", and with size 0 it becomes "a.jpg@80q_1wh".
        url = url.trim();
        int position = url.indexOf("@");
        if (position > 0) {
            url = url.substring(0, position);
        }

        //add size info
        if (imageSize > 0) {
            url = url + "@" + imageSize + "w";
        }

        //add quality info
        if (quality != null && quality.length() > 0) {
            char c = url.contains("@") ? '_' : '@';
            url = url + c + quality + "q";
        }

        url = url + "_" + 1 + "wh";
        return url;
    }
}
