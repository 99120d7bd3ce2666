/*
 * Holds the parameters for fetching run records as a mutable bean that implements IMTopRequest.
 * Besides the shared API name, version, flags, request context and auid, it stores a count and a
 * start value. Every accessor reads or writes one field directly, so the caller must set both
 * numbers before the object is passed on.
 */
package cyvolor.mtop.alink.dc.walk;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 跑步记录Request
*/
public class MtopAlinkDcWalkRunrecordGetRequest implements IMTopRequest {
	
	/**
	 * These are per-instance defaults, and each can be changed through its setter without
	 * affecting other requests.
	 */
	private String API_NAME = "mtop.alink.dc.walk.runrecord.get";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	/**
	 * This field and auid stay null unless their setters are called.
	 */
	private String requestContext = null;
	
	private String auid = null;
	
	// 请求的条目数
	private int max;
	// 开始页数
	private int start;
	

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

	public void setMax(int max) {
		this.max = max;
	}

	public int getStart() {
		return start;
	}

	/**
	 * start and max are independent ints; neither setter checks the other or rejects negative
	 * values, and both remain 0 if never set.
	 */
	public void setStart(int start) {
		this.start = start;
	}
	
}
