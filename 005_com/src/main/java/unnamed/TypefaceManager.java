/*
 * Static registry of Typefaces keyed by family name, trimmed and lowercased so that lookups ignore
 * case and surrounding spaces; HtmlTagHandler consults it for the face attribute. install refuses
 * a family that is already taken rather than replacing it, and setDefaultTypeface accepts only a
 * family that is already installed.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;

import java.util.HashMap;

public final class TypefaceManager {
    private static String defaultFamily = null;
    private static HashMap<String, Typeface> typefaces;

    public static boolean install(String family, Typeface face) {
        boolean result = false;
        family = null != family ? family.trim() : null;

        if (!TextUtils.isEmpty(family) && null != face) {
            if (null == typefaces) {
                typefaces = new HashMap<>();
            }

            // Example: after installing "Icon", installing " ICON " fails because both map to the
            // key "icon".
            if (typefaces.containsKey(family.toLowerCase())) {
                ALog.e("ATypefaceManager", "install(): the family '" + family + "' is already used");
                result = false;
            } else {
                typefaces.put(family.toLowerCase(), face);
                result = true;
            }
        } else {
            ALog.e("ATypefaceManager", "install(): bad parameter!!");
            result = false;
        }

        return result;
    }

    public static boolean isInstalled(String family) {
        family = null != family ? family.trim().toLowerCase() : null;
        boolean result = !TextUtils.isEmpty(family)
                && null != typefaces
                && typefaces.containsKey(family);
        return result;
    }

    public static Typeface getTypeface(String family) {
        Typeface typeface = null;

        family = null != family ? family.trim() : null;
        do {
            if (TextUtils.isEmpty(family) || null == typefaces || !typefaces.containsKey(family.toLowerCase())) {
                break;
            }

            typeface = typefaces.get(family.toLowerCase());
        } while (false);

        return typeface;
    }

    public static boolean setDefaultTypeface(String family) {
        boolean result = false;

        if (isInstalled(family)) {
            // The name is stored as given, untrimmed; getDefaultTypeface normalizes it again
            // through getTypeface, so " Icon " still resolves.
            defaultFamily = family;
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public static Typeface getDefaultTypeface() {
        // Returns null until a default family has been set.
        return !TextUtils.isEmpty(defaultFamily) ? getTypeface(defaultFamily) : null;
    }
}
