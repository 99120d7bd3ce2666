// Stand-in for the account sign-in SDK: only the members this project calls.
package com.alipay.aliusergw.biz.shared.processer.register.vo;

import java.io.Serializable;

/** A register session opened: its token, and the region the page starts with. */
public class RegMixRes implements Serializable {
    public boolean success;
    public String message;
    public String token;
    public String countryName;
    public String countryCode;
}
