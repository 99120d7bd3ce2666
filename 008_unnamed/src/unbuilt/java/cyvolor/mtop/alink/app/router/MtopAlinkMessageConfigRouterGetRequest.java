/*
 * Holds the parameters for reading a message configuration entry for uuid, selected by push_type,
 * together with processMethod and requestContext. It stores the Strings it is given and returns
 * them unchanged.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMessageConfigRouterGetRequest implements IMTopRequest {
	private String API_NAME = "mtop.alink.message.config.router.get";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	/**
	 * push_type keeps its underscore in the field and accessor names, giving getPush_type and
	 * setPush_type, so renaming the field changes those method names too.
	 */
	private String push_type = null;
	private String requestContext = null;
	/**
	 * processMethod is stored like any other field, and this class gives it no default and no
	 * meaning.
	 */
	private String processMethod = null;
	private String uuid = null;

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

	@Override
	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
