/*
 * Holds the parameters for creating a plan for the device given by uuid, with auid and a
 * surfingTime value. The fields are independent: they can be set in any order and are read back
 * unchanged, and no method derives one value from another.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkRouterChildplanCreateRequest implements IMTopRequest {
	private String API_NAME = "mtop.alink.router.childplan.create";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	/**
	 * Both flags start true for every new instance.
	 */
	private boolean NEED_SESSION = true;
	private String auid = null;
	private String requestContext = null;
	private String processMethod = null;
	private String uuid = null;
	/**
	 * surfingTime is passed through as written, with no parsing, so a malformed value reaches the
	 * request untouched.
	 */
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

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getSurfingTime() {
		return surfingTime;
	}

	public void setSurfingTime(String surfingTime) {
		this.surfingTime = surfingTime;
	}
}
