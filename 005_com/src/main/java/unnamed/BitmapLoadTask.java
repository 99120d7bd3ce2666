/*
 * Decodes an image for ResourceLoadTask, from a cached file or from downloaded bytes, optionally
 * downsampled, then reshaped and stored in the memory cache. The superclass calls decodeFile or
 * decodeBytes. Both paths go through applyShape, which may swap the decoded bitmap for a rounded
 * or circular copy, and then save the result under cacheKey. Only the bytes path also runs the
 * postProcess hook and writes the raw data to disk. Shape, radius and compression settings are
 * fields set by the constructors or the chained setters, and they are read during decoding.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.mobileim.utility.IMConstants;

import java.io.File;

/**
 * 加载图片，并按shape处理成圆角或圆形后放入缓存
 */
public class BitmapLoadTask extends ResourceLoadTask {

    /** 0 : 不做处理， 1：RoundStart, 2:Circle */
    private int shape;
    /** 内存缓存，如果不需要也可传null */
    protected HeadImageCache cache;
    private int borderWidth;
    private int roundRadius;
    private int circleRatio = 2;// 圆图所占比重，默认二分之一

    /**
     * Downsampling applies only when needCompress is true and both minSideLength and maxPixels are
     * positive; otherwise the full image is decoded.
     */
    private boolean needCompress;
    private int minSideLength;
    private int maxPixels;

    public BitmapLoadTask(HeadImageCache cache, String url) {
        super(url);
        this.cache = cache;
    }

    public BitmapLoadTask(HeadImageCache cache, String url, int shape) {
        super(url);
        this.cache = cache;
        this.shape = shape;
    }

    public BitmapLoadTask(HeadImageCache cache, String url, int shape,
            int circleRadius) {
        super(url);
        this.cache = cache;
        this.shape = shape;
        // circleRadius is stored as the border width that is handed to getCircleBitmap.
        this.borderWidth = circleRadius;
    }

    public BitmapLoadTask(HeadImageCache bitmapCache, String url, int shape,
            int circleRadius, int circleRatio) {
        super(url);
        this.cache = bitmapCache;
        this.shape = shape;
        this.borderWidth = circleRadius;
        this.circleRatio = circleRatio;
    }

    public BitmapLoadTask(HeadImageCache imageCache, String url,
            boolean isRoundRadius, int roundRadius) {
        super(url);
        this.cache = imageCache;
        // When isRoundRadius is false, shape stays at 0, so applyShape does not use the stored
        // roundRadius.
        if (isRoundRadius) {
            this.shape = 1;
        }
        this.roundRadius = roundRadius;
    }

    /**
     * Turns compression on or off as needCompress1 says, and stores imageCache as the memory
     * cache.
     */
    public BitmapLoadTask(HeadImageCache imageCache, String url,
            boolean needCompress1, int minsideLength, int maxPixels) {
        super(url);
        this.cache = imageCache;
        this.needCompress = needCompress1;
        this.maxPixels = maxPixels;
        this.minSideLength = minsideLength;
    }

    @Override
    protected Object decodeFile(String cacheKey, String cacheName) {
    	return loadBitmapFromFile(cacheKey, cacheName);
 	}

	@Override
	protected Object decodeBytes(String cacheKey, byte[] data) {
		return loadBitmapFromBytes(cacheKey, data);
	}

