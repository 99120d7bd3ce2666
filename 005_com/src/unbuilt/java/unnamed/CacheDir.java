/*
 * Stores the app cache directory path ending in a slash; a null context leaves it unchanged.
 */
package unnamed;

import android.content.Context;

public class CacheDir {
	public static String cacheDirPath;

	public static void init(Context context) {
		if (context != null) {			
			String path = context.getCacheDir().getAbsolutePath() + "/";
			CacheDir.cacheDirPath = path;
		}
	}
}
