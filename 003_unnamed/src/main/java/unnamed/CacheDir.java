/*
 * Records the app cache directory path, with a trailing slash, for other classes to build file
 * paths from.
 */
package unnamed;

import android.content.Context;

public class CacheDir
{
  public static String cacheDir;

  public static void init(Context context)
  {
    if (context != null)
      cacheDir = context.getCacheDir().getAbsolutePath() + "/";
  }
}
