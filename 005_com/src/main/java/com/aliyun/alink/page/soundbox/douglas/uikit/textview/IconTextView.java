/*
 * Shows text whose characters are drawn as icon-font glyphs. Each plain String passed to setText
 * is wrapped by SpannedBuilder in one icon span that covers its whole length, and the result goes
 * through normal TextView handling.
 */
package com.aliyun.alink.page.soundbox.douglas.uikit.textview;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.pnf.dex2jar2;

/**
 * 当文字信息和Icon字体混合排版时，需要使用本控件
 */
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
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Only plain Strings are converted: Spanned or other CharSequence input passes through
        // unchanged, and the conversion is skipped in the layout editor preview.
        if (text instanceof String && !isInEditMode()) {
            SpannedBuilder builder = new SpannedBuilder((String) text);
            builder.setIconSpan(0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = builder.build();
        }
        super.setText(text, type);
    }

}
