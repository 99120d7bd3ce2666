/*
 * Blurs a bitmap and returns the result, optionally shrinking and tinting it first. The short
 * overloads only fill preset arguments into the full imageBlur. It uses RenderScript's intrinsic
 * blur on API 17 and above and FastBlur below that. The source bitmap is returned unchanged when
 * context or bitmap is null or the radius is outside (0, 25], and it is never recycled here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.aliyun.alink.utils.ALog;

@SuppressWarnings("deprecation")
public class ImageBlurHelper {
    
    private static final String TAG = "ImageBlurHelper";
    private static final boolean DBG = true;
    
    /**
     * 给背景加模糊效果
     */
    public static Bitmap imageBlur(Context context, Bitmap srcBitmap) {
        // Preset: shrink by 6, then blur with radius 6, no tint; a 1080x1920 source becomes a
        // 180x320 result, and the output stays that small.
        return imageBlur(context, srcBitmap, false, 6, 6, true, 0, 0, null);
    }
    
    public static Bitmap imageBlur(Context context, Bitmap srcBitmap, int radius) {
        // scale true blurs the bitmap at full size, so the ratio of 0 passed here is never used.
        return imageBlur(context, srcBitmap, true, 0, radius, true, 0, 0, null);
    }
    
    public static Bitmap backgroundBlurShadeRect_70(Context context, Bitmap srcBitmap){
    	if(context != null){
	    	// The rect spans the screen; ratio 1 keeps the size, and shadeRect false draws a
	    	// gradient over that rect with both colors 0.
	    	int width =  (int)DisplayUtils.getScreenWidth(context);
	    	int height = (int)DisplayUtils.getScreenHeight(context);
	    	Rect rect = new Rect(0,0,width,height);
	    	return imageBlur(context, srcBitmap, false, 1,7, false, 0, 0, rect);
    	}
    	// Without a context the screen size is unknown, so the source is returned as is.
    	return srcBitmap;
    }
    
    /**
     * 图片模糊处理
     * @param scale 为 true 时直接使用原图，否则按 ratio 缩小后再模糊
     * @param radius 0～25之间，越大越模糊
     */
    public static Bitmap imageBlur(Context context, Bitmap srcBitmap, boolean scale, float ratio, float radius, boolean shadeRect, int startColor, int endColor, Rect rect) {

        Bitmap newBitmap = srcBitmap;
        
        
        do {
            if(context == null || srcBitmap == null){
                break;
            }
            
            // ScriptIntrinsicBlur accepts only radii above 0 and up to 25, so anything else leaves
            // the source untouched.
            if (radius > 25) {
                break;
            }
            if (radius <= 0) {
                break;
            }
            
            ALog.i(TAG, "blurImage: radius:" + radius);
            
            
            long start = System.currentTimeMillis();
            
            //FIXME: 缩小了背景，合适吗？
            Bitmap inputBitmap = null;
            
            if (!scale) {
                // Integer division truncates: a 1000-pixel width with ratio 6 gives 166.
                int width = (int)(srcBitmap.getWidth() / ratio);
                int heith = (int)(srcBitmap.getHeight() / ratio);
                inputBitmap = Bitmap.createBitmap(width, heith, Bitmap.Config.ARGB_8888);
                
                Canvas canvas = new Canvas(inputBitmap);
                // Scaling the canvas by 1/ratio makes the full source, drawn at 0,0, fit the
                // smaller bitmap; FILTER_BITMAP_FLAG smooths the downscale.
                canvas.scale(1 / ratio, 1 / ratio);
                Paint paint = new Paint();
                paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                canvas.drawBitmap(srcBitmap, 0, 0, paint);
                
                // The tint is drawn only when shadeRect is false; rect is in source-pixel
                // coordinates because the canvas scale applies to it too.
                if (!shadeRect) {
                    if (rect != null) {
                        LinearGradient shader =
                            new LinearGradient(0, 0, 0, rect.height(), startColor, endColor, Shader.TileMode.CLAMP);
                        paint.setShader(shader);
                        canvas.drawRect(rect, paint);
                    } else {
                        paint.setColor(startColor);
                            // drawColor covers the whole bitmap with startColor, blended over the
                            // scaled image.
                            canvas.drawColor(startColor);
                    }
                }
            } else {
                inputBitmap = srcBitmap;
            }
            
            // ScriptIntrinsicBlur needs API 17; older devices take the FastBlur branch.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                
                // The output is a mutable copy of the input; if the blur script cannot be created,
                // this unblurred copy is what gets returned.
                newBitmap = inputBitmap.copy(inputBitmap.getConfig(), true);
                RenderScript rs = RenderScript.create(context);
                Allocation overlayAlloc = Allocation.createFromBitmap(rs, inputBitmap,Allocation.MipmapControl.MIPMAP_NONE,1);
                
                // Despite its name this allocation receives the blur output, with the same type as
                // the input.
                Allocation blurInput = Allocation.createTyped(rs, overlayAlloc.getType());
                
                ScriptIntrinsicBlur Blur = null;
                try {
                    Blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                } catch (Exception e) {
                    ALog.e(TAG, "imageBlur: ", e);
                    Blur = null;
                }
                
                if (Blur != null) {
                    Blur.setRadius(radius);
                    Blur.setInput(overlayAlloc);
                    Blur.forEach(blurInput);
                    blurInput.copyTo(newBitmap);
                }
                
                if(DBG){
                    long end = System.currentTimeMillis();
                    ALog.i(TAG, "SystemBlur: time=" + (end - start));
                }
                
                // Only the intermediate shrunken bitmap is recycled; the caller's source stays
                // valid.
                if (inputBitmap != srcBitmap) {
                    inputBitmap.recycle();
                }
                rs.destroy();
                
            } else {
                
                // The radius is truncated to int here, so 6.9 becomes 6.
                newBitmap = FastBlur.doBlur(inputBitmap, (int)radius, true);
                if(DBG){
                    long end = System.currentTimeMillis();
                    ALog.i(TAG, "FastBlur: time=" + (end - start));
                }
            }
            
            
        } while (false);
        
        // When an early check failed this is still srcBitmap itself, not a copy.
        return newBitmap;
    }

}
