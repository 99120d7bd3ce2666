package com.aliyun.alink.sdk.rn.external.viewmanagers.swiperefresh;

import android.content.Context;

/**
 * The pull-to-refresh / load-more layout used by React Native pages.
 */
public class ReactSwipeRefreshLayout extends SwipeRefreshLayoutWithPullUp {

    public ReactSwipeRefreshLayout(Context context) {
        super(context);
    }
}
