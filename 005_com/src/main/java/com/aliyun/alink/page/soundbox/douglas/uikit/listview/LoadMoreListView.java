/*
 * Extends ListView so that scrolling to the last row asks a listener for more data and shows a
 * footer text while that load runs. The loading flag gates the cycle: a scroll sets it once the
 * listener accepts. onRefreshComplete then clears it and removes the footer, or on failure turns
 * the footer into a tap-to-retry prompt. A retry tap either restarts the load or abandons it.
 */
package com.aliyun.alink.page.soundbox.douglas.uikit.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.ResourceIds;
import unnamed.DisplayUtils;

public class LoadMoreListView extends ListView {
    /**
     * True from an accepted load request until a successful onRefreshComplete or an abandoned
     * retry; while it is true, scrolling makes no further load requests.
     */
    private boolean loading;
    private TextView bottomIndicator;

    public LoadMoreListView(Context context) {
        super(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private OnLoadMoreListener loadMoreListener;

    public OnLoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Built once and reused, so the same view is added and removed as footer and keeps its retry
     * listener between calls.
     */
    private TextView getBottomIndicator() {
        if (bottomIndicator == null) {
            bottomIndicator = new TextView(getContext());
            bottomIndicator.setText(ResourceIds.string.text_soundbox_loading_fetching);
            bottomIndicator.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            bottomIndicator.setTextColor(Color.argb(0xFF, 0x99, 0x99, 0x99));
            bottomIndicator.setPadding(0, (int) DisplayUtils.convertDp2Px(getContext(), 8), 0, (int) DisplayUtils.convertDp2Px(getContext(), 8));
            bottomIndicator.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        return bottomIndicator;
    }

    public void onRefreshComplete() {
        onRefreshComplete(true);
    }

    /**
     * Does nothing unless a load is running. On failure, loading stays true, so scrolling cannot
     * start another load until the user taps the footer.
     */
    public void onRefreshComplete(boolean success) {
        if (loading) {
            if (success) {
                loading = false;
                try {
                removeFooterView(getBottomIndicator());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                TextView tv = getBottomIndicator();
                tv.setText(ResourceIds.string.text_soundbox_click_to_reload);
                tv.setOnClickListener(new LoadMoreRetryListener());
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // 这里要考虑Header和Footer
        if (getAdapter() != null && getAdapter().getCount() == (getFirstVisiblePosition() + getChildCount())) {
            // 滚动到底部了
            if (!loading && this.loadMoreListener != null) {
                // Example: with 20 adapter items, the first visible at position 14 and 6 children
                // on screen, 14 + 6 = 20, so the last item is in view.
                boolean ret = this.loadMoreListener.onLoadMore(LoadMoreListView.this);
                // A false return leaves loading false and adds no footer, so the next scroll at
                // the bottom asks again.
                if (!ret) {
                    return;
                }
                loading = true;
                // 添加Footer并显示loading字样
                addFooterView(getBottomIndicator());
            }
        }
    }

    class LoadMoreRetryListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (loadMoreListener != null) {
                // If the listener accepts, the footer goes back to the loading text and stops
                // taking taps, while loading stays true.
                if (loadMoreListener.onLoadMore(LoadMoreListView.this)) {
                    TextView tv = getBottomIndicator();
                    tv.setText(ResourceIds.string.text_soundbox_loading_fetching);
                    tv.setOnClickListener(null);
                    return;
                }
            }

            // no fetch for loadmore action created
            loading = false;
            // Otherwise the load is abandoned: loading is cleared, and the footer is reset and
            // removed so a later scroll can try again.
            TextView tv = getBottomIndicator();
            tv.setText(ResourceIds.string.text_soundbox_loading_fetching);
            tv.setOnClickListener(null);
            removeFooterView(tv);
        }
    }

    /**
     * 接口，当ListView滚动到底部并且不处在Loading状态的时候会收到这个事件
     */
    public static interface OnLoadMoreListener {
        /**
         * 开始Loading更多的数据
         * @param list 对应的ListView
         * @return 返回是否要loading，true表示应用可以去获取数据了
         */
        public boolean onLoadMore(LoadMoreListView list);
    }
}
