/*
 * Draws a progress bar made of a white rounded track in the lower three fifths of the view and an
 * orange triangle marker above it at the current position. An orange filled part starts at the
 * left edge and carries darker diagonal stripes. setProgress stores the value and redraws. Since
 * the value multiplies the track's inner width, 0 to 1 spans the bar.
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
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtils;

public class ProgressView extends View {
    private float progress = 0;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // For example, a height of 50 gives barHeight 20, radius 15, arrowHWidth 10 and offsetX 7.
        // A width of 300 at progress 0.5 then fills (int)(0.5*286) = 143 px.
        int barHeight = height / 5 * 2;
        int radius = (height-barHeight)/2;
        int arrowHWidth = barHeight / 2;
        int offsetX = radius/2;
        int progressWidth = (int)(progress*(width-offsetX*2));

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, barHeight, width, height), radius, radius, paint);

        // arrow marker above the current position
        Path path = new Path();
        // The tip sits 5 px above the track, and the base spans 2 * arrowHWidth along the top
        // edge.
        path.moveTo(offsetX+progressWidth, barHeight-5);
        path.lineTo(offsetX+progressWidth-arrowHWidth, 0);
        path.lineTo(offsetX+progressWidth+arrowHWidth, 0);
        path.close();
        // The paint stays orange, so the filled part drawn in the layer below takes the marker's
        // color.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#ff8650"));
        canvas.drawPath(path, paint);

        // An offscreen layer holds only the filled part, so SRC_ATOP lets the stripes paint only
        // where that fill already has pixels. restoreToCount then composites the layer onto the
        // track.
        int count = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(new RectF(offsetX, barHeight+offsetX, offsetX+progressWidth, height-offsetX), offsetX, offsetX, paint);

        // diagonal stripes clipped to the filled part
        int lineWidth = (int)DisplayUtils.convertDp2Px(getContext(), 5);
        int lineSapcing = lineWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(Color.parseColor("#f76f3c"));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // Each stripe goes from the bottom edge up to the track top and leans two line widths to
        // the right. A new stripe starts every two line widths, so stripes and gaps are equally
        // wide.
        for (int i = offsetX; i < offsetX+progressWidth; i += lineSapcing*2) {
            canvas.drawLine(i+lineWidth/2, height, i+lineWidth*5/2, barHeight, paint);
        }
        canvas.restoreToCount(count);
    }
}
