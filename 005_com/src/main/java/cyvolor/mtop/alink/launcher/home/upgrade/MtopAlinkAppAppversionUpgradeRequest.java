/*
 * Holds the parameters of one request to the endpoint named in API_NAME as a mutable bean. Fields
 * get their defaults where they are declared, and each getter and setter pair reads or overwrites
 * one field with no checks. A caller sets requestContext and groupId and passes the instance on as
 * an IMTopRequest.
 */
package cyvolor.mtop.alink.launcher.home.upgrade;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppAppversionUpgradeRequest implements IMTopRequest {
	private String API_NAME="mtop.alink.app.appversion.upgrade";
	private String VERSION="1.0";
	/**
	 * NEED_ECODE starts false here, while the other two request classes in this package start it
	 * true.
	 */
	private boolean NEED_ECODE=false;
	private boolean NEED_SESSION=true;
	private String requestContext=null;
	private String groupId=null;
	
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

	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}


	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

}
