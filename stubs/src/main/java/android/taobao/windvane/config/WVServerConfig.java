// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.config;

public class WVServerConfig {
    /** Whether web resources may be served from the local cache. */
    public static boolean CACHE = true;
}
