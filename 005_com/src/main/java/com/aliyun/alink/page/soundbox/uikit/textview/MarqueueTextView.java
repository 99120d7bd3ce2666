/*
 * Scrolls overflowing text as a marquee without needing real focus: the constructor sets marquee
 * ellipsizing, and isFocused always reports true, because TextView runs its marquee only on a
 * focused view.
 */
package com.aliyun.alink.page.soundbox.uikit.textview;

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

    @Override
    public boolean isFocused() {
        return true;
    }
}
