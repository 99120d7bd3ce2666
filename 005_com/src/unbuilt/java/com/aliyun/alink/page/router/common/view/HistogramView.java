/*
 * Draws speed samples as white bars rising from the bottom edge, each scaled against the largest
 * speed seen so far. update stores the list, raises maxSpeed through RouterUtils.bigger, restarts
 * a vertical grow animation and asks for a redraw. onDraw then walks the stored list in order
 * until it reaches a sample time later than now. maxSpeed is never lowered, so a list passed later
 * is scaled against the peak of every earlier list.
 */
package com.aliyun.alink.page.router.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.aliyun.alink.page.router.common.data.SpeedGraphData;

import java.util.List;

import unnamed.RouterUtils;

public class HistogramView extends View {
    private List<SpeedGraphData.GraphPoint> data;
    private String maxSpeed = "0";

    public HistogramView(Context context) {
        super(context);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (data == null) return;

        int height = getMeasuredHeight();
        // bars and gaps alternate, each taking one column
        int colWidth = getMeasuredWidth()/143;
        int offsetX = (getMeasuredWidth()-colWidth*143)/2;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);

        for (int i = 0; i < data.size(); ++i) {
            // stop at the first point that lies in the future
            if (TextUtils.isEmpty(data.get(i).time) == false && Long.valueOf(data.get(i).time) > System.currentTimeMillis()) {
                break;
            }

            int left = offsetX + colWidth*i*2;
            double speed = TextUtils.isEmpty(data.get(i).speed) ? 0 : Double.valueOf(data.get(i).speed);
            double max = TextUtils.isEmpty(maxSpeed) ? 0 : Double.valueOf(maxSpeed);
            // The bar height in pixels is the speed's share of max times the view height, for
            // example 50/100 of 200 = 100 px. Bars under 5 px are drawn 5 px tall, so a zero speed
            // still shows a stub.
            int ratio = max > 0 ? (int)(speed/max*height) : 0;
            Rect rect = new Rect(left, (ratio > 5) ? (height - ratio) : (height - 5), left + colWidth, height);
            canvas.drawRect(rect, paint);
        }
    }

    public void update(List<SpeedGraphData.GraphPoint> datas) {
        if (datas == null) return;

        data = datas;
        for (SpeedGraphData.GraphPoint point : data) {
            // maxSpeed starts at "0" and only grows, so an all-zero list keeps max at 0 and every
            // bar becomes a 5 px stub.
            if (RouterUtils.bigger(point.speed, maxSpeed)) {
                maxSpeed = point.speed;
            }
        }
        // The Y scale runs from 0 to 1 around a pivot at the view's bottom edge, so the bars grow
        // upward. X stays at 1, so its pivot has no effect. clearAnimation lets a repeated update
        // restart the growth from zero.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(500);
        clearAnimation();
        startAnimation(scaleAnimation);
        invalidate();
    }
}
