/*
 * Bean for the template case get call preset in API_NAME, with both flags true by default. It
 * holds creator, requestContext, id and processMethod as strings that stay null until set. The
 * accessors only store and return values, with no validation or copying, so a caller sets the id
 * of the case to fetch, plus any other parameters, before the request is used.
 */
package cyvolor.mtop.alink.app.scene;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseTemplateCaseGetRequest implements IMTopRequest {

	// 接口名
	private String API_NAME = "mtop.alink.case.template.case.get";

	// 版本号
	private String VERSION = "1.0";

	// 是否需要ecode
	private boolean NEED_ECODE = true;

	// 是否需要session
	private boolean NEED_SESSION = true;

	// 创建者
	private String creator = null;

	// 请求上下文
	private String requestContext = null;

	// 编号
	private String id = null;

	// 操作方法
	private String processMethod = null;

	public String getAPI_NAME() {
		return API_NAME;
	}

	/**
	 * Only this instance's call name changes; the default stays in the field initializer.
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

	/**
	 * creator is stored as given, and null is accepted.
	 */
	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getId() {
		return id;
	}

	/**
	 * id is a string, so no numeric parsing or range check takes place here.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	/**
	 * processMethod is free text with no allowed set defined in this class.
	 */
	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

}
