/*
 * Static helpers that parse a compact timestamp, keep one shared reference Date, shorten text with
 * an ellipsis, log a map's entries, and pull the first URL-like token out of free text. The only
 * state they share is relativeDate.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CommonUtil {
    /**
     * Shared by all callers. getRelativeDate creates it on first use and replaces it when asked.
     */
    public static Date relativeDate;

    public static Date getDateFromString(String dateStr) {
        Date date = null;
        // Expects fourteen digits running from year down to second. A new formatter per call
        // avoids sharing SimpleDateFormat, which is not thread-safe, and unparseable text falls
        // back to the current time instead of null.
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        try {
            date = format.parse(dateStr);
        } catch (ParseException e) {
            date = new Date();
        }
        return date;
    }

    public static Date getRelativeDate(boolean isNeedNew) {
        if (isNeedNew || relativeDate == null) {
            relativeDate = new Date();
        }
        return relativeDate;
    }

    /**
     * Cuts the text to length characters and adds "..." only when it is longer. For example,
     * "abcdef" with 3 gives "abc...", "abc" with 3 comes back unchanged, and null or empty input
     * gives "".
     */
    public static String getSubString(String targetStr, int length) {
        String newString = targetStr;
        if (TextUtils.isEmpty(targetStr)) {
            newString = "";
        } else if (targetStr.length() > length) {
            newString = targetStr.substring(0, length) + "...";
        }
        return newString;
    }

    public static <T, R> void printMap(Map<T, R> map) {
        if (map != null) {
            Set<Map.Entry<T, R>> set = map.entrySet();
            for (Map.Entry<T, R> entry : set) {
                ALog.i("CommonUtil", "key:" + entry.getKey() + " value:" + entry.getValue());
            }
        }
    }

    private static final String HTTP = "http";
    private static final String ALINK = "alink";

    public static String getUrl(final String urlString) {
        String url = null;

        // The do/while(false) lets every failed check break straight out and return null.
        do {
            if (TextUtils.isEmpty(urlString)) {
                break;
            }

            // find the position of URL
            int index = -1;
            index = urlString.indexOf(HTTP);
            if (index < 0) {
                // "alink" is searched only when "http" is absent, so an "http" later in the text
                // still wins over an earlier "alink".
                index = urlString.indexOf(ALINK);
            }
            if (index < 0) {
                break;
            }

            url = urlString.substring(index);
            if (TextUtils.isEmpty(url)) {
                url = null;
                break;
            }

            url = url.trim();
            if (TextUtils.isEmpty(url)) {
                url = null;
                break;
            }

            // find the first blank
            int blankIndex = url.indexOf(' ');
            if (blankIndex >= 0) {
                url = url.substring(0, blankIndex);
            }

            if (!URL.isValid(url)) {
                url = null;
            }
        } while (false);
        return url;
    }

}
