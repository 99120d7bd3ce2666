/*
 * Holds the inputs for one "mtop.alink.dc.bodyweiht.latest.get" call as a mutable IMTopRequest
 * bean. Besides the preset API name, version and two flags, it carries auid, max and
 * requestContext. Getters and setters pass values through unchanged, with no range check on max
 * and no null check on auid.
 */
package cyvolor.mtop.alink.app.health.walk;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkDcBodyweihtLatestGetRequest implements IMTopRequest {

	private String API_NAME = "mtop.alink.dc.bodyweiht.latest.get";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = true;

	private boolean NEED_SESSION = true;

	private String requestContext = null;

	private String auid = null;

	/**
	 * As a primitive int, this is 0 rather than null when setMax is never called; negative values
	 * are stored as given.
	 */
	private int max;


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

	@Override
	public String getRequestContext() {
		return requestContext;
	}

	@Override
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

}
