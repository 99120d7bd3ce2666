/*
 * Text view that scrolls text which does not fit as a marquee. The ellipsize mode is set once in
 * the constructor.
 */
package com.aliyun.alink.page.soundbox.douglas.uikit.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueueTextView extends TextView {
    
    public MarqueueTextView(Context context) {
        this(context, null);
    }
    
    public MarqueueTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }
    
    public MarqueueTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    /**
     * Always returns true, so TextView keeps the marquee animating even when this view does not
     * hold input focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
