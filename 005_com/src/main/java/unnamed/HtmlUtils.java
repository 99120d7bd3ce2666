/*
 * Builds styled text from HTML with HtmlTagHandler handling afont and iconfont tags, while null or
 * empty input returns an empty SpannableStringBuilder without parsing.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

public final class HtmlUtils {

    /**
     *para text like this:
     * <afont Face="iconfont" size="60" color="#00FF00">&#57357;</afont>
     */
    public static Spanned fromHtml(Context context, String text) {
        Spanned result = null;
        do {
            if (TextUtils.isEmpty(text)) {
                result = new SpannableStringBuilder();
                break;
            }

            result = Html.fromHtml(text, null, new HtmlTagHandler(context));
        }while (false);

        return result;
    }
}
