/*
 * Holds one "mtop.alink.uc.friend.data.get" call as a bean implementing IMTopRequest. The API
 * name, version and two flags are preset per instance, and only friendInfo and requestContext need
 * filling. Every accessor reads or writes its field directly, so values set on a shared instance
 * are seen by all its later users.
 */
package cyvolor.mtop.alink.app.health.usercenter;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkUcFriendDataGetRequest implements IMTopRequest {

	private String API_NAME = "mtop.alink.uc.friend.data.get";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = true;

	private boolean NEED_SESSION = true;

	private String requestContext = null;

	/**
	 * Stays null unless setFriendInfo runs; no check rejects null or empty values.
	 */
	private String friendInfo = null;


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


	public String getFriendInfo() {
		return friendInfo;
	}


	public void setFriendInfo(String friendInfo) {
		this.friendInfo = friendInfo;
	}

}
