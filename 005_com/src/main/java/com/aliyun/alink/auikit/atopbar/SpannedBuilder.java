/*
 * Wraps a SpannableString and applies spans to it through chained setSpan calls; build returns
 * that same Spannable. setIconSpan covers a range with a CustomTypefaceSpan that draws with the
 * icon typeface held in a static field, so setIconFontTypeface has to be given a non-null Typeface
 * before icon spans are rendered or measured.
 */
package com.aliyun.alink.auikit.atopbar;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

@SuppressWarnings("unused")
public class SpannedBuilder {

    private Spannable spannable;

    public SpannedBuilder(String text) {
        init(text);
    }

    /**
     * Replaces the wrapped text, so spans set before this call are dropped.
     */
    public void init(String text) {
        spannable = new SpannableString(text);
    }

    public int length() {
        return spannable.length();
    }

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
        // The family name goes only to the TypefaceSpan constructor; drawing and measuring use the
        // stored typeface through the overrides below.
        CustomTypefaceSpan span = new CustomTypefaceSpan("monospace", getIconFontTypeface());
        return setSpan(span, start, end, flags);
    }

    /**
     * Returns the live object, so setSpan calls made later still change what was returned.
     */
    public Spanned build() {
        return spannable;
    }

    public void setup(TextView textView) {
        textView.setText(build());
    }

    public static Typeface getIconFontTypeface() {
        return SpannedBuilder.iconFontTypeface;
    }

    public static void setIconFontTypeface(Typeface iconFontTypeface) {
        SpannedBuilder.iconFontTypeface = iconFontTypeface;
    }

    /**
     * Shared by all builders in the process.
     */
    private static Typeface iconFontTypeface;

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

        private static void applyTypeface(Paint paint, Typeface typeface) {
            Typeface paintTypeface = paint.getTypeface();
            // Keeps the styles the paint asks for that the icon typeface lacks: paint bold+italic
            // (3) with a bold typeface (1) gives 3 & ~1 = 2, so only italic is faked.
            int fakeStyle = (paintTypeface == null ? 0 : paintTypeface.getStyle()) & ~typeface.getStyle();
            if ((fakeStyle & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }
            if ((fakeStyle & Typeface.ITALIC) != 0) {
                // Skews the glyphs to imitate italic, since the typeface itself has no italic
                // style.
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(typeface);
        }
    }
}
