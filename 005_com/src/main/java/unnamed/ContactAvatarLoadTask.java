/*
 * Loads contact avatars, greys them out for offline contacts, and fans one finished load out to
 * every ImageView waiting on it. A static map shared by all tasks keys the waiting views by the
 * url joined with the online flag. isOnlineStatusPathInLoading registers a view and tags it with
 * the url. showBitmap, reached from onPostExecute, removes the entry and sets the bitmap on views
 * whose tag still matches. Grey versions are made by toGrayscale and cached under the url plus
 * "_offline", and the superclass's onPostExecute runs after delivery in every case.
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

/**
 * 处理联系人的头像变灰
 */
public class ContactAvatarLoadTask extends BitmapLoadTask {

	/**
	 * Key example: url "avatar/42" with online false gives "avatar/42false", so online and offline
	 * requests for the same url wait separately.
	 */
	private static Map<String, Set<ImageView>> loadingViews = new HashMap<>();
	/** 是否在线（若为false则显示变灰的头像） */
	private boolean online = true;
	/**
	 * 联系人，可选参数
	 */
	private IYWContactWithOnlineInfo contact = null;

	/**
	 * @param contact 需要的联系人
	 */
	public ContactAvatarLoadTask(HeadImageCache bitmapCache, String url,
			IYWContactWithOnlineInfo contact, int round_rect_shape) {
		super(bitmapCache, url, round_rect_shape);
		this.contact = contact;
		// Status 0 means online; the contact is kept so showBitmap can re-read its status at
		// delivery time.
		this.online = contact.getOnlineStatus() == 0;
	}

	/**
	 * The view argument is not stored; only the url, the shape and the online flag are used.
	 */
	public ContactAvatarLoadTask(HeadImageCache bitmapCache, View view, String url,
			boolean isOnline, int round_rect_shape) {
		super(bitmapCache, url,round_rect_shape);
		this.online = isOnline;
	}

	public ContactAvatarLoadTask(HeadImageCache bitmapCache, ImageView view,
			String url, boolean isOnline, int circleShape,
			int circleRadius) {
		super(bitmapCache, url,circleShape, circleRadius);
		this.online = isOnline;
	}

	public ContactAvatarLoadTask(HeadImageCache bitmapCache, ImageView view,
			String url, boolean isOnline, int circleShape,
			int circleRadius, int circleRatio) {
		super(bitmapCache, url,circleShape, circleRadius,circleRatio);
		this.online = isOnline;
	}

	/**
	 * @param bitmapCache
	 * @param url
	 *            cacheKey
	 * @param isOnline
	 *            是否在线，否的话：显示灰色头像
	 * @param round_rect_shape
	 *            是否需要加上圆角等样式
	 */
	public ContactAvatarLoadTask(HeadImageCache bitmapCache, String url,
			boolean isOnline, int round_rect_shape) {
		super(bitmapCache, url, round_rect_shape);
		this.online = isOnline;
	}

	public ContactAvatarLoadTask(HeadImageCache bitmapCache, String url) {
		super(bitmapCache, url);
	}

	/**
	 * @param bitmapCache
	 * @param url
	 * @param round_rect_shape
	 *            是否需要加上圆角等样式
	 */
	public ContactAvatarLoadTask(HeadImageCache bitmapCache, String url,
			int round_rect_shape) {
		super(bitmapCache, url, round_rect_shape);
	}

	@Override
	protected void onPostExecute(Object result) {
		showBitmap((Bitmap)result);
	}

	/**
	 * 将bitmap设置到等待该url的view上，离线时显示灰色头像
	 * 
	 * @param bitmap
	 */
	protected void showBitmap(Bitmap bitmap) {
		Set<ImageView> dependentViews = loadingViews.get(
				url + online);
		// The key is released on every delivery, so a failed load is retried later.
		loadingViews.remove(url + online);
		// When no views are waiting or the load failed, this simply hands over to the superclass.
		if (dependentViews == null || bitmap == null) {
			super.onPostExecute(bitmap);
			return;
		}
		for (Iterator<ImageView> iterator = dependentViews.iterator(); iterator
				.hasNext();) {
			ImageView view = iterator.next();
			// A view whose tag has changed since it registered was reused for another url, and it
			// is skipped.
			if (view.getTag() instanceof String
					&& TextUtils.equals(url, (String) view.getTag())) {
				boolean isOnline = this.online;
				if (contact != null) {
					isOnline = contact.getOnlineStatus() == 0;// 0:在线状态
				}
				if (!isOnline) {
					// The grey bitmap is cached once per url and reused by later offline
					// deliveries.
					Bitmap cachedBitmap = cache.get(url + "_offline");
					if (cachedBitmap == null) {
						// toGrayscale may return null when memory runs out; the original bitmap is
						// then shown and nothing is saved.
						Bitmap grayBitmap = toGrayscale(bitmap);
						if (grayBitmap != null) {
							bitmap = grayBitmap;
							cache.save(url + "_offline", bitmap);
						}
					} else {
						bitmap = cachedBitmap;
					}
				}
				if (view instanceof ImageView) {
					view.setImageBitmap(bitmap);
				} else {
					view.setBackgroundDrawable(new BitmapDrawable(bitmap));
				}
				iterator.remove();
				view.invalidate();
			}
		}
		super.onPostExecute(bitmap);
	}

	/**
	 * 检查当前url是否正在加载中
	 * 
	 * @param url
	 * @param iconView
	 * @return 若当前url正在图片加载中true，否则false
	 */
	public static boolean isOnlineStatusPathInLoading(String url,
			boolean isOnline, ImageView iconView) {
		// Tagging the view with the url is what showBitmap checks before it sets a bitmap on the
		// view.
		iconView.setTag(url);
		String url_online = url + isOnline;
		Set<ImageView> dependentViews = loadingViews.get(url_online);
		// Returns false both when a new entry is created and when another view joins an existing
		// one; it returns true only when this very view is already waiting for the same url and
		// online flag.
		if (dependentViews == null || dependentViews.isEmpty()) {
			dependentViews = new HashSet<ImageView>();
			dependentViews.add(iconView);
			loadingViews.put(url_online, dependentViews);
			return false;
		} else if (!dependentViews.contains(iconView)) {
			dependentViews.add(iconView);
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Draws the source onto a new ARGB_8888 bitmap of the same size through a zero-saturation
	 * colour matrix. It returns null for a null input or when allocation fails, and the source is
	 * not recycled.
	 */
	public static Bitmap toGrayscale(Bitmap bitmap) {
	    if(bitmap != null){
		    int height = bitmap.getHeight();  
		    int width = bitmap.getWidth();    
		  
		    // 内存不足时返回null
	        Bitmap faceIconGreyBitmap = null;
	        try{
	            faceIconGreyBitmap = Bitmap
	                    .createBitmap(width, height, Bitmap.Config.ARGB_8888);// 创建一个与原bitmap大小相同的图片
	            if (faceIconGreyBitmap == null) {
	                return faceIconGreyBitmap;
	            } 
	        }catch(OutOfMemoryError  error){
	            return faceIconGreyBitmap;
	        }
	            
		    Canvas canvas = new Canvas(faceIconGreyBitmap);  
		    Paint paint = new Paint();  
		  
		    ColorMatrix colorMatrix = new ColorMatrix();  
		    colorMatrix.setSaturation(0);  
		    ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);  
		  
		    paint.setColorFilter(colorMatrixFilter);  
		  
		    canvas.drawBitmap(bitmap, 0, 0, paint); 
		    return faceIconGreyBitmap;
	    }
	    return null;
	}

}
