/*
 * Keeps one lazily created, process-wide instance that carries client identifiers (ttid, IMEI,
 * IMSI, device id) and the app key, secret, tag and version, which are read through getters; the
 * static enabled flag is a separate public switch.
 */
package unnamed;

/**
 * 用户客户端信息
 */
@SuppressWarnings("unused")
public class ClientInfo2 {

    public static boolean enabled = true;

    private static ClientInfo2 instance = null;
    //ttid
    private String ttid;
    //imei
    private String imei;
    //imsi
    private String imsi;
    //设备id
    private String deviceId;
    private String appKey;
    private String appSecret;
    private String appTag;
    private String appVersion;

    private ClientInfo2() {

    }

    /**
     * Synchronized so two threads making the first call cannot each create an instance; afterwards
     * every call returns the same object.
     */
    public static synchronized ClientInfo2 getInstance() {
        if (instance == null) {
            instance = new ClientInfo2();
        }

        return instance;
    }

    public String getTtid() {
        return ttid;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppTag() {
        return appTag;
    }

    /**
     * 返回app的版本
     *
     * @return    app版本号
     */
    public String getAppVersion() {
        return appVersion;
    }
}
