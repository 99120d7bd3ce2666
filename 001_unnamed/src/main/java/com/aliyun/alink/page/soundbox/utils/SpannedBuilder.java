/*
 * Wraps one SpannableString built from a source string and lets callers attach spans to ranges of
 * it, chaining calls, then hand the result back or put it on a TextView. When no range is given, a
 * span covers the whole current text with exclusive-exclusive flags. setIconSpan attaches a
 * CustomTypefaceSpan holding an icon typeface that is loaded once and then shared through a static
 * field. That span applies its typeface for both measuring and drawing, and fakes bold or italic
 * when the new typeface lacks a style the old one had. The constructor or init must run before any
 * other method, because every method reads the spannable field.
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

import unnamed.R;
import unnamed.TypefaceManager;

public class SpannedBuilder {

    private static Typeface iconTypeface = null;

    private Spannable spannable;

    public SpannedBuilder(String s) {
        init(s);
    }

    /**
     * Replaces the whole spannable, so every span set earlier is dropped; it returns void, so it
     * cannot sit inside a chain of setSpan calls.
     */
    public void init(String source) {
        spannable = new SpannableString(source);
    }

    public int length() {
        return spannable.length();
    }

    /**
     * The range is taken from the length at call time, so for "abc" the span covers 0 to 3; text
     * cannot be added later, because init replaces the spannable and its spans.
     */
    public SpannedBuilder setSpan(Object span) {
        return this.setSpan(span, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * SpannableString throws IndexOutOfBoundsException when start or end lies outside 0..length()
     * or end is before start.
     */
    public SpannedBuilder setSpan(Object span, int start, int end, int flag) {
        spannable.setSpan(span, start, end, flag);
        return this;
    }

    public SpannedBuilder setIconSpan() {
        return this.setIconSpan(0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannedBuilder setIconSpan(int start, int end, int flag) {
        // Each call creates a new span; the "monospace" family goes to the superclass, but the
        // overridden state methods below set the stored typeface instead.
        return this.setSpan(new CustomTypefaceSpan("monospace", getIconFontTypeface()), start, end, flag);
    }

    /**
     * Returns the live spannable itself, so later setSpan calls also change a result that was
     * returned earlier.
     */
    public Spanned build() {
        return spannable;
    }

    public void setup(TextView textView) {
        textView.setText(build());
    }

    /**
     * Loads on the first call and keeps the result in the static field; later calls return the
     * cached value. The font name comes from a string resource read through the application
     * instance, so that instance must exist before the first call.
     */
    public static Typeface getIconFontTypeface() {
        if (iconTypeface == null) {
            iconTypeface = TypefaceManager.getTypeface(AlinkApplication.getInstance().getString(R.string.iconFontName));
        }
        return iconTypeface;
    }

    public static class CustomTypefaceSpan extends TypefaceSpan {

        private final Typeface typeface;

        public CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            typeface = type;
        }

        /**
         * Both this method and updateMeasureState set the same typeface, so the glyph widths used
         * for layout match the glyphs that are drawn.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypeface(paint, typeface);
        }

        /**
         * Sets the typeface, faking any bold or italic style of the old typeface that the new one lacks.
         */
        private static void applyTypeface(Paint paint, Typeface tf) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            // A paint with no typeface counts as style 0 (normal), so nothing gets faked.
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            // Keeps the style bits the old typeface had and the new one lacks; for example, old
            // BOLD_ITALIC (3) with a new NORMAL (0) gives 3, so both fakes apply, while old BOLD
            // (1) with a new BOLD (1) gives 0 and nothing is faked.
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                // A negative horizontal skew slants the glyphs to the right, which stands in for
                // the missing italic face.
                paint.setTextSkewX(-0.25f);
            }

            // Runs last because the old style has to be read from the paint before it is replaced.
            paint.setTypeface(tf);
        }
    }
}
