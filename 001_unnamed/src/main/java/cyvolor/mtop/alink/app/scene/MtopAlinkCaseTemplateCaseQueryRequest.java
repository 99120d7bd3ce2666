/*
 * Bean for the template case query call preset in API_NAME, with both flags on by default. It
 * carries query criteria (deviceUuid, sceneGroup, type, templateId) plus requestContext and
 * processMethod, all strings that start as null. Its methods are plain accessors with no checks,
 * so any mix of criteria can be set or left null, and this class does not decide which are
 * required.
 */
package cyvolor.mtop.alink.app.scene;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseTemplateCaseQueryRequest implements IMTopRequest {

	// 接口名
	private String API_NAME = "mtop.alink.case.template.case.query";

	// 版本号
	private String VERSION = "1.0";

	// 是否需要ecode
	private boolean NEED_ECODE = true;

	// 是否需要session
	private boolean NEED_SESSION = true;

	// 设备uuid
	private String deviceUuid = null;

	// 场景分组
	private String sceneGroup = null;

	// 请求上下文
	private String requestContext = null;

	// 类型
	private String type = null;

	// 模板id
	private String templateId = null;

	// 操作方法
	private String processMethod = null;

	public String getAPI_NAME() {
		return API_NAME;
	}

	/**
	 * API_NAME is per-instance state, so this setter retargets only the current object.
	 */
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

	public String getDeviceUuid() {
		return deviceUuid;
	}

	/**
	 * deviceUuid is kept as an unchecked string, and null leaves it unset.
	 */
	public void setDeviceUuid(String deviceUuid) {
		this.deviceUuid = deviceUuid;
	}

	public String getSceneGroup() {
		return sceneGroup;
	}

	/**
	 * sceneGroup is stored as given and not matched against any list here.
	 */
	public void setSceneGroup(String sceneGroup) {
		this.sceneGroup = sceneGroup;
	}

	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getType() {
		return type;
	}

	/**
	 * type is free text; this class defines no set of allowed type values.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getTemplateId() {
		return templateId;
	}

	/**
	 * templateId is stored unchanged and is not looked up or validated.
	 */
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	/**
	 * Accepts null, which keeps the default.
	 */
	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

}
