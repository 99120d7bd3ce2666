/*
 * Holds the arguments of a child surfing plan update call, named by the API_NAME string, in
 * mutable fields that are read back through getters once the object is used as an IMTopRequest.
 * Compared with the timing-state request it carries surfingTime instead of a timing state and has
 * no device uuid. Values are neither checked nor converted, so unset fields stay null.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 孩子上网计划更新 请求Request
 */
public class MtopAlinkRouterChildplanUpdateRequest implements IMTopRequest{

	private String API_NAME = "mtop.alink.router.childplan.update";
	/**
	 * The version and API name can be replaced per object, so they must still hold the intended
	 * values when the request is read.
	 */
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	private String auid = null;
	// 请求上下文
	private String requestContext = null;
	// 孩子上网计划ID
	private String planId = null;
	// 处理方法
	private String processMethod = null;
	// 上网时间
	private String surfingTime = null;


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


	public String getAuid() {
		return auid;
	}

	public void setAuid(String auid) {
		this.auid = auid;
	}

	/**
	 * Implements the IMTopRequest accessor; null if no context was set.
	 */
	@Override
	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getPlanId() {
		return planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

	public String getSurfingTime() {
		return surfingTime;
	}

	/**
	 * The time is kept as a raw string; no format is parsed or checked here.
	 */
	public void setSurfingTime(String surfingTime) {
		this.surfingTime = surfingTime;
	}

}
