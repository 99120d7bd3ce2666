/*
 * Holds the parameters of a request for the latest run data as a mutable bean that implements
 * IMTopRequest. It stores an API name, a version, two flags, a request context, an auid and a
 * count. Its fields and accessors have the same shape as the body-weight request, and every setter
 * stores its argument without validation.
 */
package cyvolor.mtop.alink.dc.walk;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 最新跑步数据Request
*/
public class MtopAlinkDcWalkLatestrundataGetRequest implements IMTopRequest {
	
	/**
	 * These are instance fields, so reassigning them through the setters changes only this
	 * request.
	 */
	private String API_NAME = "mtop.alink.dc.walk.latestrundata.get";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	/**
	 * The request context and auid default to null and are only filled in by the caller.
	 */
	private String requestContext = null;
	
	private String auid = null;
	
	// 请求的条目数
	private int max;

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

	public int getMax() {
		return max;
	}

	/**
	 * The count is stored as given, and it is 0 if never set; negative values are not rejected.
	 */
	public void setMax(int max) {
		this.max = max;
	}
	
}
