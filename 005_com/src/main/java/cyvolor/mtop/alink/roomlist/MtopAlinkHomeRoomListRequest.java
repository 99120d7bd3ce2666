/*
 * Holds the parameters of a request to the endpoint in API_NAME as a plain mutable bean. Defaults
 * are set where the fields are declared, and each setter overwrites its field with no checks.
 * Callers set groupId, processMethod and requestContext on a new instance and pass it on as an
 * IMTopRequest.
 */
package cyvolor.mtop.alink.roomlist;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeRoomListRequest implements IMTopRequest {
	private String API_NAME="mtop.alink.home.room.list";
	private String VERSION="1.0";
	private boolean NEED_ECODE=true;
	private boolean NEED_SESSION=true;
	private String requestContext=null;
	/**
	 * groupId and processMethod start null, so a request built without calling their setters
	 * carries null for both.
	 */
	private String groupId=null;
	private String processMethod=null;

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

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

}
