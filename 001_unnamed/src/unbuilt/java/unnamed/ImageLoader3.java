/*
 * Loads remote images into ImageViews at one of two sizes, with loading and failure placeholder
 * images. The two sizes are static and shared by all instances. On the first construction they are
 * scaled by the display density and passed through ImageUrlUtils.getValidImageSize. loadImage then
 * builds the URL with ImageUrlUtils.picUrlProcessWithQ80 and hands it to the ImageLoader4
 * singleton.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.ImageView;

import com.aliyun.alink.AlinkApplication;

public class ImageLoader3 {

    public static boolean initialized =false;
    // CHECKSTYLE:OFF
    public static int bigImageSize = 360;
    public static int smallImageSize = 70;
    // CHECKSTYLE:ON
    private int failedResId = AppResources3.Drawable2.pl;
    private int loadingResId = AppResources3.Drawable2.pl;

    public static void init(){
        // The initialized flag stops the static sizes from being scaled again on later
        // constructions.
        if(!initialized) {
            // The compound assignment truncates the float product to int. With density 2.75, 360
            // becomes 990 and 70 becomes 192.
            bigImageSize *= AlinkApplication.getInstance().getResources().getDisplayMetrics().density;
            bigImageSize = ImageUrlUtils.getValidImageSize(bigImageSize, true);
            smallImageSize *= AlinkApplication.getInstance().getResources().getDisplayMetrics().density;
            smallImageSize = ImageUrlUtils.getValidImageSize(smallImageSize, true);
            initialized = true;
        }
    }
    public ImageLoader3(){
        init();
    }

    public void setFailedResId(final int failedResId) {
        this.failedResId = failedResId;
    }

    public void setLoadingResId(final int loadingResId) {
        this.loadingResId = loadingResId;
    }

    public void loadBigImage(ImageView imageView, String url) {
        loadImage(imageView, url, bigImageSize);
    }

    public void loadSmallImage(ImageView imageView, String url) {
        loadImage(imageView, url, smallImageSize);
    }

    public void loadImage(ImageView imageView, String url, int imageSize) {
        if (imageView == null) {
            return;
        }
        // A null or empty URL shows the failure image without starting a load.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(failedResId);
            return;
        }
        // The size is checked again here, because callers of loadImage may pass any size, not just
        // the two stored ones.
        imageSize = ImageUrlUtils.getValidImageSize(imageSize, true);

        ImageLoader4.instance()
                .with(imageView.getContext())
                .load(ImageUrlUtils.picUrlProcessWithQ80(url,imageSize))
                .placeholder(loadingResId)
                .error(failedResId)
                .into(imageView);

    }

}
