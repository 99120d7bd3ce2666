/*
 * Decides whether a current version is at least a target version by comparing their first three
 * dot-separated numbers in order.
 */
package unnamed;

import android.text.TextUtils;

public class VersionComparator {
    public static boolean compare(String currentVersion, String targetVersion) {
        boolean rslt = true;
        // An empty target accepts any current version; an empty current fails any non-empty
        // target.
        if (TextUtils.isEmpty(targetVersion)) {
            rslt = true;
        } else {
            if (TextUtils.isEmpty(currentVersion)) {
                rslt = false;
            } else {
                // A "-debug" suffix, six characters long, is dropped so that debug builds compare
                // like release builds.
                if(currentVersion.endsWith("-debug")) {
                    currentVersion = currentVersion.substring(0, currentVersion.length() - 6);
                }
                if(targetVersion.endsWith("-debug")) {
                    targetVersion = targetVersion.substring(0, targetVersion.length() - 6);
                }
                String[] arrayA = currentVersion.split("\\.");
                String[] arrayB = targetVersion.split("\\.");
                // The first part that differs decides: "1.2.10" against "1.2.9" breaks at index 2
                // with true, and equal versions stay true. Each version needs at least three
                // numeric parts, or parsing or indexing throws.
                for (int index = 0; index < 3; index++) {
                    if (Integer.parseInt(arrayA[index]) > Integer
                            .parseInt(arrayB[index])) {
                        break;
                    } else if (Integer.parseInt(arrayA[index]) < Integer
                            .parseInt(arrayB[index])) {
                        rslt = false;
                        break;
                    }
                }
            }
        }
        return rslt;
    }

}
