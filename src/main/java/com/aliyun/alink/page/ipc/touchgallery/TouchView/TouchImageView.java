package com.aliyun.alink.page.ipc.touchgallery.TouchView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of a gallery page. It is shown whole (no zoom is asked of it), so it stands at both
 * edges and the gallery pager may always scroll past it.
 */
public class TouchImageView extends ImageView {
    public boolean atLeftEdge = true;
    public boolean atRightEdge = true;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean pagerCanScroll() {
        return true;
    }
}
