/*
 * Text shadow node for icon-font glyphs. Each node starts with the shared font family, opaque
 * black colour and no font scaling. The iconFont prop parses HTML into plain text, so character
 * references become the characters they name.
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;

import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.text.ReactTextShadowNode;

import javax.annotation.Nullable;

public class IconFontShadowNode extends ReactTextShadowNode {

    /**
     * Shared by every node; changing it affects only nodes constructed afterwards.
     */
    private static String fontFamily = "alink";

    public static void setFontFamilyForIconFont(String family){
        fontFamily = family;
    }

    public IconFontShadowNode(){
        setFontFamily(fontFamily);
        setColor(0xff000000);
        setAllowFontScaling(false);
    }

    @ReactProp(name = "iconFont")
    public void setIconFont(@Nullable String html){
        // A null or empty prop leaves the current text unchanged.
        if (!TextUtils.isEmpty(html)) {
            setText(Html.fromHtml(html).toString());
        }
    }
}
