/*
 * Draws a right-pointing triangle centred in the view and sized to three quarters of its width and
 * height. Construction reads the colour and fill style from layout attributes. onSizeChanged
 * stores the centre and the size, and onDraw rebuilds the path from them on every frame, so
 * nothing is drawn in the right place until the first size change.
 */
package com.aliyun.alink.page.soundbox.thomas.record.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import unnamed.R;
import unnamed.ResourceIds;

public class TriangleView extends View {

	/**
	 * Centre of the view in pixels, half of the width and height given to onSizeChanged.
	 */
	private int point_x, point_y;

	/**
	 * Three quarters of the view's height and width, truncated; this is the triangle's full
	 * extent.
	 */
	private int height, width;

	private Paint mPaint;
	private Path path;
	private int mColor;

	private boolean mTransparent = false;

	public TriangleView(Context context) {
		super(context);

		init(context, null);
	}

	public TriangleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}

	public TriangleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, attrs);
	}

	private void initPaint(Context context) {
		mPaint = new Paint();
		mPaint.setColor(context.getResources().getColor(android.R.color.black));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(4);
		mPaint.setColor(mColor);
	}

	/**
	 * The colour falls back to the record green when triangle_color is absent. Setting
	 * triangle_transparent to true switches the paint to FILL, otherwise it stays an outline. The
	 * colour set here overrides the one initPaint applied.
	 */
	private void init(Context context, AttributeSet attrs) {

		initPaint(context);
		mColor = getResources().getColor(ResourceIds.Color2.color_record_green);
		mPaint.setColor(mColor);
		path = new Path();

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.Record_Triangle);
			mTransparent = a.getBoolean(
					R.styleable.Record_Triangle_triangle_transparent, false);
			mColor = a
					.getColor(
							R.styleable.Record_Triangle_triangle_color,
							getResources().getColor(
									ResourceIds.Color2.color_record_green));
			mPaint.setColor(mColor);
			if (mTransparent) {
				mPaint.setStyle(Paint.Style.FILL);
			} else {
				mPaint.setStyle(Paint.Style.STROKE);
			}
			a.recycle();
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The path is reset each frame so the vertices of earlier draws do not pile up.
		path.reset();
		// In a 100x80 view, width is 75, height is 60 and the centre is (50,40), so the vertices
		// are (27,10), the tip at (87,40), and (27,70).
		path.moveTo((int) (point_x - width * 0.3),
				(int) (point_y - height * 0.5));
		path.lineTo((int) (point_x + width * 0.5), point_y);
		path.lineTo((int) (point_x - width * 0.3),
				(int) (point_y + height * 0.5));
		path.close();
		canvas.drawPath(path, mPaint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		height = (int) (h * 3 / 4.0);
		width = (int) (w * 3 / 4.0);

		point_x = (int) (w * 0.5);
		point_y = (int) (h * 0.5);

	}

}
