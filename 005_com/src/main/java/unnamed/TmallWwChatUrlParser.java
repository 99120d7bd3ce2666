/*
 * Extracts the target user name from a chat-dialog URL. The URL must start with one of four fixed
 * prefixes, and its to_user query value is Base64-decoded and read as GBK text.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class TmallWwChatUrlParser {
    private static final String[] hostPrefixes = new String[] {
            "http://im.waptest.taobao.com/ww/ad_ww_dialog.htm",
            "http://im.m.taobao.com/ww/ad_ww_dialog.htm",
            "http://im.wapa.taobao.com/ww/ad_ww_dialog.htm",
            "http://im.waptest.taobao.com/ww/ad_ww_dialog.htm" };

    public String getToUser(String originalUrl) {
        // A URL outside the prefixes, a missing to_user parameter or an unsupported charset yields
        // an empty string, never null.
        if (!originalUrl.startsWith(hostPrefixes[0])
                && !originalUrl.startsWith(hostPrefixes[1])
                && !originalUrl.startsWith(hostPrefixes[2])
                && !originalUrl.startsWith(hostPrefixes[3])) {
            return "";
        }

        Uri originalUri = Uri.parse(originalUrl);
        String encodedUsername = originalUri.getQueryParameter("to_user");
        if (encodedUsername == null) {
            return "";
        }

        try {
            return new String(Base64.decode(encodedUsername, Base64.DEFAULT),
                    "GBK");
        } catch (UnsupportedEncodingException e) {
            LogUploader2.warn("TmallWwChatOverrideHandler", e);
            return "";
        }
    }
}
