/*
 * Builds styled text by wrapping one SpannableString and attaching spans to it through chainable
 * calls, then hands that same object to a TextView. The icon variants add a span whose typeface is
 * loaded once from an application string resource and shared by every builder. That span also
 * fakes bold or italic when the text's current style asks for one the icon typeface lacks.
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

import unnamed.ResourceIds;
import unnamed.TypefaceManager;

public class SpannedBuilder {
    private Spannable spannable;

    public SpannedBuilder(String src) {
        init(src);
    }

    /**
     * Replaces the wrapped text with a fresh SpannableString, so any spans set earlier are
     * dropped.
     */
    public void init(String src) {
        spannable = new SpannableString(src);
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
        return setSpan(new CustomTypefaceSpan("monospace", getIconFontTypeface()),
                start, end, flags);
    }

    /**
     * Returns the wrapped object itself, so spans added after build() also show up in the returned
     * Spanned.
     */
    public Spanned build() {
        return spannable;
    }

    public void setup(TextView textView) {
        textView.setText(build());
    }

    private static Typeface iconFontTypeface = null;
    /**
     * Loaded on the first call and kept in a static field for later calls.
     */
    public static Typeface getIconFontTypeface() {
        if (iconFontTypeface == null) {
            iconFontTypeface = TypefaceManager.getTypeface(AlinkApplication.getInstance().getString(ResourceIds.StringIds.font_name_alink_iconfont));
        }
        return iconFontTypeface;
    }

    public static class CustomTypefaceSpan extends TypefaceSpan {
        private final Typeface typeface;

        public CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            typeface = type;
        }

        /**
         * Both overrides apply the stored typeface, so the family name given to the constructor
         * does not pick the font.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, this.typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypeface(paint, this.typeface);
        }

        private static void applyTypeface(Paint paint, Typeface tf) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            // Style bits the old paint had but tf lacks are simulated: old BOLD_ITALIC (3) with a
            // NORMAL tf gives 3, so fake bold plus a -0.25 skew; with a BOLD tf, 3 & ~1 = 2, so
            // only the skew. A null old typeface counts as style 0 and fakes nothing.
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
