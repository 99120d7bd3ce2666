/*
 * String result codes for the login flow, held as constants so callers compare a response code
 * against a name rather than a literal.
 */
package com.ali.user.mobile.login;

public class LoginCodes {
    public static final String  NEED_CHECKCODE = "5007";
    public static final String  CHECKCODE_ERROR = "5008";
    public static final String  SECURITY_ACTIVE = "5009";
    public static final String  NEED_MORE_VERIFY = "5010";
    public static final String  IMPLEMENTSNICK = "5011";
    public static final String  BINDPHONE = "5012";
    public static final String  NEED_RELOGIN = "5013";
    public static final String  ACCOUNT_LOCK = "5014";
    public static final String  ACCOUNT_IS_FORBIDDEN = "5017";
    public static final String  WRONG_PASSWORD = "5016";
    public static final String  ACCOUNT_IN_BLACKLIST = "5018";
    public static final String  ACCOUNT_NOT_AVAILABLE = "5019";
    public static final String  TOO_MANY_ACCOUNT = "5020";
    public static final String  RE_STOLEN = "5043";
    /**
     * Six names share the value "preserv", so an equality check against any one of them also
     * matches the other five and cannot tell them apart; none of them equals a numeric code.
     */
    public static final String  SMSVERIFY = "preserv";
    public static final String  SPECIALQACCOUNT = "preserv";
    public static final String  RACCOUNT = "preserv";
    public static final String  ACROSSLOGIN = "preserv";
    public static final String  PHONEQACCOUNT = "preserv";
    public static final String  WACCOUNT = "preserv";
    /**
     * SUCCESS and SSO_LOGIN_FAIL sit outside the 50xx range used by the codes above.
     */
    public static final String  SUCCESS = "200";
    public static final String  SSO_LOGIN_FAIL = "1002";

}
