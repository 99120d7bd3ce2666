/*
 * Carries the settings and parameters for one call to the API named in API_NAME. Version "1.0" and
 * both flags default to true. Along with the IMTopRequest request context it holds channel,
 * processMethod and uuid, all starting null. Every value is read and written through plain
 * accessors that do no checking, so whatever a caller sets is what a getter later returns.
 */
package cyvolor.mtop.alink.devicedetail;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeDeviceInfoRequest implements IMTopRequest {

	/**
	 * Per-instance defaults that a setter overrides only for this object.
	 */
	private String API_NAME = "mtop.alink.home.device.info";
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
	 * Starts null; the overridden pair below makes up the IMTopRequest context.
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
	 * Each of the three parameters below keeps the last value passed to its setter, null included.
	 */
	private String channel = null;
	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	private String processMethod = null;

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

	private String uuid = null;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
