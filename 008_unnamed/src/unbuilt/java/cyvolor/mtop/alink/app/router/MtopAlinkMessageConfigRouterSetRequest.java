/*
 * Holds the parameters for setting a message configuration entry. It is the set counterpart of the
 * get request, with the same uuid, push_type and processMethod fields plus push_disable. Every
 * value is a String passed through unchanged.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMessageConfigRouterSetRequest implements IMTopRequest {
	private String API_NAME = "mtop.alink.message.config.router.set";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	private String push_type = null;
	private String requestContext = null;
	/**
	 * push_disable is a String rather than a boolean, so whatever text the caller sets is passed
	 * on as is, and null means it was never set.
	 */
	private String push_disable = null;
	private String uuid = null;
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

	public String getPush_type() {
		return push_type;
	}

	public void setPush_type(String push_type) {
		this.push_type = push_type;
	}

	/**
	 * Overrides IMTopRequest and returns the stored context, or null.
	 */
	@Override
	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getPush_disable() {
		return push_disable;
	}

	public void setPush_disable(String push_disable) {
		this.push_disable = push_disable;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}
}
