/*
 * Holds the arguments of a mtop.alink.pay.dut.agreement.query request in public fields that
 * callers fill in directly. productCode, requestContext, partnerId and scene all start as null,
 * and the object can be passed wherever an IMTopRequest is expected.
 */
package cyvolor.mtop.alink.app.alipay;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkPayDutAgreementQueryRequest implements IMTopRequest {
    public String API_NAME = "mtop.alink.pay.dut.agreement.query";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String productCode = null;
    public String requestContext = null;
    public String partnerId = null;
    public String scene = null;

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }
}
