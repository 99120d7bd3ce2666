/*
 * Draws a value series as a translucent filled area under an opaque white line across 24 equal
 * columns. Each value is scaled against the largest value seen so far. update stores the list,
 * raises maxSpeed with RouterUtils.bigger, restarts a bottom-anchored grow animation and asks for
 * a redraw. onDraw builds one point per entry until an entry's time is later than now. It then
 * draws the area path and the line path from those same points. maxSpeed is never lowered, so a
 * later list is scaled against the peak of every earlier list.
 */
package com.aliyun.alink.page.router.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.aliyun.alink.page.router.common.data.NetworkHistory7dayData;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.RouterUtils;

public class LinechartView extends View {
    private List<NetworkHistory7dayData.TimeGraphData> data;
    private String maxSpeed = "0";

    public LinechartView(Context context) {
        super(context);
    }

    public LinechartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinechartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (data == null || data.size() == 0) return;

        int height = getMeasuredHeight();
        // Each point sits at the center of its column. For example, a width of 500 gives colWidth
        // 20 and offsetX 10, so point 0 is at x = 20 and point 1 at x = 40.
        int colWidth = getMeasuredWidth() / 24;
        int offsetX = (getMeasuredWidth() - colWidth * 24) / 2;

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(50, 255, 255, 255));

        List<Point> points = new ArrayList<>();
        for (int i = 0; i < data.size(); ++i) {
            // stop at the first point that lies in the future
            if (TextUtils.isEmpty(data.get(i).time) == false && Long.valueOf(data.get(i).time) > System.currentTimeMillis()) {
                break;
            }

            int colLeft = (int) (colWidth * (i + 0.5) + offsetX);
            String value = data.get(i).value;
            double speed = TextUtils.isEmpty(value) ? 0.0 : Double.valueOf(value);
            double max = TextUtils.isEmpty(maxSpeed) ? 0.0 : Double.valueOf(maxSpeed);
            // The same 5 px floor as the bars keeps zero values just above the bottom edge, so the
            // line never runs along the edge itself.
            int colHeight = max > 0 ? (int)(speed / max * height) : 0;
            points.add(new Point(colLeft, (colHeight > 5) ? (height - colHeight) : (height - 5)));
        }

        // If the very first entry is already in the future, no point is made and nothing is drawn.
        if (points.isEmpty()) return;

        // filled area below the line
        Path path = new Path();
        // The area starts at the baseline under the first point, follows every point, and drops to
        // the baseline under the last point. close then returns along the bottom edge.
        path.moveTo(points.get(0).x, height);
        for (int i = 0; i < points.size(); ++i) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }
        path.lineTo(points.get(points.size()-1).x, height);
        path.close();
        canvas.drawPath(path, paint);

        // the line itself
        paint.setColor(Color.argb(200, 255, 255, 255));
        // The same Paint is reused, so the stroke style and the 2 dp width must be set after the
        // fill has been drawn.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float) DisplayUtils.convertDp2Px(getContext(), 2));
        // The line gets its own path because the area path includes the vertical drops to the
        // baseline, which must not be stroked.
        path = new Path();
        for (int i = 0; i < points.size(); ++i) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        canvas.drawPath(path, paint);
    }

    public void update(List<NetworkHistory7dayData.TimeGraphData> datas) {
        if (datas == null) return;

        data = datas;
        // A value that is empty or that RouterUtils.bigger does not rank above the current peak
        // leaves maxSpeed unchanged.
        for (NetworkHistory7dayData.TimeGraphData datum : data) {
            if (RouterUtils.bigger(datum.value, maxSpeed)) {
                maxSpeed = datum.value;
            }
        }
        // The Y scale runs from 0 to 1 around the bottom edge, so the chart grows upward.
        // clearAnimation lets a new update restart the growth.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(500);
        clearAnimation();
        startAnimation(scaleAnimation);
        invalidate();
    }
}
