/*
 * Names the API in API_NAME at version "1.0", with both flags starting true. Apart from these
 * settings it carries only the IMTopRequest request context, so there are no other parameters to
 * fill in.
 */
package cyvolor.mtop.alink.deprecate.marketing;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMarketingConfigModelListRequest implements IMTopRequest {

	/**
	 * Private instance fields, so changing them through the setters affects only this object.
	 */
	private String API_NAME = "mtop.alink.marketing.config.model.list";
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
	 * Starts null and is returned as stored; set it before use if the caller needs a context.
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
}
