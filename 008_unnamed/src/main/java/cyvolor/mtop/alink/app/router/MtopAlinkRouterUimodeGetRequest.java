/*
 * Describes one request for a router's current UI mode, identified by the device uuid, and passes
 * it along as an IMTopRequest. Unlike the other router requests here, the device field is named
 * uuid rather than deviceUuid.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 获取路由器当前UI模式 请求Request
 */
public class MtopAlinkRouterUimodeGetRequest implements IMTopRequest{

	/**
	 * Instance field, so setAPI_NAME changes the name for this object only.
	 */
	private String API_NAME = "mtop.alink.router.uimode.get";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	// 请求上下文
	private String requestContext = null;
	// 处理方法
	private String processMethod = null;
	// 设备uuid
	private String uuid = null;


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


	/**
	 * Satisfies the IMTopRequest accessor; returns the stored context or null.
	 */
	@Override
	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

	public String getUuid() {
		return uuid;
	}

	/**
	 * Stored unchanged; callers used to deviceUuid on sibling requests must set this field
	 * instead.
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
