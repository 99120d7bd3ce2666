/*
 * Builds the parameter set for adding an application entry to a plan, identified by auid and
 * planId, with its name, url, appType and safeType. Every parameter is a nullable String stored
 * exactly as passed, so formatting and validation are left to the caller or the receiving side.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkRouterChildplanApplicationAddRequest implements IMTopRequest {
	private String API_NAME = "mtop.alink.router.childplan.application.add";
	private String VERSION = "1.0";
	/**
	 * NEED_ECODE and NEED_SESSION start true and change only through their setters. The isNEED_
	 * prefix follows the JavaBeans naming for boolean getters.
	 */
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	private String auid = null;
	private String requestContext = null;
	private String appType = null;
	private String name = null;
	private String planId = null;
	private String processMethod = null;
	private String safeType = null;
	/**
	 * The url is held as raw text with no encoding or syntax check, so an empty string and null
	 * remain distinct values.
	 */
	private String url = null;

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

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getSafeType() {
		return safeType;
	}

	public void setSafeType(String safeType) {
		this.safeType = safeType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
