/*
 * Describes one query for a router's defend list over a time window. It carries the device uuid,
 * the start and end times, the process method and the request context, and is passed along as an
 * IMTopRequest. All parameters are plain strings that start as null and are stored without
 * validation, so the caller must set whatever the call requires before the object is read.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 路由器防护列表 请求Request
 */
public class MtopAlinkRouterDefendListRequest implements IMTopRequest{

	/**
	 * Per-instance and mutable, so setAPI_NAME retargets only this object.
	 */
	private String API_NAME = "mtop.alink.router.defend.list";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	// 设备uuid
	private String deviceUuid = null;
	// 请求上下文
	private String requestContext = null;
	// 开始时间
	private String startTime = null;
	// 结束时间
	private String endTime = null;
	// 处理方法
	private String processMethod = null;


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


	public String getDeviceUuid() {
		return deviceUuid;
	}

	public void setDeviceUuid(String deviceUuid) {
		this.deviceUuid = deviceUuid;
	}

	/**
	 * Satisfies the IMTopRequest contract by returning the stored context unchanged.
	 */
	@Override
	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getStartTime() {
		return startTime;
	}

	/**
	 * Start and end are separate strings. Nothing here checks that both are set, that they are in
	 * any format, or that start comes before end.
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

}
