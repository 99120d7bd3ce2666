package unnamed;

/** Settings of the object storage client; getDefaultConf() is the shared one. */
public class OssConfig {
    private static final OssConfig DEFAULT = new OssConfig();
    private volatile boolean enableHTTPDNS;

    public static OssConfig getDefaultConf() {
        return DEFAULT;
    }

    /** Whether hosts are resolved through HTTP DNS instead of the system resolver. */
    public void setEnableHTTPDNS(boolean enable) {
        enableHTTPDNS = enable;
    }
}
