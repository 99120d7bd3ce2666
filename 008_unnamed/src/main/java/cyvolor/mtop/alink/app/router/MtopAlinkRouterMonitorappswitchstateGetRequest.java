/*
 * Carries the parameters for reading a monitoring app's switch state. The request names two
 * devices, a sub device and a main device, and is handed on as an IMTopRequest. Every parameter is
 * a null-initialised string stored as given.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 获取监控应用开关状态 请求Request
 */
public class MtopAlinkRouterMonitorappswitchstateGetRequest implements IMTopRequest{

	/**
	 * Mutable per object; changing it here affects no other request instance.
	 */
	private String API_NAME = "mtop.alink.router.monitorappswitchstate.get";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	// 子设备uuid
	private String subDevUuid = null;
	// 请求上下文
	private String requestContext = null;
	// 主设备的uuid
	private String mainDevUuid = null;
	// 处理方法
	private String processMethod = null;


	public String getAPI_NAME() {
		return API_NAME;
	}

	public void setAPI_NAME(String API_NAME) {
		this.API_NAME = API_NAME;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String VERSION) {
		this.VERSION = VERSION;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean NEED_ECODE) {
		this.NEED_ECODE = NEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean NEED_SESSION) {
		this.NEED_SESSION = NEED_SESSION;
	}


	public String getSubDevUuid() {
		return subDevUuid;
	}

	/**
	 * The sub-device and main-device uuids are independent fields that the code never relates or
	 * compares, so the caller has to set each one.
	 */
	public void setSubDevUuid(String subDevUuid) {
		this.subDevUuid = subDevUuid;
	}

	/**
	 * Implements IMTopRequest; returns the stored context unchanged.
	 */
	@Override
	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getMainDevUuid() {
		return mainDevUuid;
	}

	public void setMainDevUuid(String mainDevUuid) {
		this.mainDevUuid = mainDevUuid;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

}
