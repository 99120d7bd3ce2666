/*
 * Carries the settings and parameters for one call to the API named in API_NAME. The name starts
 * with version "1.0" and both flags set to true. Besides the request context, it holds four string
 * parameters: contains, id, processMethod and devUuid. Every field starts null or at its default
 * and is read and written through plain accessors that do no checking.
 */
package cyvolor.mtop.alink.deprecate.location.get;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeLocationGetRequest implements IMTopRequest {

	/**
	 * Defaults that apply per instance; a setter changes only this request object.
	 */
	private String API_NAME = "mtop.alink.home.location.get";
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
	 * All four parameters below start null and keep whatever value a setter last stored.
	 */
	private String contains = null;

	public String getContains() {
		return contains;
	}

	public void setContains(String value) {
		this.contains = value;
	}

	/**
	 * Required by IMTopRequest through the overridden pair below.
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

	private String id = null;
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String processMethod = null;

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

	/**
	 * The setter accepts any string, including null or empty, without checking.
	 */
	private String devUuid = null;

	public String getDevUuid() {
		return devUuid;
	}

	public void setDevUuid(String devUuid) {
		this.devUuid = devUuid;
	}
}
