// Stand-in for the account sign-in SDK: only the members this project calls.
package com.alipay.aliusergw.biz.shared.processer.sms;

import java.io.Serializable;

/** Asks the RPC gateway to send an SMS code to a phone. */
public class SendSmsGwReq implements Serializable {
    public String appKey;
    public String mobile;
    public String type;
    public String token;
}
