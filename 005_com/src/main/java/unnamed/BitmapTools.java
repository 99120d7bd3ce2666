/*
 * Static helpers that turn Base64 text, drawables and window contents into bitmaps, shrink bitmaps
 * by decoding them with a sample-size factor, and produce a cheap blur. The two compressBitmap
 * overloads chain together: the bitmap version encodes to PNG bytes and hands them to the
 * byte-array version, which reads the bounds first and then decodes with the factor from
 * caculateInSampleSize. blur shrinks the image to a quarter in each direction before passing it to
 * FastBlur, so the blur works on a sixteenth of the pixels. No state is kept between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class BitmapTools {
    public static Bitmap decodeFromBase64(String base64) {
        Bitmap bItmap = null;
        // Null or empty input returns null without decoding, and bytes that BitmapFactory can't
        // read also give null.
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            bItmap = BitmapFactory.decodeStream(new ByteArrayInputStream(Base64.decode(base64.getBytes("utf-8"), 0)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bItmap;
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Opaque drawables (opacity equal to PixelFormat.OPAQUE, -1) get RGB_565 and all others
        // get ARGB_8888. The intrinsic width and height must be positive for createBitmap to
        // succeed.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap blur(Bitmap np) {
        System.currentTimeMillis();
        // The source must be at least 4 px in each direction, since each size is divided by 4 and
        // truncated; for example, 800x600 becomes 200x150.
        Bitmap overlay = Bitmap.createBitmap((int) (((float) np.getWidth()) / 4.0f), (int) (((float) np.getHeight()) / 4.0f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.scale(0.25f, 0.25f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(np, 0.0f, 0.0f, paint);
        // Passing true lets FastBlur blur this freshly made overlay in place instead of copying
        // it.
        return FastBlur.doBlur(overlay, (int) 10.0f, true);
    }

    public static Drawable bitmap2Drawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();
        // The bitmap is taken from the cache before destroyDrawingCache releases it.
        Bitmap b = Bitmap.createBitmap(b1);
        view.destroyDrawingCache();
        return b;
    }

    public static final Bitmap compressBitmap(Bitmap source, int reqWidth, int reqHeight) {
        Bitmap result = source;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // On any exception, including one from the decode, the source is returned unchanged.
            source.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bb = baos.toByteArray();
            Bitmap compressed = compressBitmap(bb, reqWidth, reqHeight);
            baos.close();
            result = compressed;
        } catch (Exception e) {
            Log.e("BitmapTools", "compressBitmap", e);
        }
        return result;
    }

    public static Bitmap compressBitmap(byte[] datas, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, and the second decodes the pixels
        // using the computed factor.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(datas, 0, datas.length, options);
        options.inSampleSize = caculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(datas, 0, datas.length, options);
    }

    public static int caculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int originHeight = options.outHeight;
        int originWidth = options.outWidth;
        // A zero for either requested size, or an image already within both limits, keeps the
        // factor at 1. Otherwise each axis ratio is rounded and the smaller one is used: a
        // 4000-wide, 3000-high image with 1000x1000 requested gives height ratio 3 and width ratio
        // 4, so the factor is 3.
        if (!(reqWidth == 0 || reqHeight == 0)) {
            if (!(originHeight <= reqHeight && originWidth <= reqWidth)) {
                inSampleSize = Math.round(((float) originHeight) / ((float) reqHeight));
                int widthRadio = Math.round(((float) originWidth) / ((float) reqWidth));
                if (inSampleSize >= widthRadio) {
                    inSampleSize = widthRadio;
                }
            }
        }
        return inSampleSize;
    }
}
