/*
 * Bundles the parameters of a mtop.alink.app.core.alipay.sign request as public mutable fields
 * that start at their declared defaults. Only requestContext also has accessors, and its getter
 * fulfils the IMTopRequest contract.
 */
package cyvolor.mtop.alink.app.alipay;

import com.aliyun.alink.business.mtop.IMTopRequest;

import unnamed.ClassRefAnchor;

public class MtopAlinkAppCoreAlipaySignRequest implements IMTopRequest {
    public String API_NAME = "mtop.alink.app.core.alipay.sign";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    /**
     * Stays null until it is set, either by direct assignment or through setRequestContext; both
     * paths write this same field.
     */
    public String requestContext = null;
    public String appId = null;
    public String partnerId = null;

    public String signAlgorithm = null;

    public String bizParam = null;

    public MtopAlinkAppCoreAlipaySignRequest() {
        // never runs; only keeps a class reference
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }
}
