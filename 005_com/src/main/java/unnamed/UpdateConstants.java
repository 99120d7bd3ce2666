/*
 * String constants for update handling: update type names, an action identifier, source labels and
 * configuration key names.
 */
package unnamed;

public class UpdateConstants {
    /**
     * Final update type names, unlike the non-final fields from ACCS_SOURCE down.
     */
    public static final String DYNAMIC = "dynamic";
    public static final String HOTPATCH = "hotpatch";

    public static final String UPDATE_ACTION = "com.taobao.update.UpdateBroadcast";

    /**
     * Source labels, which stay reassignable because they are not final.
     */
    public static String ACCS_SOURCE = "accs";
    public static String MTOP_SOURCE = "mtop";
    public static String SCAN = "scan";
    public static String JS = "js";

    public static String UPDATE_CONFIG_GROUP = "android_update";

    /**
     * 检查更新的间隔，单位：小时
     */
    public static String UPDATE_CACHE_HOUR = "update_cache_hour";
    /**
     * 上次检查更新的时间
     */
    public static String PREVIOUS_UPDATE_TIME = "previous_update_time";

    public static String UPDATE_FROM = "update_from";
}
