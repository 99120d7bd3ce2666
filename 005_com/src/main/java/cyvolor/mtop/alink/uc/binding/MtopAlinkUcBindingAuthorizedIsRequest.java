/*
 * Holds the parameters of a request to the endpoint in API_NAME with the same fields and defaults
 * as MtopAlinkUcBindingAuthorizeCancelRequest; only the API_NAME value differs. Each field has a
 * getter and setter pair that reads or replaces it without checks. A caller sets authToken, udid
 * and processMethod before passing the instance on as an IMTopRequest.
 */
package cyvolor.mtop.alink.uc.binding;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkUcBindingAuthorizedIsRequest implements IMTopRequest {
	private String API_NAME="mtop.alink.uc.binding.authorized.is";
	private String VERSION="1.0";
	private boolean NEED_ECODE=true;
	private boolean NEED_SESSION=true;
	private String requestContext=null;
	/**
	 * These three payload fields start null, and each setter accepts null and stores it as given.
	 */
	private String authToken=null;
	private String udid=null;
	private String processMethod=null;
	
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

	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

}
