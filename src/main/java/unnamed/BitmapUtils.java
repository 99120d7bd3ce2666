package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapUtils {
    /** A copy of the bitmap with its corners rounded to the radius (px); null when it can't be made. */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        } catch (Throwable e) {
            return null;
        }
    }

    /** The bitmap's centred square, its corners rounded to the radius (px); null when it can't be made. */
    public static Bitmap getRoundedCornerSquareBitmap(Bitmap bitmap, float radius) {
        return getRoundedSquareBitmapAspectRatio(bitmap, radius, 1.0);
    }

    /**
     * The bitmap's centred part of the given height-to-width ratio, its corners rounded to the radius (px);
     * null when it can't be made.
     */
    public static Bitmap getRoundedSquareBitmapAspectRatio(Bitmap bitmap, float radius, double ratio) {
        try {
            int width = bitmap.getWidth();
            int height = (int) Math.round(width * ratio);
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = (int) Math.round(height / ratio);
            }
            int left = (bitmap.getWidth() - width) / 2;
            int top = (bitmap.getHeight() - height) / 2;
            return getRoundedCornerBitmap(Bitmap.createBitmap(bitmap, left, top, width, height), radius);
        } catch (Throwable e) {
            return null;
        }
    }
}
