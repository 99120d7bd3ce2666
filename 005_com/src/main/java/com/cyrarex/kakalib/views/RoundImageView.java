/*
 * An ImageView that draws its bitmap scaled to the view's measured size with rounded corners,
 * replacing the normal ImageView drawing. A DrawableProxy is unwrapped to its real drawable before
 * the bitmap is taken. Nothing is drawn while there is no drawable or bitmap, or while the width
 * or height is 0.
 */
package com.cyrarex.kakalib.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.taobao.imagebinder.DrawableProxy;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ThumbnailUtil;

public class RoundImageView extends ImageView {

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public RoundImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = this.getDrawable();
		// The drawable, or the one behind the proxy, is cast to BitmapDrawable, so other drawable
		// types are not supported.
		BitmapDrawable bd =  (BitmapDrawable) ((drawable instanceof DrawableProxy)?((DrawableProxy)drawable).getRealDrawable():drawable);
		if (bd != null && this.getWidth() != 0 && this.getHeight() != 0) {
			Bitmap b = bd.getBitmap();
			if(b!=null){
				int w = this.getMeasuredWidth();
				int h = this.getMeasuredHeight();
				// The bitmap is rescaled only when its size differs from the measured size, and it
				// is then drawn at 0,0 so it fills the view exactly.
				if(w!=b.getWidth()||h!=b.getHeight()){
				    b = Bitmap.createScaledBitmap(b, w, h, true);
				}
				// Runs on every draw, with a corner value of 9 and the view's width and height.
				b = ThumbnailUtil.toRoundCorner(getContext(), b, 9, w, h, false, false, false, false);
	            canvas.drawBitmap(b, 0, 0, null);
			}
		}
	}
}
