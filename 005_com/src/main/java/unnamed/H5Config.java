package unnamed;

/**
 * H5
 */
public class H5Config {
    /**
     * 是否调试开发
     */
    public static boolean debugEnabled = false;
    /**
     * H5服务器地址
     */
    public static String h5Base = "";
    /**
     * H5环境, 默认release
     */
    public static String h5Env = "release";
    /**
     * App version handed to H5 pages
     */
    public static String appVersion;

    /**
     * Returns the shared static value, which is "release" until reassigned.
     */
    public static String getH5Env() {
        return h5Env;
    }
}
