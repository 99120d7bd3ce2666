/*
 * Wraps a SpannableString so spans can be added in chained calls and the result shown in a
 * TextView. setIconSpan covers a range with a CustomTypefaceSpan carrying the icon font. That font
 * is loaded once through TypefaceManager and kept in a static field shared by all instances. The
 * span swaps the paint's typeface for that font when text is measured and drawn. It also fakes
 * bold or italic when the paint asks for a style the font lacks.
 */
package com.aliyun.alink.page.soundbox.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;

import unnamed.ResourceIds;
import unnamed.TypefaceManager;

public class SpannedBuilder {
    private Spannable spannable;

    private static Typeface iconFontTypeface;

    public SpannedBuilder(String text) {
        init(text);
    }

    /**
     * Replaces the whole spannable, so any spans set before are dropped.
     */
    public void init(String text) {
        spannable = new SpannableString(text);
    }

    public int length() {
        return spannable.length();
    }

    /**
     * Covers the full text, from 0 to its length, with exclusive-exclusive flags.
     */
    public SpannedBuilder setSpan(Object span) {
        return setSpan(span, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannedBuilder setSpan(Object span, int start, int end, int flags) {
        spannable.setSpan(span, start, end, flags);
        return this;
    }

    public SpannedBuilder setIconSpan() {
        return setIconSpan(0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannedBuilder setIconSpan(int start, int end, int flags) {
        return setSpan(new CustomTypefaceSpan("monospace",
                        getIconFontTypeface()),
                start, end, flags);
    }

    /**
     * Returns the held spannable itself, so spans added later through this builder also show up on
     * a result already built.
     */
    public Spanned build() {
        return spannable;
    }

    public void setup(TextView textView) {
        textView.setText(build());
    }

    /**
     * Loaded on the first call and cached; if TypefaceManager returns null, the lookup runs again
     * on the next call.
     */
    public static Typeface getIconFontTypeface() {
        if (iconFontTypeface == null) {
            iconFontTypeface = TypefaceManager.getTypeface(AlinkApplication
                    .getInstance().getString(ResourceIds.Strings.font_name_alink_iconfont));
        }
        return iconFontTypeface;
    }

    /**
     * The family string goes to the parent, but both update methods are overridden to set the
     * stored typeface instead.
     */
    public static class CustomTypefaceSpan extends TypefaceSpan {
        private final Typeface typeface;

        public CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            typeface = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyStyledTypeface(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyStyledTypeface(paint, typeface);
        }

        private static void applyStyledTypeface(Paint paint, Typeface stileTypeface) {
            Typeface paintTypeface = paint.getTypeface();
            // A paint with no typeface counts as NORMAL (0), so nothing gets faked for it.
            final int paintStyle = (paintTypeface == null ? 0 : paintTypeface.getStyle());
            // These are the style bits the paint wants but the font lacks; for example, a
            // BOLD_ITALIC paint (3) with a BOLD font (1) gives 3 & ~1 = 2, so only the italic skew
            // is faked.
            final int mask = paintStyle & ~stileTypeface.getStyle();

            if ((mask & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((mask & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(stileTypeface);
        }
    }
}
