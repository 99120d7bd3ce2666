/*
 * A SwipeRefreshLayout that declines nested scrolls while a refresh is running and otherwise
 * leaves them to the base class.
 */
package com.aliyun.alink.page.home3.device.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Returning false means this layout takes no part in the nested scroll, so a child's
        // scroll during a refresh is not handled here.
        if (isRefreshing()) {
            return false;
        }
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }
}
