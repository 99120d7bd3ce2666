/*
 * Carries the inputs for the "mtop.alink.dc.walk.totaldata.get" API as a mutable IMTopRequest
 * bean, with auid and walkType alongside the preset API name, version and flags. Each accessor
 * copies its value straight through, so defaults hold until a setter replaces them.
 */
package cyvolor.mtop.alink.app.health.walk;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkDcWalkTotaldataGetRequest implements IMTopRequest {

	private String API_NAME = "mtop.alink.dc.walk.totaldata.get";

	private String VERSION = "1.0";

	/**
	 * Preset to true per instance; setNEED_ECODE changes it for this object only.
	 */
	private boolean NEED_ECODE = true;

	private boolean NEED_SESSION = true;

	private String requestContext = null;

	private String auid = null;

	/**
	 * As a primitive int, this reads 0 when setWalkType was never called; any int is accepted, and
	 * the class names no allowed values.
	 */
	private int walkType;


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


	public int getWalkType() {
		return walkType;
	}


	public void setWalkType(int walkType) {
		this.walkType = walkType;
	}

}
