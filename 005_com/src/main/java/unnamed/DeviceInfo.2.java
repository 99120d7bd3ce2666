package unnamed;

public class DeviceInfo {
    public static boolean enabled = true;

    /**
     * Every identity field starts null and is never written in this class, so callers must handle
     * null from each getter.
     */
    private String ttid;
    /**
     * 国际移动装置辨认码
     */
    private String imei;
    /**
     * 国际移动用户辨认码
     */
    private String imsi;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 应用标识
     */
    private String appKey;
    /**
     * 应用密钥
     */
    private String appSecret;
    /**
     * 应用标签
     */
    private String appTag;
    /**
     * 应用版本
     */
    private String appVersion;

    private static DeviceInfo instance = null;

    // 单例化
    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private DeviceInfo() {

    }

    /**
     * @return ttid
     */
    public String getTtid() {
        return ttid;
    }

    /**
     * @return imei
     */
    public String getImei() {
        return imei;
    }

    /**
     * @return imsi
     */
    public String getImsi() {
        return imsi;
    }

    /**
     * @return device ID
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return appKey
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * @return appSecret
     */
    public String getAppSecret() {
        return appSecret;
    }

    /**
     * @return app tag
     */
    public String getAppTag() {
        return appTag;
    }

    /**
     * @return app version
     */
    public String getAppVersion() {
        return appVersion;
    }
}
