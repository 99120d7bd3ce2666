/*
 * Carries the parameters for renaming a sub device: the target device uuid and the new nickname,
 * plus the process method and request context. The object is passed along as an IMTopRequest. All
 * values are mutable strings that stay null until set.
 */
package cyvolor.mtop.alink.app.router;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 子设备昵称更改 请求Request
 */
public class MtopAlinkRouterSubdevicenicknameSetRequest implements IMTopRequest{

	/**
	 * Instance field, so the endpoint name can differ between request objects.
	 */
	private String API_NAME = "mtop.alink.router.subdevicenickname.set";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	// 子设备的uuid 更改昵称
	private String deviceUuid = null;
	// 请求上下文
	private String requestContext = null;
	// 昵称内容
	private String nickName = null;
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
	 * Overrides the IMTopRequest accessor; null when unset.
	 */
	@Override
	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getNickName() {
		return nickName;
	}

	/**
	 * The nickname is stored verbatim. No length, emptiness or null check is applied here, so an
	 * empty string is kept as it is.
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

}
