/*
 * Holds one service-detail request's operation name, version, two flags and four string
 * parameters. Each is exposed through a getter and setter that perform plain assignment with no
 * validation.
 */
package cyvolor.scene;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeServiceDetailRequest implements IMTopRequest {

	/**
	 * This name is only a starting value, because the field is neither static nor final and
	 * setAPI_NAME replaces it per instance.
	 */
	private String API_NAME = "mtop.alink.home.service.detail";
	private String VERSION = "1.0";
	/**
	 * The flags default to true.
	 */
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	/**
	 * The parameters start null, so a getter for any field not yet set returns null.
	 */
	private String requestContext = null;
	private String groupId = null;
	private String sceneId = null;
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

	public String getSceneId() {
		return sceneId;
	}

	/**
	 * sceneId is kept as a string; no numeric parsing or range check happens here.
	 */
	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

}
