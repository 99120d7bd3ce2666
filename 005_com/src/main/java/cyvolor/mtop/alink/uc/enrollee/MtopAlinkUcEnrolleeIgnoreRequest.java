/*
 * Holds the parameters of a request to the endpoint in API_NAME as a mutable bean, with defaults
 * at declaration and getter and setter pairs that overwrite fields without checks. Its one payload
 * field, deviceList, is passed as a JSON array string rather than a parsed list.
 */
package cyvolor.mtop.alink.uc.enrollee;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkUcEnrolleeIgnoreRequest implements IMTopRequest {
	private String API_NAME="mtop.alink.uc.enrollee.ignore";
	private String VERSION="1.0";
	private boolean NEED_ECODE=true;
	private boolean NEED_SESSION=true;
	private String requestContext=null;
	/**
	 * The text is stored exactly as set and its format is not checked here. The inline example
	 * lists one entry with a name and a uuid.
	 */
	private String deviceList=null;   //	[{"name": "test1","uuid": "uuid1"}]
	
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

	public String getDeviceList() {
		return deviceList;
	}

	public void setDeviceList(String deviceList) {
		this.deviceList = deviceList;
	}
	
}
