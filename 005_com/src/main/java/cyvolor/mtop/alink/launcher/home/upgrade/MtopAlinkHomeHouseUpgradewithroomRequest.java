/*
 * Carries the parameters of a request to the endpoint in API_NAME as a mutable bean with defaults
 * set at declaration. Each getter and setter pair reads or replaces one field without validation.
 * A caller fills groupId, processMethod and mappingList before handing the object on as an
 * IMTopRequest; mappingList is a JSON string that pairs device ids with room names.
 */
package cyvolor.mtop.alink.launcher.home.upgrade;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeHouseUpgradewithroomRequest implements IMTopRequest {
	private String API_NAME="mtop.alink.home.house.upgradewithroom";
	private String VERSION="1.0";
	private boolean NEED_ECODE=true;
	private boolean NEED_SESSION=true;
	private String requestContext=null;
	private String groupId=null;
	/**
	 * mappingList is kept as raw JSON text and is neither parsed nor checked here. The inline
	 * example maps one deviceId to one roomName, and a null value stays null.
	 */
	private String mappingList=null;  //{"mappingList": [ {"deviceId": "1111","roomName": "11"}]} 设备对应的房间名称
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
	public String getMappingList() {
		return mappingList;
	}

	public void setMappingList(String mappingList) {
		this.mappingList = mappingList;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

}
