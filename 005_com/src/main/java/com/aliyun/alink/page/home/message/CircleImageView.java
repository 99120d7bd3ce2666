/*
 * An ImageView that replaces any image it is given with an elliptical cut-out of that image.
 * Bitmaps, drawables and resource ids all go through getRoundedCornerBitmap. Resource ids are
 * decoded and sent through setImageBitmap. Drawables are first turned into bitmaps by the
 * drawableToBitmap helper of the other CircleImageView class.
 */
package com.aliyun.alink.page.home.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
    private Context context = null;
    public CircleImageView(Context context) {
        super(context);
        this.context = context;
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CircleImageView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {

        // A null bitmap makes getRoundedCornerBitmap return null, so the view is cleared.
        super.setImageBitmap(getRoundedCornerBitmap(bitmap, 2f));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A null drawable clears the view; other drawable types are rendered to a bitmap in
        // drawableToBitmap.
        Bitmap bitmap = drawableToBitmap(drawable);
        bitmap = getRoundedCornerBitmap(bitmap, 2f);
        drawable = bitmap == null ? null : new BitmapDrawable(getContext().getResources(), bitmap);
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getContext()
                .getResources(), resId);
        setImageBitmap(bitmap);
    }

    /**
     * The corner radii are the bitmap's width and height divided by roundPx. With the 2f used
     * here, a 100x80 bitmap gets radii of 50 and 40, so the rounded rectangle becomes an ellipse
     * that fills the bitmap. Returns null for a null input or when anything in the drawing throws,
     * including an out-of-memory error.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        Bitmap output = null;
        if (bitmap != null)
            try {
                output = Bitmap.createBitmap(bitmap.getWidth(),
                        bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);

                final Paint paint = new Paint();
                final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                        bitmap.getHeight());
                final RectF rectF = new RectF(rect);
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);

                // Clears the new bitmap to fully transparent so that pixels outside the shape stay
                // see-through.
                canvas.drawARGB(0, 0, 0, 0);

                canvas.drawRoundRect(rectF, (float) bitmap.getWidth() / roundPx,
                        (float) bitmap.getHeight() / roundPx, paint);

                // With SRC_IN, the source bitmap is kept only where the rounded rectangle was
                // already painted, which produces the cut-out.
                paint.setXfermode(new PorterDuffXfermode(
                        PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(bitmap, rect, rectF, paint);
            } catch (Throwable e) {
                output = null;
            }
        return output;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return com.aliyun.alink.awidget.CircleImageView.drawableToBitmap(drawable);
    }
}
