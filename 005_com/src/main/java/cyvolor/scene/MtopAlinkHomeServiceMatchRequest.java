/*
 * Holds one service-match request's operation name, version, two flags and four string parameters.
 * A getter and setter pair reads or overwrites each one without further logic.
 */
package cyvolor.scene;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeServiceMatchRequest implements IMTopRequest {

	/**
	 * The default operation name is held per instance and can be swapped through setAPI_NAME.
	 */
	private String API_NAME = "mtop.alink.home.service.match";
	private String VERSION = "1.0";
	/**
	 * Both flags begin true.
	 */
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	/**
	 * Each parameter is null until its setter is called.
	 */
	private String requestContext = null;
	private String groupId = null;
	private String templateId = null;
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

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getTemplateId() {
		return templateId;
	}

	/**
	 * templateId is stored exactly as passed, with no format or existence check.
	 */
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

}
