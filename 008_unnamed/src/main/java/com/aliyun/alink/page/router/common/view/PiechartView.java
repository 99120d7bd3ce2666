/*
 * Draws a ring chart of up to eight categories, each arc coloured from a fixed palette and
 * labelled with its name just outside the ring. update only stores the list and invalidates.
 * onDraw works out the ring geometry from the view's smaller side and lays the arcs clockwise from
 * the bottom, each one followed by a 2-degree gap.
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
		if(data != null) {
            int pieColors[] = {Color.rgb(6, 178, 160), //#06b2a0
                    Color.rgb(0, 199, 178), //#00c7b2
                    Color.rgb(12, 209, 189), 	//#0cd1bd
                    Color.rgb(69, 221, 205), 	//#45ddcd
                    Color.rgb(110, 232, 219), 	//#6ee8db
                    Color.rgb(156, 239, 230), 	//#9cefe6
                    Color.rgb(204, 244, 240), 	//#ccf4f0
                    Color.rgb(229, 250, 248) 	//#e5faf8
                    };
			int height = this.getMeasuredHeight();
			int width = this.getMeasuredWidth();
			int diameter = width > height ? height : width;
			float outR = diameter / 12f;
			float fontSize = (float) DisplayUtils.convertDp2Px(getContext(), 13);
			float delta = 4 * fontSize; 
			// inR is the radius of the ring's centre line, and the outR-wide stroke spans half of
			// outR on each side of it. midR puts the labels half of delta past the ring's outer
			// edge. Example: a 480-pixel side with fontSize 39 gives outR 40, delta 156, inR 64
			// and midR 162.
			float inR = (diameter - outR) / 2 - delta;
			float midR = inR + delta / 2 + outR / 2;
			float fillAngle = 360.0f;
			float angleStart = 90.0f;
			float extend = 2.0f;
			int size = 0;
			if (data.size() > pieColors.length) {
				size = pieColors.length;
			} else {
				size = data.size();
			}
			
			// The gaps come off the full circle first, so surfingPercent values read as fractions
			// summing to 1 fill it. Example: 4 slices leave 352 degrees, and a fraction of 0.25
			// gets an 88-degree arc.
			float availableAngle = fillAngle - size * extend;
	        Paint paint = new Paint();
	        paint.setAntiAlias(true);
	        paint.setStyle(Paint.Style.STROKE);
	        paint.setStrokeWidth(outR);
	        Paint textPaint = new Paint();
	        textPaint.setAntiAlias(true);
	        textPaint.setTextSize(fontSize);
			textPaint.setTypeface(AlinkApplication.getDefaultTypeface());
			// Canvas angles run clockwise from three o'clock, so 90 starts at the bottom; adding
			// extend here leaves the first gap before the first arc.
			angleStart += extend;
			for(int i = 0; i < size; i++) {
				paint.setColor(pieColors[i]);
				textPaint.setColor(pieColors[i]);
				float percent = 0.0f;
				// A null entry or an empty percent draws a zero arc but still uses a gap and a
				// palette colour; a non-numeric percent throws NumberFormatException.
				if (data.get(i) != null && !TextUtils.isEmpty(data.get(i).surfingPercent)) {
				    percent = Float.valueOf(data.get(i).surfingPercent);
				}
				
				float stopAngle = percent * availableAngle;
				
		        RectF rectF = new RectF(width/2-inR,height/2-inR,width/2+inR,height/2+inR);
		        canvas.drawArc(rectF, angleStart, stopAngle, false, paint);	
		        
		        float angle = angleStart + stopAngle / 2;
		        String text = data.get(i) == null || data.get(i).categoryName == null? "" : data.get(i).categoryName;
		        // The label goes at the arc's middle angle on radius midR, shifted left by one
		        // font size and down by a third of one.
		        float xs = (float)(width / 2 + midR * Math.cos(angle / 180 * Math.PI) - fontSize);
		        float ys = (float)(height / 2 + midR * Math.sin(angle / 180 * Math.PI) + fontSize / 3);
				canvas.drawText(text, xs, ys, textPaint);	
				
				angleStart += stopAngle;
				angleStart += extend;
			}
		}		
	}
	
	public void update(List<NetworkHistory7dayData.CategoryGridData> data) {
		if(data != null) {
			this.data = data;

			this.invalidate();
		}
	}
	
}
