/*
 * Concrete bitmap loader that decodes resources, local files or downloaded bytes into a Bitmap.
 * Each result can be downsampled, is shaped by applyShape and is saved to the BitmapCache under
 * the url. Downloaded bytes that decode are also written under the MD5 cache name, so a later load
 * finds them on disk. Shape, border, sample size, radius and compression limits come from
 * constructors or chained setters and are read during the background decode, so they must be set
 * before the task runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.mobileim.utility.IMConstants;

import java.io.File;

public class ImageLoadTask extends AsyncLoadTask {

    protected BitmapCache cache;

    protected Object decodeFromFile(String url, String fileName){
        return decodeFile(url, fileName);
    }

    protected Object decodeFromBytes(String url, byte[] bytes){
        return decodeBytes(url,bytes);
    }
    
    public ImageLoadTask(BitmapCache cache, String key) {
        super(key);
        this.cache = cache;
    }
    
    public ImageLoadTask(BitmapCache cache, String key, int shape) {
        super(key);
        this.cache = cache;
        this.shape = shape;
    }
    
    public ImageLoadTask(BitmapCache cache, String key, int shape, int border) {
        super(key);
        this.cache = cache;
        this.shape = shape;
        this.circleBorder = border;
    }

    public ImageLoadTask(BitmapCache cache, String key, int shape, int border, int sampleSize) {
        super(key);
        this.cache = cache;
        this.shape = shape;
        this.circleBorder = border;
        this.sampleSize = sampleSize;
    }

    /**
     * A false round leaves shape at 0, so no shaping happens even though the radius is stored.
     */
    public ImageLoadTask(BitmapCache cache, String key, boolean round, int radius) {
        super(key);
        this.cache = cache;
        if(round) {
            this.shape = 1;
        }
        this.roundRadius = radius;
    }

    /**
     * Turns compression on or off as withOptions says.
     */
    public ImageLoadTask(BitmapCache cache, String key, boolean withOptions, int minSideLength, int maxPixels) {
        super(key);
        this.cache = cache;
        this.needCompress = withOptions;
        this.maxPixels = maxPixels;
        this.minSideLength = minSideLength;
    }

    protected Bitmap decodeFile(String url, String fileName) {
        Bitmap bitmap=null;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fileName)) {
            String filePath = IMConstants.rootPath + File.separator + fileName;

            // The branch tests the url field set by loadImage rather than the url parameter; the
            // two match on every call from AsyncLoadTask.
            if(TextUtils.isDigitsOnly(this.url)){
                try {
                    bitmap = BitmapFactory.decodeResource(YWChannelManager.getResources(), Integer.valueOf(this.url));
                } catch(NumberFormatException e) {
                    e.printStackTrace();
                    bitmap= BitmapDecoder.decodeBitmap(filePath);
                } catch (Throwable e) {
                    Logger3.e("Throwable",e.getMessage(), e);
                }
            }else{
                if(this.url.startsWith("pic_1_")){
                    bitmap = BitmapFactory.decodeResource(YWChannelManager.getResources(), YWChannelManager.getIdByName("drawable", this.url));
                } else {
                    // Downsampling applies only when compression is on and both limits are
                    // positive; maxPixels 0, for example, decodes at full size.
                    if(needCompress && maxPixels > 0 && minSideLength > 0) {
                        BitmapFactory.Options options =
                                BitmapOptionsUtils.generateBitmapOptionsSmartly(filePath, maxPixels, minSideLength);
                        bitmap = BitmapDecoder.decodeBitmap(filePath, options);
                    } else {
                        bitmap = BitmapDecoder.decodeBitmap(filePath);
                    }
                }
            }
            bitmap = applyShape(bitmap);

            if (bitmap != null) {
                Logger3.i("IMAsyncLoadImageTask","bitmap isRecycle:"+bitmap.isRecycled());
                // The key is the url, not the file name, so lookups by url hit whichever local
                // file was used.
                if(cache != null) cache.save(url, bitmap);
            }
        }
        return bitmap;
    }

    private boolean needCompress;
    private int maxPixels,minSideLength;
    public ImageLoadTask setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
        return this;
    }

    public ImageLoadTask setMinSideLength(int minSideLength) {
        this.minSideLength = minSideLength;
        return this;
    }

    public ImageLoadTask setMaxPixels(int maxPixels) {
        this.maxPixels = maxPixels;
        return this;
    }

    public ImageLoadTask setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        return this;
    }

    protected Bitmap decodeBytes(String url, byte[] bytes) {
        Bitmap bitmap=null;
        if (!TextUtils.isEmpty(url) && bytes!=null) {
            bitmap = needCompress && maxPixels>0&&minSideLength>0 ? 
					 BitmapDecoder.decodeBitmap(bytes, 
							 BitmapOptionsUtils.generateBitmapOptionsSmartly(bytes, maxPixels, minSideLength))
                    : BitmapDecoder.decodeBitmap(bytes);
            bitmap = applyShape(bitmap);
            // Subclasses can override postProcess to adjust the shaped bitmap; the raw bytes are
            // passed along.
            bitmap = postProcess(bitmap,bytes);
            if (bitmap != null) {
                if(cache != null) {
                    cache.save(url, bitmap);
                }
                
                // The raw bytes are written, not the shaped bitmap, so a later decode from disk
                // applies the shape again.
                BitmapDecoder.writeFile(IMConstants.rootPath, cacheFileName,bytes);
                Logger3.i("IMAsyncLoadImageTask","bitmap isRecycle:"+bitmap.isRecycled());
            }
        }
        return bitmap;
    }

    protected Bitmap postProcess(Bitmap bitmap, byte[] bytes) {
        return bitmap;
    }
    
    // 1 为圆角，2 为圆形
    private int shape;
    private int circleBorder;
    private int sampleSize = 2;//半径的问题，默认为图片的2分之1，也就是直径为图片宽度的时候

	private int roundRadius;
    private Bitmap applyShape(Bitmap bitmap) {
		Logger3.d("shape", "shape:" + shape); 
        if(bitmap != null) {
            // Any shape other than 1 or 2, including the default 0, returns the bitmap unchanged.
            if(shape == 1) {
            	Bitmap bmp1;
            	if(roundRadius!=0) {
            		bmp1 = BitmapShapeUtils.getRoundBitmap(bitmap, bitmap.getWidth(), roundRadius);
            	} else {
            		bmp1 = BitmapShapeUtils.getRoundBitmap(bitmap, bitmap.getWidth());
            	}
                // The source is recycled once the shaped result is built, so no caller may keep
                // using it.
                bitmap.recycle();
                bitmap = bmp1;
            } else if(shape == 2) {
                // The radius is width divided by sampleSize; width 200 with the default 2 gives
                // 100.
                Bitmap bmp1 = BitmapShapeUtils.getCircleBitmap(bitmap, bitmap.getWidth() / sampleSize, circleBorder);
                bitmap.recycle();
                bitmap = bmp1;
            }
        }
        return bitmap;
    }
}
