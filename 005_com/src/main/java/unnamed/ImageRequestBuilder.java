/*
 * Abstract fluent builder that gathers options for one image URL before a subclass starts the load
 * through fetch or into. The constructor builds an ImageRequest from the URL and ImageLoader3's
 * shared config. onlyCache writes straight into that request, while placeholder and error images
 * are kept in fields for subclasses to read. Each of the two images can be given as a resource id
 * or as a Drawable, not both, and every setter returns this for chaining.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public abstract class ImageRequestBuilder {
	protected final String imageUrl;
	protected final ImageRequest request;

    /**
     * A value of 0 means no resource id was given; the either-or checks in the setters depend on
     * that.
     */
    protected int placeholderResId;
    protected int errorResId;
    protected Drawable placeholderDrawable;
    protected Drawable errorDrawable;

    protected ImageRequestBuilder(String url) {
    	request = new ImageRequest(url, ImageLoader3.instance().getConfig());
    	imageUrl = url;
    }

    public String url() {
        return imageUrl;
    }

    public ImageRequestBuilder placeholder(int resId) {
        if (resId == 0) {
            throw new IllegalArgumentException("Placeholder image resource invalid.");
        }
        if (placeholderDrawable != null) {
            throw new IllegalStateException("Placeholder image already set.");
        }
        placeholderResId = resId;
        return this;
    }

    /**
     * Unlike error(Drawable), this accepts null, and a null drawable leaves placeholder(int) still
     * allowed afterwards.
     */
    public ImageRequestBuilder placeholder(Drawable drawable) {
        if (placeholderResId != 0) {
            throw new IllegalStateException("Placeholder image already set.");
        }
        placeholderDrawable = drawable;
        return this;
    }

    public ImageRequestBuilder error(int resId) {
        if (resId == 0) {
            throw new IllegalArgumentException("Error image resource invalid.");
        }
        if (errorDrawable != null) {
            throw new IllegalStateException("Error image already set.");
        }
        errorResId = resId;
        return this;
    }

    public ImageRequestBuilder error(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Error image may not be null.");
        }
        if (errorResId != 0) {
            throw new IllegalStateException("Error image already set.");
        }
        errorDrawable = drawable;
        return this;
    }

    public ImageRequestBuilder onlyCache() {
    	request.onlyCache(true);
    	return this;
    }

    public abstract ImageTicket fetch();
    public abstract ImageTicket into(ImageView view);
    
    /**
     * Filled from the first Context passed in. Every later call returns that same array, whatever
     * context it is given, so callers share one array.
     */
    private static int[] screenSize = null;
    public static int[] getScreenSize(Context context) {
    	if (screenSize == null) {
    		DisplayMetrics dm = context.getResources().getDisplayMetrics();
    		screenSize = new int[]{dm.widthPixels, dm.heightPixels};
    	}
    	return screenSize;
    }
}
