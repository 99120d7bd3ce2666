/*
 * Wraps a SpannableString so spans can be added in a chain and the result read with build() or set
 * on a TextView. The icon span swaps in a typeface loaded once from the app's icon-font name and
 * cached in a static field. CustomTypefaceSpan draws and measures with that exact Typeface. Where
 * the paint's previous style asked for bold or italic that the new typeface lacks, it fakes them.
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

import unnamed.ResourceIds;
import unnamed.TypefaceManager;

public class SpannedBuilder {

    private Spannable spannable;
    /**
     * Shared by every builder and filled on first use by getIconFontTypeface.
     */
    private static Typeface iconTypeface;

    public SpannedBuilder(String text) {
        init(text);
    }

    public void init(String text) {
        spannable = new SpannableString(text);
    }

    public int length() {
        return spannable.length();
    }

    /**
     * @param span 图片等
     */
    public SpannedBuilder setSpan(Object span) {
        // Covers the whole text, from 0 to its current length, with exclusive bounds.
        return setSpan(span, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannedBuilder setSpan(Object span, int start, int end, int flags) {
        spannable.setSpan(span, start, end, flags);
        return this;
    }

    public SpannedBuilder setIconSpan() {
        return setIconSpan(0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannedBuilder setIconSpan(int start, int end, int flags) {
        // The "monospace" family is passed only to satisfy the TypefaceSpan constructor; drawing
        // uses the icon typeface.
        return setSpan(new CustomTypefaceSpan("monospace", getIconFontTypeface()), start, end, flags);
    }

    public Spanned build() {
        return spannable;
    }

    public void setup(TextView tv) {
        tv.setText(build());
    }

    public static Typeface getIconFontTypeface() {
        if (iconTypeface == null) {
            // If TypefaceManager returns null, the field stays null and the lookup is repeated on
            // the next call.
            iconTypeface = TypefaceManager.getTypeface(AlinkApplication.getInstance().getString(ResourceIds.StringIds.font_name_alink_iconfont));
        }
        return iconTypeface;
    }

    /**
     * 使用指定 Typeface 绘制文字的 TypefaceSpan
     */
    public static class CustomTypefaceSpan extends TypefaceSpan {
        private final Typeface typeface;

        /**
         * Creates a new TypefaceSpan from the given family.
         *
         * @param family the font family for this typeface. Examples include
         *               "monospace", "serif", and "sans-serif".
         */
        public CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            typeface = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypefaceStyle(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypefaceStyle(paint, typeface);
        }

        private static void applyTypefaceStyle(Paint paint, Typeface tf) {
            Typeface old = paint.getTypeface();
            int oldStyle = old == null ? 0 : old.getStyle();

            // Keeps the style bits the old typeface had but the new one lacks. For example, old
            // BOLD_ITALIC (3) with a BOLD typeface (1) gives 3 & ~1 = 2, so only the italic skew
            // is faked.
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
