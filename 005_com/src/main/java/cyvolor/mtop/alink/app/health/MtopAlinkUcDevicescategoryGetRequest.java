/*
 * Holds the parameters of one call to the "mtop.alink.uc.devicescategory.get" API as a mutable
 * bean implementing IMTopRequest. The API name, version and two boolean flags are preset, while
 * auid, bizType and requestContext start as null until their setters run. Each getter returns the
 * value its setter last wrote, with no checks or conversion.
 */
package cyvolor.mtop.alink.app.health;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkUcDevicescategoryGetRequest implements IMTopRequest {

	/**
	 * This is an instance field, not a constant, so setAPI_NAME can point one object at a
	 * different API name.
	 */
	private String API_NAME = "mtop.alink.uc.devicescategory.get";

	private String VERSION = "1.0";

	private boolean NEED_ECODE = true;

	private boolean NEED_SESSION = true;

	private String auid = null;

	private String bizType = null;

	private String requestContext = null;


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


	public String getAuid() {
		return auid;
	}


	public void setAuid(String auid) {
		this.auid = auid;
	}


	public String getBizType() {
		return bizType;
	}


	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	@Override
	public String getRequestContext() {
		return requestContext;
	}

	@Override
	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

}
