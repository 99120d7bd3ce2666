/*
 * Bean that holds the parameters for the template case action call preset in API_NAME and VERSION,
 * with both flags on by default. It carries creator, requestContext, switchKey, id and
 * processMethod as strings, all null until set. The methods are plain accessors with no checks or
 * side effects, so callers fill in the fields in any order before the request is used.
 */
package cyvolor.mtop.alink.app.scene;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseTemplateCaseActionRequest implements IMTopRequest {

	// 接口名
	private String API_NAME = "mtop.alink.case.template.case.action";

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

	// 开关键
	private String switchKey = null;

	// 编号
	private String id = null;

	// 操作方法
	private String processMethod = null;

	public String getAPI_NAME() {
		return API_NAME;
	}

	/**
	 * Changes the call name for this instance only; the default comes from the field initializer.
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

	/**
	 * Setting this to false changes only the value the getter returns; this class attaches no
	 * other behaviour to the flag.
	 */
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
	 * switchKey is stored unchecked as a raw string, and null stays null.
	 */
	public void setSwitchKey(String switchKey) {
		this.switchKey = switchKey;
	}

	public String getId() {
		return id;
	}

	/**
	 * id is a string rather than a number, so no numeric range or parsing applies here.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	/**
	 * processMethod accepts any text; this class defines no set of allowed values.
	 */
	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

}
