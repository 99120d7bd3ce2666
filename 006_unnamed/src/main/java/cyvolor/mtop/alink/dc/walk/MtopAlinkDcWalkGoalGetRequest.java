/*
 * Holds the parameters for fetching a walking goal as a mutable bean that implements IMTopRequest.
 * It stores the API name, version, ECODE and session flags, request context, auid and a goal type.
 * Getters and setters read and write the fields directly and do no validation, so the object only
 * needs to be filled in before it is handed on.
 */
package cyvolor.mtop.alink.dc.walk;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 计步目标Request
*/
public class MtopAlinkDcWalkGoalGetRequest implements IMTopRequest {
	
	/**
	 * These defaults are per-instance fields, so changing one through its setter affects only this
	 * request object.
	 */
	private String API_NAME = "mtop.alink.dc.walk.goal.get";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;
	
	private String requestContext = null;
	
	private String auid = null;
	
	/**
	 * There is no initializer, so goalType is 0 until setGoalType is called, and the setter
	 * accepts any int without range checks.
	 */
	private int goalType;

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

	public int getGoalType() {
		return goalType;
	}

	public void setGoalType(int goalType) {
		this.goalType = goalType;
	}

}