	protected Bitmap loadBitmapFromFile(String cacheKey, String cacheName){
		Bitmap bitmap = null;
		if(!TextUtils.isEmpty(cacheKey) && !TextUtils.isEmpty(cacheName)){
			Bitmap decodedBitmap = null;
			String path = IMConstants.rootPath + File.separator + cacheName;
			
			// A numeric url is treated as a drawable resource id. If the number does not fit in an
			// int, Integer.valueOf throws and the file at path is decoded instead; any other
			// Throwable yields no bitmap.
			if(TextUtils.isDigitsOnly(url)){
				try{
					decodedBitmap = BitmapFactory.decodeResource(AppContext2.getResources(), Integer.valueOf(url));
				}catch(NumberFormatException nfe){
					nfe.printStackTrace();
					decodedBitmap = BitmapDecoder.decodeBitmap(path);
				}catch(Throwable t){
					Logger2.error("Throwable", t.getMessage(), t);
					decodedBitmap = null;
				}
			} else {
				// Urls with this prefix name a drawable resource that is looked up by name; they
				// skip the file and compression.
				if(url.startsWith("pic_1_")){
					decodedBitmap = BitmapFactory.decodeResource(AppContext2.getResources(), AppContext2.getIdByName("drawable", url));
				}else if(needCompress && maxPixels > 0 && minSideLength > 0){
					decodedBitmap = BitmapDecoder.decodeBitmap(path, BitmapOptionsUtils.generateBitmapOptionsSmartly(path, maxPixels, minSideLength));
				}else{
					decodedBitmap = BitmapDecoder.decodeBitmap(path);
				}
			}
			
			// Shaping happens before caching, so the cache holds the final rounded or circular
			// bitmap.
			bitmap = applyShape(decodedBitmap);
			if(bitmap != null){
				Logger2.info("IMAsyncLoadImageTask", "bitmap isRecycle:" + bitmap.isRecycled());
				if(cache != null){
					cache.save(cacheKey, bitmap);
				}
			}
		}
		return bitmap;
	}
	
	protected Bitmap loadBitmapFromBytes(String cacheKey, byte[] data){
		Bitmap bitmap = null, decodedBitmap = null;
		if(!TextUtils.isEmpty(cacheKey) && data != null){
			if(needCompress && maxPixels > 0 && minSideLength > 0){
				decodedBitmap = BitmapDecoder.decodeBitmap(data, BitmapOptionsUtils.generateBitmapOptionsSmartly(data, maxPixels, minSideLength));
			}else{
				decodedBitmap = BitmapDecoder.decodeBitmap(data);
			}
			bitmap = applyShape(decodedBitmap);
			// postProcess runs on the shaped bitmap and may replace it.
			bitmap = postProcess(bitmap, data);
			if(bitmap != null){
				if(cache != null){
					cache.save(cacheKey, bitmap);
				}
				// Raw bytes are written to disk under cacheName only when decoding succeeded, so
				// data that cannot be decoded is not stored.
				BitmapDecoder.writeFile(IMConstants.rootPath, cacheName, data);
				Logger2.info("IMAsyncLoadImageTask", "bitmap isRecycle:" + bitmap.isRecycled());
			}
		}
		return bitmap;
	}
	
	/**
	 * The input is recycled whenever a shaped copy is made, so callers must use only the returned
	 * bitmap.
	 */
	private Bitmap applyShape(Bitmap bitmap) {
		Logger2.debug("shape", "shape:" + shape);
		if (bitmap != null) {
			if (shape == 1) {
				Bitmap roundBitmap = null;
				// With roundRadius 0 the two-argument getRoundBitmap is used instead of passing a
				// radius.
				if (roundRadius != 0) {
					roundBitmap = BitmapShapeUtils.getRoundBitmap(bitmap, bitmap.getWidth(), roundRadius);
				}else{
					roundBitmap = BitmapShapeUtils.getRoundBitmap(bitmap, bitmap.getWidth());
				}
				bitmap.recycle();
				bitmap = roundBitmap;
			} else if (shape == 2) {
				// circleRatio divides the width: a 200 px wide bitmap with the default ratio 2
				// gives 100. circleRatio must be nonzero, or the division throws.
				Bitmap circleBitmap = BitmapShapeUtils.getCircleBitmap(bitmap, bitmap.getWidth()/circleRatio, borderWidth);
				bitmap.recycle();
				bitmap = circleBitmap;
			}
		}
		return bitmap;
	}
	
	protected Bitmap postProcess(Bitmap bitmap, byte[] data){
		// データが入っているBitmapをカスタマイズする場合はこのメソッドを使う（extend and override)
		return bitmap;
	}

    /**
     * The setters return this for chaining and must be called before the task decodes, since the
     * fields are read at that point.
     */
    public BitmapLoadTask setNeedCompress(boolean need) {
        this.needCompress = need;
        return this;
    }

    public BitmapLoadTask setMinSideLength(int minsideLength) {
        this.minSideLength = minsideLength;
        return this;
    }

    public BitmapLoadTask setMaxPixels(int maxPixels) {
        this.maxPixels = maxPixels;
        return this;
    }

    public BitmapLoadTask setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        return this;
    }
}
