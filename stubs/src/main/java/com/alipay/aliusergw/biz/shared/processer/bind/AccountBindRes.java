// Stand-in for the account sign-in SDK: only the members this project calls.
package com.alipay.aliusergw.biz.shared.processer.bind;

import java.io.Serializable;

/** The result of binding another account to the signed-in one. */
public class AccountBindRes implements Serializable {
    public boolean success;
    public String resultCode;
    public String message;
    public String bindAccount;
}
