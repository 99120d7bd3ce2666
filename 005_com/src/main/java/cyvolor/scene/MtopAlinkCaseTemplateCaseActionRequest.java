/*
 * Holds one request's operation name, version, two boolean flags and five string parameters. All
 * of them can be changed through setters that assign the argument directly.
 */
package cyvolor.scene;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseTemplateCaseActionRequest implements IMTopRequest {

	/**
	 * This is the default operation name. setAPI_NAME overwrites it for this instance, and
	 * getAPI_NAME then returns the new value.
	 */
	private String API_NAME = "mtop.alink.case.template.case.action";
	private String VERSION = "1.0";
	/**
	 * Both flags begin true.
	 */
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	/**
	 * The parameters begin null and nothing in this class fills them in, so each reads back as
	 * null until its setter is called. Passing null to a setter restores that state.
	 */
	private String creator = null;
	private String requestContext = null;
	private String switchKey = null;
	private String id = null;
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

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getSwitchKey() {
		return switchKey;
	}

	/**
	 * The switch key is stored as given, with no check of its content or length.
	 */
	public void setSwitchKey(String switchKey) {
		this.switchKey = switchKey;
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

}
