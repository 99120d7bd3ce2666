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
}
