package unnamed;

import android.text.TextUtils;

public class VersionUtils {

    public static boolean compare(String current, String namedVersion) {
        boolean isBigger = true;
        if (!TextUtils.isEmpty(namedVersion)) {
            isBigger = false;
            if (!TextUtils.isEmpty(current)) {
                String s = current;
                if (s.endsWith("-debug")) {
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
                    if (Integer.parseInt(sv[i]) > Integer.parseInt(ev[i])) {
                        isBigger = true;
                        break;
                    } else if (Integer.parseInt(sv[i]) < Integer.parseInt(ev[i])) {
                        isBigger = false;
                        break;
                    }
                }
            }
        }
        return isBigger;
    }

}
