/*
 * Describes one paged query of a device's surfing records for today and passes it along as an
 * IMTopRequest. Paging is expressed by the pageIndex and pageSize fields next to the device uuid.
 * Every parameter is a mutable string that defaults to null and is never parsed or validated.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 今日上网记录查询 请求Request
 */
public class MtopAlinkRouterSurfingrecordtodayQueryRequest implements IMTopRequest{

	/**
	 * Per-instance and mutable, so each request object can be pointed at a different name or
	 * version.
	 */
	private String API_NAME = "mtop.alink.router.surfingrecordtoday.query";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	// 设备uuid
	private String deviceUuid = null;
	// 请求上下文
	private String requestContext = null;
	// 搜索页码
	private String pageIndex = null;
	// 搜索页大小
	private String pageSize = null;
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
	 * Implements IMTopRequest with a plain field read.
	 */
	@Override
	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	/**
	 * The index is held as text, not a number, so a value such as "2" is kept verbatim. Its base
	 * and range are not enforced here.
	 */
	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getPageSize() {
		return pageSize;
	}

	/**
	 * Also text; "0", a negative value or a non-numeric size is accepted unchanged.
	 */
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

}
