/*
 * Holds the parameters for one call to the API named in API_NAME, which updates a child surfing
 * plan's timing switch. The caller fills the plan, device and state fields through setters, and
 * the object is then used as an IMTopRequest. All data sits in plain mutable instance fields with
 * no checks, so each getter returns exactly what its setter stored, or null if the setter was
 * never called.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 孩子上网计划定时开关设置 请求Request
 */
public class MtopAlinkRouterChildplanTimingstateUpdateRequest implements IMTopRequest{

	/**
	 * API name, version and both flags are per-instance fields, not constants, so their setters
	 * change the target only for this one object.
	 */
	private String API_NAME = "mtop.alink.router.childplan.timingstate.update";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	// 定时开关状态
	private String timingState = null;
	/**
	 * Kept as an opaque string and passed through unchanged; like every parameter here it stays
	 * null until its setter runs.
	 */
	private String auid = null;
	// 请求上下文
	private String requestContext = null;
	// 孩子上网计划ID
	private String planId = null;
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


	public String getTimingState() {
		return timingState;
	}

	public void setTimingState(String timingState) {
		this.timingState = timingState;
	}

	public String getAuid() {
		return auid;
	}

	public void setAuid(String auid) {
		this.auid = auid;
	}

	/**
	 * This is the only accessor marked as overriding IMTopRequest. It returns the value last given
	 * to setRequestContext, or null.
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

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
