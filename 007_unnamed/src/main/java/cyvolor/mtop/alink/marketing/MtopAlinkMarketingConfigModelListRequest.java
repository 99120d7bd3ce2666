/*
 * Plain IMTopRequest bean for a call that carries no parameters of its own beyond the shared ones.
 * It has a fixed default API name, version 1.0 and both flags true, and each getter returns the
 * last value set.
 */
package cyvolor.mtop.alink.marketing;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkMarketingConfigModelListRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.marketing.config.model.list";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * Null until setRequestContext is called, and no other method fills it.
     */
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
}
