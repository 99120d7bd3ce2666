/*
 * Wraps a SpannableString built from some text, lets callers attach spans over the whole text or a
 * range through chained calls, and returns the result for a TextView. The icon-span calls wrap the
 * icon typeface in a span that swaps the paint's typeface when text is measured and drawn, and
 * fakes any bold or italic the old face had but the icon face lacks. The icon typeface is cached
 * in a static field once a lookup returns non-null.
 */
package com.aliyun.alink.page.soundbox.base.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.R;

import unnamed.TypefaceManager;

public class SpannedBuilder {
    private Spannable spannable;
    private static Typeface iconFontTypeface;

    public SpannedBuilder(String text) {
        init(text);
    }

    /**
     * Replaces the whole spannable, so any spans set before this call are dropped and the builder
     * can be reused for new text.
     */
    public void init(String text) {
        spannable = new SpannableString(text);
    }

    public int length() {
        return spannable.length();
    }

    public SpannedBuilder setSpan(Object what) {
        return setSpan(what, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannedBuilder setSpan(Object what, int start, int end, int flags) {
        spannable.setSpan(what, start, end, flags);
        return this;
    }

    public SpannedBuilder setIconSpan() {
        return setIconSpan(0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannedBuilder setIconSpan(int start, int end, int flags) {
        // The "monospace" family only feeds the TypefaceSpan constructor; the overridden draw and
        // measure methods apply the given typeface instead.
        return setSpan(new CustomTypefaceSpan("monospace", getIconFontTypeface()), start, end, flags);
    }

    public Spanned build() {
        return spannable;
    }

    public void setup(TextView txv) {
        txv.setText(build());
    }

    public static Typeface getIconFontTypeface() {
        // A null lookup result is not cached, so the lookup runs again on the next call.
        if (iconFontTypeface == null) {
            iconFontTypeface = TypefaceManager.getTypeface(AlinkApplication.getInstance().getString(R.string.iconfont_name));
        }
        return iconFontTypeface;
    }

    public static class CustomTypefaceSpan extends TypefaceSpan {
        private final Typeface typeface;

        public CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            typeface = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypeface(paint, typeface);
        }

        // Fakes bold/italic styles the paint had but the new typeface lacks.
        private static void applyTypeface(Paint paint, Typeface tf) {
            Typeface old = paint.getTypeface();
            // A paint with no typeface counts as style 0, so nothing is faked for it.
            int oldstyle = old == null ? 0 : old.getStyle();
            // Keeps the styles the old face had and the new one lacks. An old BOLD_ITALIC (3) with
            // a NORMAL (0) icon face gives 3, so both fakes apply; with a BOLD (1) face it gives
            // 2, so only the skew applies.
            int fake = oldstyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fake & Typeface.ITALIC) != 0) {
                // A negative horizontal skew slants glyphs to the right, imitating italic.
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(tf);
        }
    }
}
