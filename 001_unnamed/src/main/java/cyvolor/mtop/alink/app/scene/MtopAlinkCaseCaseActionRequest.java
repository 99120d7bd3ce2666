/*
 * Bean that carries the parameters for the case action call whose name and version are preset in
 * its fields. Both flags default to true and every parameter string defaults to null. The getters
 * and setters only read and write the fields, with no validation, so a caller must set
 * processMethod, sceneId, action and the rest before the request is used.
 */
package cyvolor.mtop.alink.app.scene;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseCaseActionRequest implements IMTopRequest {

	// 接口名
	private String API_NAME = "mtop.alink.case.case.action";

	// 版本号
	private String VERSION = "1.0";

	// 是否需要ecode
	private boolean NEED_ECODE = true;

	// 是否需要session
	private boolean NEED_SESSION = true;

	// 操作方法
	private String processMethod = null;

	// 请求上下文
	private String requestContext = null;

	// 场景编号
	private String sceneId = null;

	// 操作
	private String action = null;

	// 创建者
	private String creator = null;

	public String getAPI_NAME() {
		return API_NAME;
	}

	/**
	 * The parameter shadows the field, so the this. prefix is what makes the assignment reach the
	 * field.
	 */
	public void setAPI_NAME(String API_NAME) {
		this.API_NAME = API_NAME;
	}

	public String getVERSION() {
		return VERSION;
	}

	/**
	 * VERSION is per-instance and mutable, so changing it affects only this request object.
	 */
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

	public String getSceneId() {
		return sceneId;
	}

	/**
	 * Any string, null included, is stored as is; nothing here checks that the scene exists.
	 */
	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}

	public String getAction() {
		return action;
	}

	/**
	 * The action value is kept as free text; this class defines no set of allowed actions.
	 */
	public void setAction(String action) {
		this.action = action;
	}

	public String getCreator() {
		return creator;
	}

	/**
	 * Null is accepted, and the field then keeps its null default.
	 */
	public void setCreator(String creator) {
		this.creator = creator;
	}

}
