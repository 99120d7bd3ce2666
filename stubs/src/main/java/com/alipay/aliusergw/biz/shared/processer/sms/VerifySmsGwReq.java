// Stand-in for the account sign-in SDK: only the members this project calls.
package com.alipay.aliusergw.biz.shared.processer.sms;

import java.io.Serializable;

/** Asks the RPC gateway to check an SMS code of a phone. */
public class VerifySmsGwReq implements Serializable {
    public String appKey;
    public String mobile;
    public String ackCode;
    public String apdid;
}
