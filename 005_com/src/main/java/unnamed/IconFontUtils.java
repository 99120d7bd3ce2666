/*
 * Wraps a string, or the text of a string resource, in an afont tag naming the alink_iconfont face
 * and turns it into styled text through HtmlUtils.fromHtml.
 */
package unnamed;

import android.content.Context;
import android.text.Spanned;

public class IconFontUtils {

    public static Spanned formIconFont(Context context, int resourceId) {
        String text = "<afont face='alink_iconfont'>" + context.getString(resourceId) + "</afont>";
        return HtmlUtils.fromHtml(context, text);
    }

    public static Spanned formIconFont(Context context, String icon) {
        String text = "<afont face='alink_iconfont'>" + icon + "</afont>";
        return HtmlUtils.fromHtml(context, text);
    }
}
