/*
 * Holds the parameters for fetching aggregated walking data as a mutable bean that implements
 * IMTopRequest. It stores the shared API name, version, flags, request context and auid, plus a
 * walk type. Every accessor reads or writes one field directly and does no validation, so the
 * caller chooses the walk type before passing the request on.
 */
package cyvolor.mtop.alink.dc.walk;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 计步统计数据Request
*/
public class MtopAlinkDcWalkTotaldataGetRequest implements IMTopRequest {
	
	/**
	 * These defaults are per-instance fields that the setters below can override for this request
	 * alone.
	 */
	private String API_NAME = "mtop.alink.dc.walk.totaldata.get";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	/**
	 * This field and auid default to null and are never filled in by this class.
	 */
	private String requestContext = null;
	
	private String auid = null;
	
	private int walkType;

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

	public int getWalkType() {
		return walkType;
	}

	/**
	 * Any int is accepted; if this setter is never called, walkType stays at the Java default of
	 * 0.
	 */
	public void setWalkType(int walkType) {
		this.walkType = walkType;
	}

}
