// Stand-in for the old HTTP API request layer's settings: only the members this project calls.
package android.taobao.common;

/** The global settings the request layer signs requests with. */
public class SDKConfig {
    private static final SDKConfig INSTANCE = new SDKConfig();

    private volatile String globalTTID;
    private volatile String globalAppSecret;

    public static SDKConfig getInstance() {
        return INSTANCE;
    }

    public SDKConfig setGlobalTTID(String ttid) {
        this.globalTTID = ttid;
        return this;
    }

    public SDKConfig setGlobalAppSecret(String appSecret) {
        this.globalAppSecret = appSecret;
        return this;
    }
}
