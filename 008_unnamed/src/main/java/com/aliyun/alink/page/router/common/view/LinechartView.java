/*
 * Draws an area chart of timed values: a faint white fill under the data and a brighter 2 dp line
 * on top, scaled against the largest value seen so far. update stores the list, raises maxSpeed,
 * restarts a grow-from-bottom animation and invalidates. onDraw turns each point, up to the first
 * future one, into a pixel Point. It then paints the fill path first and the stroke path over it.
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
        if(data != null && data.size()!=0){
            int height = this.getMeasuredHeight();
            int width = this.getMeasuredWidth();
            // The x positions assume 24 slots across the width, with points at the slot centres.
            // Example: width 500 gives columWidth 20 and deltaX 10, so point 0 sits at x 20 and
            // point 23 at x 470.
            int columWidth = (width / 24);
            int deltaX = (width - columWidth * 24)/2;
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.argb(50,255,255,255));
            List<Point> points = new ArrayList<Point>();
            for(int i = 0; i < data.size(); i++) {
                // Points with a future time end the loop. If the first point is already in the
                // future, points stays empty and nothing is drawn.
                if (!TextUtils.isEmpty(data.get(i).time) && Long.valueOf(data.get(i).time) > System.currentTimeMillis()) {
                    break;
                }
                int left =(int) (columWidth*(i+0.5)+ deltaX) ;
                double h = !TextUtils.isEmpty(data.get(i).value)?Double.valueOf(data.get(i).value):0.0;
                double max = !TextUtils.isEmpty(maxSpeed)?Double.valueOf((maxSpeed)):0;
                // The scaled height is cut to whole pixels before the 5-pixel floor below.
                // Example: height 120, max 40 and value 10 give 30 pixels, so y is 90; value 1
                // gives 3 pixels and is drawn at y 115.
                h = max > 0 ? (int)((h / max)*height) : 0;
                if(h > 5) {
                    h = height - h;
                }else {
                    h = height - 5;
                }
                points.add(new Point(left,(int)h));
            }

            if (points.isEmpty()) return;

            // The fill outline drops from the bottom edge under the first point, follows every
            // point and returns to the bottom under the last, so close() seals the area below the
            // line.
            Path path;
            path = new Path();
            path.moveTo(points.get(0).x,height);
            for(int i=0;i<points.size();i++) {
                path.lineTo(points.get(i).x,points.get(i).y);
            }
            path.lineTo(points.get(points.size()-1).x,height);
            path.close();
            canvas.drawPath(path, paint);
            //画折线

            paint.setColor(Color.argb(200,255,255,255));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth((float) DisplayUtils.convertDp2Px(getContext(),2.0f));
            path = new Path();
            // The stroke path starts at the first point, not at the bottom edge, which gives an
            // open line with no vertical ends.
            for(int i=0;i<points.size();i++) {
                if(i == 0){
                    path.moveTo(points.get(i).x,points.get(i).y);
                }else {
                    path.lineTo(points.get(i).x,points.get(i).y);
                }
            }
            canvas.drawPath(path, paint);
		}
	}
	
	public void update(List<NetworkHistory7dayData.TimeGraphData> data) {
		if(data != null) {
			this.data = data;

            for(NetworkHistory7dayData.TimeGraphData gp : data) {
                // maxSpeed is not reset between calls, so the scale keeps the largest value from
                // any update so far.
                if(RouterUtils.bigger(gp.value,maxSpeed)) {
                    maxSpeed = gp.value;
                }
            }
            // Scales Y from 0 to 1 about the view's bottom edge over 500 ms; clearAnimation lets a
            // new update restart it.
            ScaleAnimation animation = new ScaleAnimation(1.0f,1.0f,0.0f,1.0f, Animation.RELATIVE_TO_SELF,0.0f,Animation.RELATIVE_TO_SELF,1.0f);
            animation.setDuration(500);
			this.clearAnimation();
			this.startAnimation(animation);
			this.invalidate();
		}
	}
	
}
