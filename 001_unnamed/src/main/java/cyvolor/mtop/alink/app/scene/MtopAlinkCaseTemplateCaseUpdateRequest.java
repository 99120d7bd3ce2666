/*
 * Bean for the template case update call preset in API_NAME, with both flags true by default. It
 * has the same parameters as the template case add request (creator, sceneGroup, requestContext,
 * name, state, jsonValues, templateId, processMethod) plus an id that picks the case to change.
 * Every field stays null until set, and the accessors only store and return values, so the class
 * enforces neither required fields nor formats.
 */
package cyvolor.mtop.alink.app.scene;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseTemplateCaseUpdateRequest implements IMTopRequest {

	// 接口名
	private String API_NAME = "mtop.alink.case.template.case.update";

	// 版本号
	private String VERSION = "1.0";

	// 是否需要ecode
	private boolean NEED_ECODE = true;

	// 是否需要session
	private boolean NEED_SESSION = true;

	// 创建者
	private String creator = null;

	// 场景分组
	private String sceneGroup = null;

	// 请求上下文
	private String requestContext = null;

	// 名称
	private String name = null;

	// 编号
	private String id = null;

	// 状态
	private String state = null;

	// JSON值
	private String jsonValues = null;

	// 模板id
	private String templateId = null;

	// 操作方法
	private String processMethod = null;

	public String getAPI_NAME() {
		return API_NAME;
	}

	/**
	 * The call name can be changed per instance, and the other request objects are not affected.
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

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getSceneGroup() {
		return sceneGroup;
	}

	/**
	 * sceneGroup is an opaque string with no check against known groups.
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

	public String getName() {
		return name;
	}

	/**
	 * name is stored as given; empty strings and null are both accepted.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		// id is a string, and no numeric range or existence check happens here.
		this.id = id;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		// state stays a string, so no conversion to a boolean or enum takes place.
		this.state = state;
	}

	public String getJsonValues() {
		return jsonValues;
	}

	public void setJsonValues(String jsonValues) {
		// jsonValues is not parsed or checked for valid JSON, so any text passes through as is.
		this.jsonValues = jsonValues;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		// templateId is stored without any lookup.
		this.templateId = templateId;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		// processMethod accepts any text, null included.
		this.processMethod = processMethod;
	}

}
