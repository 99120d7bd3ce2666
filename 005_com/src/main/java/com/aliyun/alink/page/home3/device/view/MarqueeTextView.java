/*
 * A TextView that always reports itself focused, so it acts as focused even while another view
 * holds input focus.
 */
package com.aliyun.alink.page.home3.device.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always true, whatever the real focus state; TextView's marquee ellipsize scrolls only for a
     * focused or selected view.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
