/*
 * Masks every image shown by this ImageView to an ellipse inscribed in the image's bounds.
 * Resources are decoded and sent through setImageBitmap, and drawables are flattened by
 * drawableToBitmap. Both paths end in getRoundedCornerBitmap before reaching ImageView.
 */
package com.aliyun.alink.awidget;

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

/**
 * 圆角图片控件
 *
 */
public class CircleImageView extends ImageView
{
    private Context mContext;

    public CircleImageView(Context context) {
        super(context);
        mContext = context;
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * With ratio 2 the radii are half the width and half the height, so a square bitmap becomes a
     * circle and a 100 by 60 bitmap becomes a 100 by 60 oval.
     */
    @Override
    public void setImageBitmap(Bitmap bm){
        bm = getRoundedCornerBitmap(bm, 2F);
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable){
        // A null drawable clears the view; other drawable types are rendered to a bitmap in
        // drawableToBitmap.
        Bitmap bitmap = drawableToBitmap(drawable);
        bitmap = getRoundedCornerBitmap(bitmap, 2F);
        super.setImageDrawable(bitmap == null ? null : new BitmapDrawable(getContext().getResources(),bitmap));
    }

    @Override
    public void setImageResource(int resId){
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(),resId);
        this.setImageBitmap(bitmap);
    }

    /**
     * Draws the rounded rectangle on a fresh transparent ARGB_8888 bitmap of the same size, then
     * draws the source with SRC_IN so only pixels under that shape remain. The source bitmap is
     * left as is; a null source or any Throwable gives null.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float ratio){
        Bitmap output = null;
        if(bitmap == null) {
            return null;
        }
        try {
            Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(rounded);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(),bitmap.getHeight());
            final RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            canvas.drawARGB(0, 0, 0, 0);
            // Radii are width / ratio and height / ratio in float arithmetic, e.g. 101 / 2F is
            // 50.5; larger ratios give smaller corners.
            canvas.drawRoundRect(rectF, bitmap.getWidth() / ratio, bitmap.getHeight() / ratio, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(bitmap, rect, rectF, paint);
            output = rounded;
        } catch (Throwable e) {
        }

        return output;
    }

    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is returned as is. Other drawables are rendered at their
        // intrinsic size, and one without a positive intrinsic width and height, such as a
        // ColorDrawable, gives null.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
