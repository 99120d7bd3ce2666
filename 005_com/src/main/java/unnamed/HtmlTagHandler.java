/*
 * Adds font styling to text built by Html.fromHtml for afont and iconfont tags. An opening tag
 * copies its face, size and color attributes out of the parser's private fields into a zero-length
 * marker span at the current end of the output. The closing tag takes the latest marker, removes
 * it, and styles all text appended since with a typeface, a color and a pixel size. Families
 * registered in TypefaceManager are used as their exact Typeface.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.TypefaceSpan;

import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.auikit.atopbar.SpannedBuilder;

import java.lang.reflect.Field;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {
    private Context context = null;

    HtmlTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The do/while(false) lets break jump to the end; an empty tag, or any name other than
        // afont or iconfont in any letter case, is left untouched.
        do {
            if (TextUtils.isEmpty(tag)) {
                break;
            }

            if ("afont".equalsIgnoreCase(tag) || "iconfont".equalsIgnoreCase(tag)) {
                if (opening) {
                    String face = getAttribute(xmlReader, "face", null);
                    String size = getAttribute(xmlReader, "size", null);
                    String color = getAttribute(xmlReader, "color", null);
                    // Absent attributes stay null, and each null one later skips its part of the
                    // styling.
                    applySpan(output, new FontAttributes(face, size, color));
                } else {
                    applyStyle(context, output);
                }
            }
        } while (false);
    }

    private static void applySpan(Editable output, Object mark) {
        int len = output.length();
        // A zero-length SPAN_MARK_MARK span stays at this offset while the tag's content is
        // appended after it, so the closing tag can read where that content began.
        output.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK);
    }

    private static void applyStyle(Context context, Editable output) {
        do {
            // Example: with "ab" already output, the opening tag marks offset 2; after the content
            // "X" the closing tag sees len 3, so every style covers [2, 3).
            int len = output.length();
            Object span = findSpan(output, FontAttributes.class);
            int where = output.getSpanStart(span);
            output.removeSpan(span);

            FontAttributes fa = null;
            try {
                fa = (FontAttributes) span;
            } catch (Exception e) {
            }

            // A missing marker gives a negative start, and a tag with no content gives where ==
            // len; both skip all styling, though the marker has already been removed.
            if (where < 0 || where == len || null == fa) {
                break;
            }

            TypefaceSpan typefaceSpan = null;
            if (null != fa.face && fa.face.trim().length() > 0) {
                if (TypefaceManager.isInstalled(fa.face)) {
                    // A registered family is applied as its own Typeface; any other face is handed
                    // to TypefaceSpan as a family name.
                    typefaceSpan = new SpannedBuilder.CustomTypefaceSpan(fa.face, TypefaceManager.getTypeface(fa.face));
                } else {
                    typefaceSpan = new TypefaceSpan(fa.face);
                }

                // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking this
                // style.
                output.setSpan(typefaceSpan, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (null != fa.color && fa.color.trim().length() > 0) {
                fa.color = fa.color.trim();
                // "@name" looks up a color resource of that name in the android system package,
                // for example "@black"; an unknown name gives id 0 and no color is set.
                if (fa.color.startsWith("@")) {
                    Resources r = Resources.getSystem();
                    String name = fa.color.substring(1);
                    int colorId = r.getIdentifier(name, "color", "android");
                    if (colorId != 0) {
                        ColorStateList colors = r.getColorStateList(colorId);
                        TextAppearanceSpan textSpan = new TextAppearanceSpan(null, 0, 0, colors, null);
                        output.setSpan(textSpan
                                , where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    // A malformed color is ignored and the rest of this tag's styling still applies.
                    // Opaque white parses to -1 and is applied like any other color.
                    try {
                        int color = Color.parseColor(fa.color);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                        output.setSpan(colorSpan
                                , where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (IllegalArgumentException e) {
                    }
                }
            }

            if (null != fa.size && fa.size.trim().length() > 0) {
                AbsoluteSizeSpan sizeSpan = null;
                try {
                    // The size is parsed as a float, for example "60", passed through
                    // DisplayUtils.convertDp2Px and truncated to whole pixels; a non-numeric size
                    // skips only this span.
                    int pixel = (int) DisplayUtils.convertDp2Px(context, Float.parseFloat(fa.size));
                    sizeSpan = new AbsoluteSizeSpan(pixel, false);
                } catch (Exception e) {
                }

                if (null != sizeSpan) {
                    output.setSpan(sizeSpan, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } while (false);
    }

    /**
     * Walks from last to first and stops at the first marked span found, so the latest marked span
     * in the array is returned; nested tags therefore pair with the inner mark first.
     */
    private static Object findSpan(Editable text, Class kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);

        Object obj = null;
        for (int i = objs != null ? objs.length-1 : -1; i >= 0; i--) {
            if (Spannable.SPAN_MARK_MARK == text.getSpanFlags(objs[i])) {
                obj = objs[i];
                break;
            }
        }
        return obj;
    }

    // Reads the attribute through the internals of the SAX parser used by Html.fromHtml
    private static String getAttribute(XMLReader xmlReader, String attr, String def) {
        String val = def;
        do {
            if (null == xmlReader || TextUtils.isEmpty(attr)) {
                break;
            }

            try {
                // Relies on private field names of the parser's classes; any lookup or cast
                // failure lands in the catch, which returns null rather than def.
                Field newElementField = xmlReader.getClass().getDeclaredField("theNewElement");
                newElementField.setAccessible(true);
                Object newElement = newElementField.get(xmlReader);

                Field atts = newElement.getClass().getDeclaredField("theAtts");
                atts.setAccessible(true);
                Object attributes = atts.get(newElement);

                /* data */
                Field data = attributes.getClass().getDeclaredField("data");
                data.setAccessible(true);
                String[] strings = (String[]) data.get(attributes);

                /* length */
                Field length = attributes.getClass().getDeclaredField("length");
                length.setAccessible(true);
                int len = (Integer) length.get(attributes);

                // Each attribute takes five consecutive strings in data, its name at offset 1 and
                // its value at offset 4; matching is case-sensitive and a repeated name keeps the
                // last value.
                for (int i = 0; i < len; i++) {
                    if (attr.equals(strings[(i * 5 + 1)])) {
                        val = strings[(i * 5 + 4)];
                    }
                }
            } catch (Exception e) {
                val = null;
                ALog.e("AHtmlTagHandler", "handleTag()", e);
            }
        } while (false);

        return val;
    }

    /**
     * Raw attribute strings carried by the marker span from the opening tag to the closing tag;
     * they are parsed only when the closing tag applies them.
     */
    static
    class FontAttributes {
        public String face;
        public String size;
        public String color;

        public FontAttributes(String face, String size, String color) {
            this.face = null;
            this.size = null;
            this.color = null;

            this.face = face;
            this.size = size;
            this.color = color;
        }
    }
}
