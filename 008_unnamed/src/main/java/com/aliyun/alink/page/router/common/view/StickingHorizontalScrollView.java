/*
 * Provides a horizontal scroll view that can snap to its right or left end when a touch ends, and
 * that claims touch events whose horizontal travel clearly beats their vertical travel. init reads
 * the stickable flag and the snap distance from attributes. onTouchEvent lets the parent class
 * scroll first, then tracks the press point and applies the snap and the consumption rule.
 */
package com.aliyun.alink.page.router.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import unnamed.R;

public class StickingHorizontalScrollView extends HorizontalScrollView {
	private static final String TAG = "StickingHorizontalScrollView";
	
	private boolean attrStickable = false;
	/**
	 * This is the left-swipe distance, in pixels, beyond which a release snaps to the right end;
	 * the attribute default is also 20.
	 */
	private float attrDistance = 20f;
	
	private boolean isMoving = false;
	private float downX = 0, downY = 0;

	public StickingHorizontalScrollView(Context context) {
		super(context);
		
		init(null);
	}

	public StickingHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(attrs);
	}

	public StickingHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(attrs);
	}
	
	/**
	 * Toggles between the ends: from the leftmost position it jumps right, and from anywhere else
	 * it goes back left.
	 */
	public void slide() {
		if (getScrollX() == 0) {
	        fullScroll(View.FOCUS_RIGHT);
	    } else {
	        fullScroll(View.FOCUS_LEFT);
	    }
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The parent class handles the scroll first, and its result is only widened to true below.
		boolean value = super.onTouchEvent(event);
		
		switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
        		downX = event.getX();
        		downY = event.getY();
        		
        		isMoving = true;
            	break;
            }
            case MotionEvent.ACTION_UP: {
            	float upX = event.getX();
            	
            	// 松手时按左滑距离是否超过阈值，贴靠到最右端或最左端
            	if (attrStickable && isMoving) {
            		// Example: pressing at x 300 and releasing at 250 with distance 20 gives 50,
            		// so the view snaps right; any rightward swipe or shorter swipe snaps left.
            		if (downX - upX > attrDistance) {
            			fullScroll(View.FOCUS_RIGHT);
                	} else {
                		fullScroll(View.FOCUS_LEFT);
                	}
            	}
            	
        		// Clearing the state here means the check below never forces consumption of the
        		// release itself.
        		downX = 0;
        		downY = 0;
        		isMoving = false;
            		
            	break;
            }
        }
		
		// 横向移动距离明显大于纵向移动距离时，消费该事件
		if ((isMoving && (Math.abs(event.getX() - downX) - Math.abs(event.getY() - downY) > 20))) {
			value = true;
		}
		
		return value;
	}
	
	private void init(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StickingHorizontalScrollView);
			attrStickable = typedArray.getBoolean(R.styleable.StickingHorizontalScrollView_stickable, false);
			attrDistance = typedArray.getDimension(R.styleable.StickingHorizontalScrollView_distance, 20);
			
			typedArray.recycle();
		}
	}
}
