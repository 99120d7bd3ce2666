// Stand-in for the account sign-in SDK: only the members this project calls.
package com.alipay.aliusergw.biz.shared.processer.register.vo;

import java.io.Serializable;

/** The check of a phone number before its SMS code is sent: go on with the token, or the message why not. */
public class RegPreVerifyRes implements Serializable {
    public boolean success;
    public String message;
    public String token;
    public boolean needCheckCode;
    public String checkCodeUrl;
}
