/*
 * Describes a request to the endpoint in API_NAME through five private fields with defaults and
 * matching getter and setter pairs. It has no groupId or other payload field, so requestContext is
 * the only value a caller has to supply.
 */
package cyvolor.mtop.alink.launcher.home.upgrade;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkUcHomeUpdateCheckRequest implements IMTopRequest {
	private String API_NAME="mtop.alink.uc.home.update.check";
	private String VERSION="1.0";
	private boolean NEED_ECODE=true;
	private boolean NEED_SESSION=true;
	/**
	 * Stays null until setRequestContext is called; the getter returns whatever was last set, null
	 * included.
	 */
	private String requestContext=null;
	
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
}
