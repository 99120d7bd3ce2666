package unnamed;

/**
 * 已配置好的生物信息，包含生物的 MAC地址，IP地址，及生物模块型号
 */
@Deprecated
public class DeviceInfo {
	private String mac;
	private String moduleIp;
	private String mid;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getModuleIP() {
		return moduleIp;
	}

	public void setModuleIP(String ip) {
		this.moduleIp = ip;
	}

	/**
	 * 设置模块型号
	 */
	public void setMid(String mid) {
		this.mid = mid;
	}

	/**
	 * 获取模块型号
	 */
	public String getMid() {
		return mid;
	}

    // Identity fields of the app and device, formerly a second file of this name.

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
     * Public, since callers also build plain instances for the configured-device fields;
     * getInstance hands out the shared one.
     */
    public DeviceInfo() {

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
