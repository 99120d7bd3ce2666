/*
 * Grid view that measures its height to fit every row instead of a bounded window.
 */
package com.aliyun.alink.page.livePlayer.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 相册专用的GridView
 */

public class AlbumGridView extends GridView {
    public AlbumGridView(Context context) {
        super(context);
    }

    public AlbumGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        // 高度按内容全部展开
        final int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
