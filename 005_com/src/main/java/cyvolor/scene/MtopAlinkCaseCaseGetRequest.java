/*
 * Carries the settings of one request: an operation name, a version, two flags and four string
 * parameters. Each is exposed through a plain getter and setter with no checks.
 */
package cyvolor.scene;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseCaseGetRequest implements IMTopRequest {

	/**
	 * This starts as the get operation's name, but the field is not final, so setAPI_NAME can
	 * replace it on this instance.
	 */
	private String API_NAME = "mtop.alink.case.case.get";
	private String VERSION = "1.0";
	/**
	 * Both flags start true, and their setters can clear them per object.
	 */
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	/**
	 * The four parameters default to null, so each getter returns null until its setter runs;
	 * passing null to a setter returns the field to that state.
	 */
	private String id = null;
	private String processMethod = null;
	private String requestContext = null;
	private String creator = null;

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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

}
