/*
 * Holds the "mtop.alink.dc.walk.goal.get" API call as a bean implementing IMTopRequest, pairing
 * auid and goalType with the preset API name, version and flags. Every accessor reads or writes
 * its field directly, and no combination of values is checked.
 */
package cyvolor.mtop.alink.app.health.walk;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkDcWalkGoalGetRequest implements IMTopRequest {

	private String API_NAME = "mtop.alink.dc.walk.goal.get";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = true;

	private boolean NEED_SESSION = true;

	private String requestContext = null;

	/**
	 * Null until setAuid is called.
	 */
	private String auid = null;

	/**
	 * As a primitive int, this is 0 on an instance whose setGoalType was never called; the class
	 * defines no named values and accepts any int.
	 */
	private int goalType;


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


	public int getGoalType() {
		return goalType;
	}


	public void setGoalType(int goalType) {
		this.goalType = goalType;
	}

}
