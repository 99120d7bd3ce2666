/*
 * Turns every plain String passed to setText into a span-built text, with an icon span from
 * SpannedBuilder covering the whole string, so text set in code or layout XML gets that span;
 * other CharSequence types, such as an already built Spanned, pass through unchanged.
 */
package com.aliyun.alink.page.soundbox.uikit.textview;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.utils.SpannedBuilder;
import com.pnf.dex2jar2;

public class IconTextView extends TextView {

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        // Skipped in the layout editor preview, where isInEditMode is true, so the preview shows
        // raw text; the instanceof check also keeps a null text away from text.length().
        if (text instanceof String && !isInEditMode()) {
            text = new SpannedBuilder((String) text).
                    setIconSpan(0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .build();
        }
        super.setText(text, type);
    }

}
