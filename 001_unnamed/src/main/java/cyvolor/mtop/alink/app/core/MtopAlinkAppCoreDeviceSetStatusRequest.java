/*
 * Plain data holder for the request named in API_NAME: each private field has a getter and a
 * setter, and nothing is checked, copied or computed. The name and version start with fixed values
 * and both flags start true, while requestContext, uuid and setParams stay null until their
 * setters run.
 */
package cyvolor.mtop.alink.app.core;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDeviceSetStatusRequest implements IMTopRequest {

	// 接口名
	private String API_NAME = "mtop.alink.app.core.device.set.status";

	// 版本号
	private String VERSION = "1.0";

	// 是否需要ecode
	private boolean NEED_ECODE = true;

	// 是否需要session
	private boolean NEED_SESSION = true;

	// 请求上下文
	private String requestContext = null;

	// 设备uuid
	private String uuid = null;

	// 参数
	private String setParams = null;

	public String getAPI_NAME() {
		return API_NAME;
	}

	/**
	 * API_NAME is an instance field, not a constant, so this changes only this object's target
	 * name; other instances keep the default.
	 */
	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean nEED_ECODE) {
		NEED_ECODE = nEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean nEED_SESSION) {
		NEED_SESSION = nEED_SESSION;
	}

	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getSetParams() {
		return setParams;
	}

	/**
	 * The parameters are kept as one string exactly as given, null included; this class does not
	 * parse them or check their format.
	 */
	public void setSetParams(String setParams) {
		this.setParams = setParams;
	}

}
