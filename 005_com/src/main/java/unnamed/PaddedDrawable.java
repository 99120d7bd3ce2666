/*
 * Wraps another drawable and draws it inset by a padding rectangle, after first filling the whole
 * canvas with its own paint. The padding reduces the wrapped drawable's size through its bounds,
 * and the top-left offset is applied at draw time by translating the canvas. For example, bounds
 * of (0,0,100,50) with padding left 4, top 2, right 6 and bottom 3 give content bounds of
 * (0,0,90,45), drawn shifted by (4,2), so the content covers x 4..94 and y 2..47.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 带有点缀功能的Drawbla
 * */
public class PaddedDrawable extends Drawable {
	private Drawable content = null;
	private Paint paint = null;
	private Rect padding = null;
	
	public PaddedDrawable(Drawable d) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
		// The paint starts transparent, so drawPaint in draw() shows nothing until a caller
		// changes the colour through getPaint().
		paint.setColor(Color.TRANSPARENT);
		content = d;
	}
	
	public Paint getPaint() {
		return paint;
	}
	
	/**
	 * 设置padding(单位：pix)
	 * */
	public void setPadding(Rect padding) {
		// A null argument is ignored and any earlier padding is kept. The values are copied into
		// an owned Rect, so later changes to the caller's Rect have no effect here.
		if (padding != null) {
			if (this.padding == null) {
				this.padding = new Rect();
			}
			this.padding.set(padding);
			// Content bounds are recomputed at once, since the padding has to take effect without
			// waiting for a new bounds change.
			onBoundsChange(getBounds());
			invalidateSelf();
		}
	}
	
	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		if (content != null) {
			if (this.padding == null) {
				content.setBounds(bounds);
			}else {
				Rect padding = this.padding;
				// Left and top stay at the drawable's own origin; the left and top padding are
				// applied by the translate in drawContent instead.
				content.setBounds(bounds.left, bounds.top, bounds.right - padding.left - padding.right, bounds.bottom - padding.top - padding.bottom);
			}
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		canvas.drawPaint(paint);
		drawContent(canvas);
	}
	
	private void drawContent(Canvas canvas) {
		if (content != null) {
			if (padding != null) {
				canvas.save();
				canvas.translate(padding.left, padding.top);
				content.draw(canvas);
				canvas.restore();
			}else
				content.draw(canvas);
		}
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha and colour filter apply only to the background paint, not to the wrapped drawable.
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

}
