/*
 * Retries a failed device-list page when the user scrolls to the bottom of the list, reading the
 * fragment's paging flags and reusing its current page index and size.
 */
package com.aliyun.alink.page.router.device;

import android.widget.AbsListView;

import unnamed.R;

class ScrollListener implements AbsListView.OnScrollListener {
    private final RouterDeviceFragment fragment;

    ScrollListener(RouterDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // The last visible position equals getCount() - 1 only when the final row is on
            // screen, and it is checked only once scrolling has stopped.
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                // 滑到底部且上次拉取失败时重新拉取当前页
                if (!fragment.lastPage && fragment.loadFailed) {
                    fragment.showLoading(R.string.router_refresh_doing);
                    RouterDeviceFragment.requestDeviceList(fragment, RouterDeviceFragment.getPageIndex(fragment), RouterDeviceFragment.getPageSize(fragment));
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
