// Stand-in for the hybrid container's page cache: only the members this project calls.
package android.taobao.windvane.cache;

import java.io.File;

public class WVCacheManager {
    private static final WVCacheManager INSTANCE = new WVCacheManager();

    public static WVCacheManager getInstance() {
        return INSTANCE;
    }

    /** The folder of cached pages ({@code image}: of cached images), made when missing. */
    public String getCacheDir(boolean image) {
        File dir = new File(System.getProperty("java.io.tmpdir"), image ? "wvcache/image" : "wvcache/page");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
