package unnamed;

import android.os.Environment;

public class FirmwareCache {
    /**
     * Resolved once when the class loads; cleanAllDownload deletes this directory and everything
     * in it.
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/firmwarecache";
    public static boolean enabled = true;



}
