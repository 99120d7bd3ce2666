// Stand-in for the account sign-in SDK: only the members this project calls.
package com.alipay.aliusergw.biz.shared.processer.sms;

import java.io.Serializable;

/** The RPC gateway's answer to sending or checking an SMS code. */
public class SmsGwRes implements Serializable {
    public boolean success;
    public String resultCode;
    public String message;
    public String token;
}
