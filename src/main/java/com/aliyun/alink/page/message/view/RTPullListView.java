package com.aliyun.alink.page.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The message list: a ListView that asks its listener to refresh when it is pulled down from its
 * top by more than a finger's width, once until onRefreshComplete.
 */
public class RTPullListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener refreshListener;
    private boolean refreshing = false;
    private float downY = -1;

    public RTPullListView(Context context) {
        super(context);
    }

    public RTPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                boolean atTop = getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
                downY = atTop ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                float pulled = downY < 0 ? 0 : ev.getY() - downY;
                downY = -1;
                if (pulled > 48 * getResources().getDisplayMetrics().density && !refreshing && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
