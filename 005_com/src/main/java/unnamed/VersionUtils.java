/*
 * Decides whether current is at least namedVersion. It drops any "-debug" suffix, then compares up
 * to three dot-separated numeric parts.
 */
package unnamed;

import android.text.TextUtils;

public class VersionUtils {

    public static boolean compare(String current, String namedVersion) {
        boolean isBigger = true;
        // An empty namedVersion returns true; an empty current with a non-empty namedVersion
        // returns false.
        if (!TextUtils.isEmpty(namedVersion)) {
            isBigger = false;
            if (!TextUtils.isEmpty(current)) {
                String s = current;
                if (s.endsWith("-debug")) {
                    // 6 is the length of "-debug", so "1.2-debug" becomes "1.2".
                    s = s.substring(0, s.length() - 6);
                }
                String e = namedVersion;
                if (e.endsWith("-debug")) {
                    e = e.substring(0, e.length() - 6);
                }

                String sv[] = s.split("\\.");
                String ev[] = e.split("\\.");

                // equal versions count as not smaller
                isBigger = true;
                //compare the first three version parts
                for (int i = 0; i < 3; i++) {
                    // Missing parts count as 0, so "1.2" against "1.2.0" returns true. Parts after
                    // the third are ignored, and a non-numeric part throws NumberFormatException.
                    // Example: 1.10.0 against 1.9.5 finds 10 > 9 and returns true.
                    int a = i < sv.length ? Integer.parseInt(sv[i]) : 0;
                    int b = i < ev.length ? Integer.parseInt(ev[i]) : 0;
                    if (a > b) {
                        isBigger = true;
                        break;
                    } else if (a < b) {
                        isBigger = false;
                        break;
                    }
                }
            }
        }
        return isBigger;
    }

}
