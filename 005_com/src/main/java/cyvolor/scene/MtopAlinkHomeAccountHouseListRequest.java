/*
 * Keeps the operation name, version, two flags and three string parameters for one request. Each
 * sits behind a getter and setter with no logic beyond assignment.
 */
package cyvolor.scene;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeAccountHouseListRequest implements IMTopRequest {

	/**
	 * This is a mutable per-instance operation name, initialised to the list operation.
	 */
	private String API_NAME = "mtop.alink.home.account.house.list";
	private String VERSION = "1.0";
	/**
	 * The flags start true and change only through their setters.
	 */
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	private String requestContext = null;

	/**
	 * personal is held as a String, not a boolean, so any text passes through unchecked. It stays
	 * null until set.
	 */
	private String personal = null;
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

	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getPersonal() {
		return personal;
	}

	public void setPersonal(String personal) {
		this.personal = personal;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

}
