// Stand-in for the account sign-in SDK: only the members this project calls.
package com.alipay.aliusergw.biz.shared.processer.login;

import java.io.Serializable;

/** The result of a unified login as the login stages hand it to their listeners. */
public class UnifyLoginRes implements Serializable {
    public String code;
    public String msg;
    public String data;
}
