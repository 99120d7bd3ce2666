/*
 * Text view that draws any plain String it is given through SpannedBuilder, with an icon span over
 * the whole text.
 */
package com.aliyun.alink.page.soundbox.douglas.uikit.textview;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;

public class IconTextView extends TextView {

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only String input is wrapped, so text that already carries spans passes through
        // unchanged. The layout editor also skips the span. For example, "abc" gets a span
        // covering 0 to 3.
        if (text instanceof String && !isInEditMode()) {
            text = new SpannedBuilder((String) text).setIconSpan(0, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).build();
        }
        super.setText(text, type);
    }
}
