/*
 * Holds the "mtop.alink.uc.friend.delete" API call as a bean implementing IMTopRequest. Besides
 * the preset API name, version "1.0" and two true flags, its only call parameters are friendid and
 * requestContext. Accessors copy values in and out unchanged, with no validation.
 */
package cyvolor.mtop.alink.app.health.usercenter;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkUcFriendDeleteRequest implements IMTopRequest {

	private String API_NAME = "mtop.alink.uc.friend.delete";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = true;

	private boolean NEED_SESSION = true;

	private String requestContext = null;

	/**
	 * Null until setFriendid runs; the class never fills it itself, so a caller that skips the
	 * setter leaves it null.
	 */
	private String friendid = null;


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


	public String getFriendid() {
		return friendid;
	}


	public void setFriendid(String friendid) {
		this.friendid = friendid;
	}

}
