/*
 * Draws a ring chart of category shares with labels around the outside. Each entry's
 * surfingPercent sets the sweep of its slice, and the slices take up to eight fixed teal shades.
 * update only stores the list and redraws, with no scaling or normalizing. Slices run clockwise
 * from the bottom of the ring, each followed by a 2 degree gap, and a label is drawn at each
 * slice's middle angle in the slice's color.
 */
package com.aliyun.alink.page.router.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.router.common.data.NetworkHistory7dayData;

import java.util.List;

import unnamed.DisplayUtils;

public class PiechartView extends View {
    private List<NetworkHistory7dayData.CategoryGridData> data;

    public PiechartView(Context context) {
        super(context);
    }

    public PiechartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PiechartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;

        int[] colors = {
                Color.rgb(6,178,160),
                Color.rgb(0, 199, 178),
                Color.rgb(12, 209, 189),
                Color.rgb(69, 221, 205),
                Color.rgb(110, 232, 219),
                Color.rgb(156, 239, 230),
                Color.rgb(204, 244, 240),
                Color.rgb(229, 250, 248),
        };

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int recRadius = height > width ? width : height;

        // The stroke is 1/12 of the shorter side, and the ring radius leaves room for half the
        // stroke plus four 13 dp paddings for the labels. For example, a shorter side of 600 with
        // a padding of 39 px gives a stroke of 50, a radius of 275 - 156 = 119 and a label radius
        // of 119 + 78 + 25 = 222.
        float circleWidth = recRadius / 12.0f;
        float circleTextPadding = (float) DisplayUtils.convertDp2Px(getContext(), 13);
        float circleRadius = (recRadius - circleWidth) / 2 - circleTextPadding * 4;
        float circleTextRadius = circleRadius + circleTextPadding * 2 + circleWidth / 2;
        int colorIndex = 0;
        // only as many slices as there are colors
        int totalColor = data.size() > colors.length ? colors.length : data.size();
        float paddingAngle = 2f;
        // The gaps are taken out first and the rest is shared by percent. Because the sweep is
        // totalAngle times the value, the values act as fractions of 1. For example, four slices
        // leave 352 degrees, and 0.25 sweeps 88 of them.
        float totalAngle = 360f - paddingAngle * totalColor;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleWidth);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(circleTextPadding);
        textPaint.setTypeface(AlinkApplication.getDefaultTypeface());
        // Canvas angles run clockwise from three o'clock, so 90 degrees is the bottom of the ring.
        float lastAngle = 90f + paddingAngle;

        for (int i = 0; i < totalColor; ++i) {
            float angle;

            if (data.get(i) != null && TextUtils.isEmpty(data.get(i).surfingPercent) == false) {
                // A non-numeric surfingPercent makes Float.valueOf throw a NumberFormatException
                // during drawing.
                angle = Float.valueOf(data.get(i).surfingPercent);
            } else {
                angle = 0;
            }

            // After the increment, colorIndex - 1 equals i, so the label gets the same color as
            // its slice.
            paint.setColor(colors[colorIndex++ % colors.length]);
            textPaint.setColor(colors[(colorIndex - 1) % colors.length]);

            RectF rectF = new RectF(getMeasuredWidth() / 2 - circleRadius,
                    getMeasuredHeight() / 2 - circleRadius, getMeasuredWidth() / 2 + circleRadius,
                    getMeasuredHeight() / 2 + circleRadius);
            canvas.drawArc(rectF, lastAngle, totalAngle * angle, false, paint);
            // label sits at the middle angle of its slice
            float titleAngle = lastAngle + totalAngle * angle / 2;
            // A null entry still takes a 2 degree gap and gets an empty label. The label is
            // shifted left by one padding and down a third of one, which roughly centers text of
            // that size on its anchor point.
            canvas.drawText(data.get(i) == null || data.get(i).categoryName == null ? "" : data.get(i).categoryName,
                    (float) (getMeasuredWidth() / 2 + circleTextRadius * Math.cos(titleAngle / 180f * Math.PI) - circleTextPadding),
                    (float)(getMeasuredHeight() / 2 + circleTextRadius * Math.sin(titleAngle / 180f * Math.PI) + circleTextPadding / 3f),
                    textPaint);
            lastAngle += totalAngle * angle + paddingAngle;
        }
    }

    public void update(List<NetworkHistory7dayData.CategoryGridData> datas) {
        if (datas == null) return;

        data = datas;
        invalidate();
    }
}
