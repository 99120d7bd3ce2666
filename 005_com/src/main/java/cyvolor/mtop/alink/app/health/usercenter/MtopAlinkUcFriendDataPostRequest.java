/*
 * Describes one "mtop.alink.uc.friend.data.post" call as a mutable IMTopRequest bean, carrying
 * friendid, friendData and category beside the preset API name, version and flags. All fields have
 * plain setters, including the API name and version, so one instance can be retargeted. Nothing
 * checks that friendid or friendData were set before use, and unset strings remain null.
 */
package cyvolor.mtop.alink.app.health.usercenter;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkUcFriendDataPostRequest implements IMTopRequest {

	private String API_NAME = "mtop.alink.uc.friend.data.post";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = true;

	private boolean NEED_SESSION = true;

	private String requestContext = null;

	private String friendid = null;

	private String friendData = null;

	/**
	 * category and friendData match the same-named fields of the create request bean, but this
	 * class holds friendid in place of name.
	 */
	private String category = null;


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


	public String getFriendData() {
		return friendData;
	}


	public void setFriendData(String friendData) {
		this.friendData = friendData;
	}


	public String getCategory() {
		return category;
	}


	public void setCategory(String category) {
		this.category = category;
	}

}
