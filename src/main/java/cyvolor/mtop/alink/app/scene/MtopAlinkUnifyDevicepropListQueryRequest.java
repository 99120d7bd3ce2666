package cyvolor.mtop.alink.app.scene;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * The devices that scenes can use, with their properties: type "RW" (read-write), bizType "case", optionally one device type.
 */
public class MtopAlinkUnifyDevicepropListQueryRequest implements IMTopRequest {

	private String API_NAME = "mtop.alink.unify.deviceprop.list.query";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = true;
	private String requestContext = null;

	private String type = null;
	private String bizType = null;
	private String deviceType = null;

	public String getAPI_NAME() {
		return API_NAME;
	}

	public String getVERSION() {
		return VERSION;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}
}
