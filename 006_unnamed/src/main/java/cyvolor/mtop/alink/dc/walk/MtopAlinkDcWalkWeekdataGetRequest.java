/*
 * Holds the parameters of a request for the most recent week of step data as a mutable bean that
 * implements IMTopRequest. It has only the shared fields, with the same shape as the today-data
 * request apart from its API name. Getters and setters pass values through unchanged.
 */
package cyvolor.mtop.alink.dc.walk;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 最近一周计步数据Request
*/
public class MtopAlinkDcWalkWeekdataGetRequest implements IMTopRequest {
	
	/**
	 * These are instance fields, so a setter can change the name or version for this object
	 * without affecting other requests.
	 */
	private String API_NAME = "mtop.alink.dc.walk.weekdata.get";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	/**
	 * The request context and auid stay null unless the caller sets them.
	 */
	private String requestContext = null;
	
	private String auid = null;

	public String getAPI_NAME() {
		return API_NAME;
	}

	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean nEED_ECODE) {
		NEED_ECODE = nEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean nEED_SESSION) {
		NEED_SESSION = nEED_SESSION;
	}

	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getAuid() {
		return auid;
	}

	public void setAuid(String auid) {
		this.auid = auid;
	}
}
