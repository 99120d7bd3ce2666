/*
 * Holds the parameters of a request for today's step data as a mutable bean that implements
 * IMTopRequest. It carries only the shared fields: API name, version, ECODE and session flags,
 * request context and auid. Each getter and setter reads or writes its field directly with no
 * checks.
 */
package cyvolor.mtop.alink.dc.walk;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 当日计步数据Request
*/
public class MtopAlinkDcWalkTodaydataGetRequest implements IMTopRequest {
	
	/**
	 * These are instance fields rather than constants, so a setter changes them for this object
	 * only.
	 */
	private String API_NAME = "mtop.alink.dc.walk.todaydata.get";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	/**
	 * Both the request context and auid remain null until their setters are called.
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
