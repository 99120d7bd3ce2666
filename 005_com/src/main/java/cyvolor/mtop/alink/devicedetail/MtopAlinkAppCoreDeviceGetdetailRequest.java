/*
 * Holds the settings and parameters for one call to the API named in API_NAME. Version "1.0" and
 * both flags default to true. Besides the IMTopRequest request context it carries two string
 * parameters, groupId and uuid, which start null. All values are kept in private fields behind
 * plain accessors that neither validate nor transform them.
 */
package cyvolor.mtop.alink.devicedetail;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDeviceGetdetailRequest implements IMTopRequest {

	/**
	 * Instance defaults rather than constants; a setter changes them only for this object.
	 */
	private String API_NAME = "mtop.alink.app.core.device.getdetail";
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
	 * This is the IMTopRequest context and stays null until it is set.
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
	 * Both parameters are independent; setting one does not touch the other, and either may be
	 * left null.
	 */
	private String groupId = null;
	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	private String uuid = null;
	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
