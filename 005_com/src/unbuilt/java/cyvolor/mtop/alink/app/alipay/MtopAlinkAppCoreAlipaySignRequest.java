/*
 * Holds the inputs for getting an Alipay signing string in public fields that start null: app id,
 * partner id, signing algorithm and business parameters. Callers assign them directly; only the
 * request context also has the overridden accessor pair.
 */
package cyvolor.mtop.alink.app.alipay;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * 获取支付宝签名串
 */
public class MtopAlinkAppCoreAlipaySignRequest implements IMTopRequest {


    public String API_NAME = "mtop.alink.app.core.alipay.sign";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = true;
    public boolean NEED_SESSION = true;
    public String requestContext = null;

    public String appId = null;
    public String partnerId = null;
    public String signAlgorithm = null;
    public String bizParam = null;

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }
}
