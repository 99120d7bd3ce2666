/*
 * Provides a horizontal scroll view that, when its stickable attribute is set, snaps to one end
 * when the finger lifts, choosing the end by swipe direction. onTouchEvent lets the base class
 * scroll first and then applies the snap. It also reports a drag as handled when its horizontal
 * travel exceeds its vertical travel by more than 20 px. slide toggles between the two ends from
 * code.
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
     * Both defaults apply when no attributes are given. The XML distance is read as a dimension in
     * pixels.
     */
    private float attrDistance = 20;

    private boolean isMoving = false;
    private float downX = 0;
    private float downY = 0;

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

    public void slide() {
        // Only a view that sits exactly at the left edge goes right; any other offset goes back to
        // the left end.
        if (getScrollX() == 0) {
            fullScroll(View.FOCUS_RIGHT);
        } else {
            fullScroll(View.FOCUS_LEFT);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Calling the base class first keeps normal dragging, and the fullScroll below then
        // overrides where the content settles.
        boolean rt = super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                isMoving = true;
                break;
            case MotionEvent.ACTION_UP:
                float x = ev.getX();
                // snap to one end depending on the swipe direction
                if (attrStickable && isMoving) {
                    // A positive downX - x means the finger moved left. For example, with distance
                    // 20, down at 300 and up at 250 gives 50 > 20, so the view goes to the right
                    // end. Shorter or rightward swipes snap left.
                    if (downX-x > attrDistance) {
                        fullScroll(View.FOCUS_RIGHT);
                    } else {
                        fullScroll(View.FOCUS_LEFT);
                    }
                }

                // The state is cleared before the check below, so an ACTION_UP never counts as a
                // horizontal drag.
                downX = 0;
                downY = 0;
                isMoving = false;
                break;
            default:
                break;
        }
        // consume mostly horizontal moves
        boolean hs = isMoving && 20 < Math.abs(ev.getX()-downX)-Math.abs(ev.getY()-downY);
        return rt || hs;
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.StickingHorizontalScrollView);

            attrStickable = ta.getBoolean(R.styleable.StickingHorizontalScrollView_stickable, false);
            attrDistance = ta.getDimension(R.styleable.StickingHorizontalScrollView_distance, 20);

            ta.recycle();
        }
    }
}
