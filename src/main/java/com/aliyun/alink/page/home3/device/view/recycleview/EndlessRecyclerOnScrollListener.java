package com.aliyun.alink.page.home3.device.view.recycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Asks for the next page (onLoadNextPage) when a list that was scrolled comes to rest with its
 * last row shown.
 */
public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener
        implements OnListLoadNextPageListener {
    private int lastVisibleItemPosition;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int max = -1;
            for (int p : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                max = Math.max(max, p);
            }
            lastVisibleItemPosition = max;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int total = layoutManager.getItemCount();
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.getChildCount() > 0
                && lastVisibleItemPosition >= total - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    @Override
    public void onLoadNextPage(View view) {
    }
}
