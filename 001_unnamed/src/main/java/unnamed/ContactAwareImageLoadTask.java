/*
 * Image loader that also reflects a contact's online state. Once the bitmap is ready, it goes into
 * each ImageView registered under url plus online flag whose tag still equals the url, as a
 * grayscale version when the contact is offline. Views register through
 * isOnlineStatusPathInLoading, which tags them and groups them in a static map keyed by the url
 * concatenated with the flag. Grayscale bitmaps are cached under url plus "_offline", so an
 * offline image is converted again only when that entry is missing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.mobileim.contact.IYWContactWithOnlineInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ContactAwareImageLoadTask extends ImageLoadTask {

	private boolean online=true;
    /**
     * Static and shared by all tasks; a key such as "a.pngtrue" maps to the views waiting on that
     * url in that state.
     */
    private static Map<String, Set<ImageView>> viewsByKey = new HashMap<String, Set<ImageView>>();
	@Override
	protected void onPostExecute(Object bitmap) {
        updateViews((Bitmap)bitmap);
	}

	public ContactAwareImageLoadTask(BitmapCache cache, View view, String key,boolean online,
			int shape) {
		super(cache, key,shape);
		this.online = online;
	}

	public ContactAwareImageLoadTask(BitmapCache cache, ImageView view,String key,boolean online, int shape,
			int border) {
		super(cache, key, shape, border);
		this.online=online;
	}
	
	public ContactAwareImageLoadTask(BitmapCache cache, ImageView view,String key,boolean online, int shape,
                                     int border, int sampleSize) {
		super(cache, key, shape, border, sampleSize);
		this.online=online;
	}

	public ContactAwareImageLoadTask(BitmapCache cache, String key, int shape) {
        super(cache, key, shape);
    }

	public ContactAwareImageLoadTask(BitmapCache cache, String key, boolean online, int shape) {
        super(cache, key, shape);
        this.online = online;
    }

    public ContactAwareImageLoadTask(BitmapCache cache, String key, IYWContactWithOnlineInfo contact, int shape) {
        super(cache, key, shape);
		this.contact = contact;
        // 在线状态为 0 时视为在线
        this.online = contact.getOnlineStatus() == 0;
    }
    
    public ContactAwareImageLoadTask(BitmapCache cache, String key) {
        super(cache, key);
    }

    /**
     * When set, its status is read again at delivery. It then overrides the online flag for the
     * grey choice, though not for the map key.
     */
    private IYWContactWithOnlineInfo contact=null;

    protected void updateViews(Bitmap bmp) {
        Set<ImageView> views = viewsByKey.get(url+online);
        Bitmap bitmap=bmp;
        if(views != null && bitmap != null) {
            Iterator<ImageView> iter = views.iterator();
            while(iter.hasNext()) {

                ImageView view=iter.next();
                Object tag = view.getTag();
                // Views retagged to another url since registering are skipped and not updated; the
                // whole set is dropped afterwards anyway.
                if(tag instanceof String && TextUtils.equals(url,(String)tag)){

                    boolean online=this.online;

					if(contact!=null) {
						online=contact.getOnlineStatus() == 0;
					}

                    if(!online){
                        Bitmap greyBitmap = cache.get(url+"_offline");
                        if(greyBitmap == null) {
                            // toGrayscale returns null on out-of-memory; the original bitmap is
                            // then shown and nothing is saved.
                            greyBitmap = toGrayscale(bitmap);
                            if(greyBitmap != null) {
                                cache.save(url+"_offline", greyBitmap);
                            }
                        }
                        if(greyBitmap != null) {
                            bitmap=greyBitmap;
                        }
                    }
                    if(view instanceof ImageView){
                        view.setImageBitmap(bitmap);
                    }else{
                        view.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    }
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the set.
                    iter.remove();
                    view.invalidate();
                }
            }
        }
        // The key uses this.online, so the set is cleared even if the contact's status changed;
        // super.onPostExecute then frees url in the shared loading set.
        viewsByKey.remove(url+online);
        super.onPostExecute(bitmap);
    }

    /**
     * Tags the view with url and registers it under url+online. It returns true only when this
     * exact view is already waiting under that key; otherwise it adds the view and returns false.
     */
    public static boolean isOnlineStatusPathInLoading(String url, boolean online,ImageView view) {
        view.setTag(url);
        String key = url+online;
        Set<ImageView> views = viewsByKey.get(key);
        boolean isLoading=false;
        if(views == null || views.isEmpty()) {
            isLoading=false;
            Set<ImageView> newViews = new HashSet<ImageView>();
            newViews.add(view);
            viewsByKey.put(key, newViews);
        } else {
            if(!views.contains(view)) {
                views.add(view);
                isLoading=false;
            }else{
                isLoading = true;
            }
        }
        return isLoading;
    }


	/**
	 * Draws the source through a zero-saturation color matrix onto a new ARGB_8888 bitmap of the
	 * same size; the source is neither changed nor recycled.
	 */
	public static Bitmap toGrayscale(Bitmap bmpOriginal) {
		
		if (bmpOriginal == null) {
			return null;
		}
		
		int width, height;
		height = bmpOriginal.getHeight();
		width = bmpOriginal.getWidth();

		Bitmap bmpGrayscale = null;

		try {
			bmpGrayscale = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			if (bmpGrayscale == null) {
				return bmpGrayscale;
			}
		} catch (OutOfMemoryError oom) {
			return bmpGrayscale;
		}
		Canvas c = new Canvas(bmpGrayscale);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		c.drawBitmap(bmpOriginal, 0, 0, paint);

		return bmpGrayscale;
	} 
}
