/*
 * Holds the settings and parameters for one call to the API named in API_NAME. It keeps the name,
 * version "1.0", two flags that both start true, a request context, a model and a process method.
 * Each value sits in a private field behind a plain getter and setter, and nothing is checked or
 * derived.
 */
package cyvolor.mtop.alink.deprecate.app.support;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppSupportIsenabledRequest implements IMTopRequest {

	/**
	 * These are mutable instance fields, not constants, so a setter changes only this object and a
	 * new object starts again from these defaults.
	 */
	private String API_NAME = "mtop.alink.app.support.isenabled";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	public String getAPI_NAME() { return API_NAME; }
	public void setAPI_NAME(String API_NAME) { this.API_NAME = API_NAME; }

	public String getVERSION() { return VERSION; }
	public void setVERSION(String VERSION) { this.VERSION = VERSION; }

	public boolean isNEED_ECODE() { return NEED_ECODE; }
	public void setNEED_ECODE(boolean NEED_ECODE) { this.NEED_ECODE = NEED_ECODE; }

	public boolean isNEED_SESSION() { return NEED_SESSION; }
	public void setNEED_SESSION(boolean NEED_SESSION) { this.NEED_SESSION = NEED_SESSION; }


	/**
	 * Implements the request-context pair of IMTopRequest; it stays null until setRequestContext
	 * is called.
	 */
	private String requestContext = null;

	@Override
	public String getRequestContext() {
		return requestContext;
	}

	@Override
	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	/**
	 * Both parameters start null and are returned exactly as stored, so null or empty values pass
	 * through unchanged.
	 */
	private String model = null;
	public String getModel() { return model; }
	public void setModel(String model) {this.model = model;}

	private String processMethod = null;
	public String getProcessMethod() { return processMethod; }
	public void setProcessMethod(String processMethod) {this.processMethod = processMethod;}
}
