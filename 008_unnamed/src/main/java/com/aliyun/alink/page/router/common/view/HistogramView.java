/*
 * Draws a bar chart of speed samples as white columns rising from the bottom edge, scaled against
 * the largest speed seen so far. update stores the list, raises maxSpeed, starts a
 * grow-from-bottom animation and requests a redraw. onDraw then lays the samples out left to right
 * and stops at the first one stamped in the future.
 */
package com.aliyun.alink.page.router.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
		if(data != null) {
			int height = this.getMeasuredHeight();
			int width = this.getMeasuredWidth();
			// The width is cut into 143 equal columns, and each bar takes every second one.
			// Example: width 1000 gives columWidth 6 and deltaX (1000 - 858) / 2 = 71, so bar i
			// starts at i * 12 + 71.
			int columWidth = (width / 143);
			int deltaX = (width - columWidth * 143)/2;
	        Paint paint = new Paint();
	        paint.setAntiAlias(true);
	        paint.setStyle(Paint.Style.FILL);
	        paint.setColor(Color.WHITE);
			for(int i = 0; i < data.size(); i++) {
				// A non-empty time is parsed with Long.valueOf and compared with the clock; a
				// non-numeric time or speed throws NumberFormatException.
				if (!TextUtils.isEmpty(data.get(i).time) && Long.valueOf(data.get(i).time) > System.currentTimeMillis()) {
					break;
				}
				int left = i * 2 * columWidth + deltaX;
                String speedString = data.get(i).speed;
				double speed = !TextUtils.isEmpty(speedString)?Double.valueOf(speedString):0.0;
                double max = !TextUtils.isEmpty(maxSpeed)?Double.valueOf((maxSpeed)):0;
				// Bar height is speed / max of the view height, and a bar of 5 pixels or less is
				// drawn 5 pixels tall. Example: height 200, max 100 and speed 50 give top 100;
				// speed 1 gives 2 pixels, raised to top 195.
				int h = max > 0 ? (int)((speed / max)*height) : 0;
				if(h > 5) {
					h = height - h;
				}else {
					h = height - 5;
				}
	                canvas.drawRect(new Rect(left, h, left + columWidth, height), paint);
			}
		}		
	}
	
	public void update(List<SpeedGraphData.GraphPoint> data) {
		if(data != null) {
			this.data = data;
			
            for(SpeedGraphData.GraphPoint gp : data) {
                // maxSpeed is not reset between calls, so the scale keeps the largest value from
                // this update and every earlier one.
                if(RouterUtils.bigger(gp.speed,maxSpeed)) {
                    maxSpeed = gp.speed;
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
