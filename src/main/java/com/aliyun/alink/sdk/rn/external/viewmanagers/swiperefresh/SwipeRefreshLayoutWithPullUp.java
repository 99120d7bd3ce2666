package com.aliyun.alink.sdk.rn.external.viewmanagers.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A pull-to-refresh layout that also loads more: dragging up when the content cannot scroll
 * further down calls the load-more listener once, until setLoadMore(false). Pull-down refresh
 * and load-more can each be turned off.
 */
public class SwipeRefreshLayoutWithPullUp extends SwipeRefreshLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private boolean canLoadMore = false;
    private boolean canRefresh = true;
    private boolean loadingMore = false;
    private final int touchSlop;
    private float downY;

    public SwipeRefreshLayoutWithPullUp(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayoutWithPullUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setLoadMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canRefresh && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (canLoadMore && !loadingMore && !isRefreshing() && loadMoreListener != null
                        && downY - ev.getY() > touchSlop && !childCanScrollDown()) {
                    loadingMore = true;
                    loadMoreListener.onLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean childCanScrollDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(1)) {
                return true;
            }
        }
        return false;
    }
}
