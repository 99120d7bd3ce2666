/*
 * Turns touches on a RecyclerView into item click and long-click callbacks. Each touch offered for
 * interception is fed to a GestureDetector, and a single tap up or a long press is matched to the
 * child view under the touch point and its position.
 */
package com.aliyun.alink.page.health.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
	private OnItemClickListener mListener;

    public interface OnItemClickListener {
        public void onItemClick(View view,int position);
        public void onItemLongClick(View view,int position);
    }

    private GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView , OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector report the tap, so onInterceptTouchEvent then
                // calls onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long presses arrive from the detector's own timing rather than from an
                // intercepted event's result.
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if(childView != null && mListener != null){
                    mListener.onItemLongClick(childView, recyclerView.getChildPosition(childView));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        if(childView != null && mListener != null && mGestureDetector.onTouchEvent(e)){
            mListener.onItemClick(childView, rv.getChildPosition(childView));
        }
        // Always returning false leaves the gesture with the children and with scrolling.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}

}
