/*
 * Draws a progress bar: a white rounded track, an orange triangle above it pointing at the current
 * position, and an orange fill striped with darker diagonal lines. setProgress stores a fraction
 * and invalidates. onDraw derives every size from the measured height and width.
 */
package com.aliyun.alink.page.router.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtils;

public class ProgressView extends View {

	private float progress = 0f;

	public ProgressView(Context context) {
		super(context);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setProgress(float pg) {
		progress = pg;

		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
    	int height = this.getMeasuredHeight();
        int width = this.getMeasuredWidth();

        // The top two fifths of the height, by integer division, hold the marker and the rest
        // holds the track. Example: height 100, width 330 and progress 0.5 give arrowHeight 40,
        // radius 30, inset drawWidth 15 and contentWidth 150.
        int arrowHeight = height / 5 * 2;
        int radius = (height - arrowHeight) / 2;
        int drawWidth = radius/2;
        // progress is used as a fraction: 1 fills to the width minus both insets, and nothing here
        // clamps it.
        int contentWidth = (int)(progress * (width - drawWidth * 2));

        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAntiAlias(true);

        canvas.drawRoundRect(new RectF(0,arrowHeight,width,height), radius, radius, borderPaint);

        Path path;
        path = new Path();
        // The triangle's tip sits 5 pixels above the track at the fill's right end, and its base
        // spans arrowHeight along the top edge.
        path.moveTo(contentWidth+drawWidth,arrowHeight-5);
        path.lineTo(contentWidth+drawWidth-arrowHeight/2,0);
        path.lineTo(contentWidth+drawWidth+arrowHeight/2,0);
        path.close();
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.parseColor("#ff8650"));
        canvas.drawPath(path, borderPaint);

        //真实填充区域
        int layerIndex = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        // The paint still carries the marker's orange, so the fill shares that colour.
        canvas.drawRoundRect(new RectF(drawWidth, arrowHeight+drawWidth, contentWidth + drawWidth, height - drawWidth), drawWidth, drawWidth, borderPaint);

        int lineWidth = (int) DisplayUtils.convertDp2Px(getContext(), 5);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(lineWidth);
        borderPaint.setColor(Color.parseColor("#f76f3c"));
        // xfermode可以对标签进行裁切
        Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        borderPaint.setXfermode(xfermode);
        int delta = lineWidth * 2;
        // A stripe starts every two line widths across the fill. Each one runs from the bottom
        // edge up to the track top while moving two line widths to the right, and SRC_ATOP keeps
        // only the parts over the fill.
        for (int i = drawWidth; i < drawWidth + contentWidth; i += delta) {
            canvas.drawLine(i + lineWidth / 2, height, i + lineWidth*5 / 2, arrowHeight, borderPaint);
        }
        // Restoring to the saved count composites the layer onto the canvas.
        canvas.restoreToCount(layerIndex);
	}

}
