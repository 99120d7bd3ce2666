/*
 * Describes one call to the API named in API_NAME, version "1.0", with both flags starting true.
 * It carries the IMTopRequest request context and a single tradeId parameter, each held in a
 * private field with an unchecked getter and setter.
 */
package cyvolor.mtop.alink.deprecate.marketing;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMarketingConfigTradeorderGetRequest implements IMTopRequest {

	/**
	 * Each instance starts from these defaults, and a setter overrides them only for that
	 * instance.
	 */
	private String API_NAME = "mtop.alink.marketing.config.tradeorder.get";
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
	 * The overridden pair below satisfies IMTopRequest; the value starts null.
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
	 * Starts null; setTradeId stores its argument as given, with no format or emptiness check.
	 */
	private String tradeId = null;
	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String value) {
		this.tradeId = value;
	}
}
