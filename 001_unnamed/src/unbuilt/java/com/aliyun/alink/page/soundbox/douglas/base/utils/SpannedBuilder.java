/*
 * Builds styled text by attaching spans to one SpannableString, with chained setters that return
 * this and a build step that hands back the same object. Icon spans draw a range with an icon
 * font. Its Typeface is loaded once from a path string resource and cached in a static field
 * shared by all builders.
 */
package com.aliyun.alink.page.soundbox.douglas.base.utils;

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

    private static Typeface iconTypeface;
    private Spannable spannable;

    public SpannedBuilder(String text) {
        init(text);
    }

    public void init(String text) {
        // Replaces the text and drops every span set before.
        spannable = new SpannableString(text);
    }

    public int length() {
        return spannable.length();
    }

    public SpannedBuilder setSpan(Object span) {
        // Covers the whole current text.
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
        return setSpan(new CustomTypefaceSpan("monospace", getIconFontTypeface()), start, end, flags);
    }

    public Spanned build() {
        return spannable;
    }

    public void setup(TextView textView) {
        textView.setText(build());
    }

    /**
     * Loaded on first use; later calls return the cached Typeface.
     */
    public static Typeface getIconFontTypeface() {
        if (iconTypeface == null) {
            iconTypeface = FontLoader.getTypeface(AlinkApplication.getInstance().getString(AppResources3.Ids2.icon_font_path));
        }
        return iconTypeface;
    }

    /**
     *
     * A span object that sets a typeface.
     */
    public static class CustomTypefaceSpan extends TypefaceSpan {
        private final Typeface typeface;

        public CustomTypefaceSpan(String family, Typeface typeface) {
            super(family);
            this.typeface = typeface;
        }

        /**
         * Drawing and measuring both apply the stored Typeface rather than the family name given
         * to the superclass, so text is measured in the font it is drawn in.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, typeface);
        }


        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypeface(paint, typeface);
        }

        private static void applyTypeface(Paint paint, Typeface tf) {
            Typeface old = paint.getTypeface();
            // fake holds the styles the old paint font had that the new font lacks. For example,
            // old BOLD_ITALIC (3) and new NORMAL (0) give 3, so bold is faked and the text is
            // skewed. A null old typeface counts as style 0, so nothing is faked.
            int oldStyle = old == null ? 0 : old.getStyle();
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(tf);
        }
    }

}
