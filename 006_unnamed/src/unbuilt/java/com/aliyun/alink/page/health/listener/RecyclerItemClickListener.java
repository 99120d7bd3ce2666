/*
 * Turns touches on a RecyclerView into item clicks. Each intercepted event is matched to the child
 * view under the touch point and fed to a GestureDetector. When the detector reports the event as
 * handled, the listener gets that child and its position.
 */
package com.aliyun.alink.page.health.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import unnamed.MemberGestureListener;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    public OnItemClickListener mListener;
    private GestureDetector mGestureDetector;
    public interface OnItemClickListener {
        public void onItemClick(View view,int position);
        public void onItemLongClick(View view,int position);
    }
    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new MemberGestureListener(this,recyclerView));
    }
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(childView, view.getChildPosition(childView));
        }
        // Returning false leaves the touch with the RecyclerView, so its own scrolling and
        // handling go on as usual.
        return false;
    }

    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }
}
