/*
 * Carries the inputs for the "mtop.alink.uc.friend.create" API as a mutable IMTopRequest bean. The
 * API name, version "1.0" and both flags are set when the object is built, and name, friendData
 * and category stay null until set. Getters and setters pass values straight through without
 * validation, so a caller must fill every parameter it needs before handing the object on.
 */
package cyvolor.mtop.alink.app.health.usercenter;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkUcFriendCreateRequest implements IMTopRequest {

	private String API_NAME = "mtop.alink.uc.friend.create";

	private String VERSION = "1.0";

	/**
	 * Both flags start true and change only through their setters.
	 */
	private boolean NEED_ECODE = true;

	private boolean NEED_SESSION = true;

	private String requestContext = null;

	private String name = null;

	private String friendData = null;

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

	/**
	 * Required by IMTopRequest; the context string is stored as given, including null.
	 */
	@Override
	public String getRequestContext() {
		return requestContext;
	}

	@Override
	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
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
