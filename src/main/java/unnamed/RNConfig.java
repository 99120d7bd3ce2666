package unnamed;

import com.aliyun.alink.AConfigure;

/** The older React Native container's settings: this app's version and H5 environment, https bundles, no debugging. */
public class RNConfig {
    public static boolean debuggable = false;
    public static boolean useHttp = false;
    public static String appVersion = AConfigure.getAppVersion();

    public static String getH5Env() {
        return AConfigure.getH5Env();
    }
}
