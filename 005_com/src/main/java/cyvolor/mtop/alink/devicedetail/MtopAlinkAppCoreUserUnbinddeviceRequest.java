/*
 * Describes one call to the API named in API_NAME, version "1.0", with both flags starting true.
 * It holds the IMTopRequest request context and three string parameters: groupId, subUuid and
 * uuid. Each starts null and is set and read through plain accessors that store their argument
 * without any check.
 */
package cyvolor.mtop.alink.devicedetail;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreUserUnbinddeviceRequest implements IMTopRequest {

	/**
	 * Each object keeps its own copy of these settings, so overriding them affects only that
	 * request.
	 */
	private String API_NAME = "mtop.alink.app.core.user.unbinddevice";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	public String getAPI_NAME() { return API_NAME; }
	public void setAPI_NAME(String API_NAME) { this.API_NAME = API_NAME; }

	public String getVERSION() { return VERSION; }
	public void setVERSION(String VERSION) { this.VERSION = VERSION; }

	public boolean isNEED_ECODE() { return NEED_ECODE; }
	public void setNEED_ECODE(boolean NEED_ECODE) { this.NEED_ECODE = NEED_ECODE; }

	public boolean isNEED_SESSION() { return NEED_SESSION; }
	public void setNEED_SESSION(boolean NEED_SESSION) { this.NEED_SESSION = NEED_SESSION; }


	/**
	 * Implements the context pair of IMTopRequest; it is null until set.
	 */
	private String requestContext = null;

	@Override
	public String getRequestContext() {
		return requestContext;
	}

	@Override
	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	/**
	 * None of these setters checks for null, so a caller can leave any of the three parameters
	 * unset.
	 */
	private String groupId = null;
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	private String subUuid = null;
	public String getSubUuid() {
		return subUuid;
	}

	public void setSubUuid(String subUuid) {
		this.subUuid = subUuid;
	}

	private String uuid = null;
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
