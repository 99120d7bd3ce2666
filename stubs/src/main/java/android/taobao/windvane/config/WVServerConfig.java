// Stand-in for the WindVane hybrid web SDK: only the members this project calls.
package android.taobao.windvane.config;

public class WVServerConfig {
    /** Whether web resources may be served from the local cache. */
    public static boolean CACHE = true;
}
