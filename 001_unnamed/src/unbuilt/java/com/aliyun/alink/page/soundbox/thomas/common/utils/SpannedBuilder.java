/*
 * Wraps a SpannableString and adds spans through chainable setters. Icon spans use one icon
 * typeface that is loaded on first use and shared by every builder. CustomTypefaceSpan forces a
 * given Typeface on the paint for both drawing and measuring. When the paint's previous style
 * asked for bold or italic that the new typeface lacks, it fakes them.
 */
package com.aliyun.alink.page.soundbox.thomas.common.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;

import unnamed.AppResources3;
import unnamed.FontLoader;

public class SpannedBuilder {
    /**
     * Cached across all builders. If FontLoader returns null, the lookup runs again on the next
     * call.
     */
    private static Typeface iconTypeface = null;
    private Spannable spannable;

    public SpannedBuilder(String text) {
        init(text);
    }

    /**
     * Replaces the current text, so any spans set earlier are discarded.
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
        // The "monospace" family goes to TypefaceSpan, but both overrides below apply the stored
        // typeface instead of it.
        return setSpan(new CustomTypefaceSpan("monospace", getIconFontTypeface()), start, end, flags);
    }

    public Spanned build() {
        return spannable;
    }

    public void setup(TextView textView) {
        textView.setText(build());
    }

    public static Typeface getIconFontTypeface() {
        if (iconTypeface == null) {
            iconTypeface = FontLoader.getTypeface(AlinkApplication.getInstance().getString(AppResources3.Ids2.iconFontName));
        }
        return iconTypeface;
    }

    public static class CustomTypefaceSpan extends TypefaceSpan {
        private final Typeface typeface;

        /**
         * Creates a TypefaceSpan of the specified {@link Typeface}.
         */
        public CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            this.typeface = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypeface(paint, typeface);
        }

        private static void applyTypeface(Paint paint, Typeface type2) {
            Typeface old = paint.getTypeface();
            // A paint with no typeface counts as style 0, so nothing is faked.
            int oldStyle = old == null ? 0 : old.getStyle();

            // These are the style bits the old typeface had and the new one lacks. Old BOLD_ITALIC
            // (3) with a new NORMAL (0) gives 3, so both fake bold and skew apply. A new BOLD (1)
            // gives 2, so only the skew applies.
            int fake = oldStyle & ~type2.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(type2);
        }
    }

}
