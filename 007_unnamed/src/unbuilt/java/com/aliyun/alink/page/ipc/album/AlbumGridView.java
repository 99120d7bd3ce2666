/*
 * A GridView that measures its height as large as all its rows need, rather than being limited to
 * the height its parent offers.
 */
package com.aliyun.alink.page.ipc.album;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AlbumGridView extends GridView {

    public AlbumGridView(Context context) {
        super(context);

    }

    public AlbumGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * MeasureSpec keeps the mode in the top two bits, so a size can use only 30 bits; MAX_VALUE >>
     * 2 is the largest size that fits. AT_MOST lets the grid take its full rows height up to that
     * cap.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // expand to full content height so the grid does not scroll by itself
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
