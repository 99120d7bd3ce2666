/*
 * IMTopRequest bean for a call that takes one extra parameter, tradeId, next to the shared API
 * name, version, flags and request context. Defaults are fixed strings and true flags, and every
 * getter returns the value its setter last stored, with no checks.
 */
package cyvolor.mtop.alink.marketing;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMarketingConfigTradeorderGetRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.marketing.config.tradeorder.get";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;

    public void setAPI_NAME(String str) {
        this.API_NAME = str;
    }

    public String getAPI_NAME() {
        return this.API_NAME;
    }

    public void setVERSION(String str) {
        this.VERSION = str;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public void setNEED_ECODE(boolean z) {
        this.NEED_ECODE = z;
    }

    public boolean isNEED_ECODE() {
        return this.NEED_ECODE;
    }

    public void setNEED_SESSION(boolean z) {
        this.NEED_SESSION = z;
    }

    public boolean isNEED_SESSION() {
        return this.NEED_SESSION;
    }

    public void setRequestContext(String str) {
        this.requestContext = str;
    }

    @Override
    public String getRequestContext() {
        return this.requestContext;
    }
    /**
     * Only call-specific parameter; it stays null unless setTradeId is called before sending.
     */
    private String tradeId = null;
    public void setTradeId(String str) {
        this.tradeId = str;
    }

    public String getTradeId() {
        return this.tradeId;
    }
}
