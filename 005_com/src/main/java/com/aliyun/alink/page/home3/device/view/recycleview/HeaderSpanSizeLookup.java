/*
 * Tells a grid layout how many spans each adapter position takes: header and footer rows take the
 * span size given to the constructor, the first three content items take two spans, and every
 * other item takes one.
 */
package com.aliyun.alink.page.home3.device.view.recycleview;

import android.support.v7.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private HeaderAndFooterRecyclerViewAdapter adapter;
    private int mSpanSize = 1;

    public HeaderSpanSizeLookup(HeaderAndFooterRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter = adapter.isHeader(position) || adapter.isFooter(position);
        if (isHeaderOrFooter) {
            return mSpanSize;
        }
        // the first three items take two spans
        int contentPosition = position - adapter.getHeaderViewsCount();
        // Header count is removed first, so content indices start at 0; with one header, position
        // 1 is content 0 and takes two spans, while position 4 is content 3 and takes one.
        if (contentPosition == 0 || contentPosition == 1 || contentPosition == 2) {
            return 2;
        }
        return 1;
    }
}
