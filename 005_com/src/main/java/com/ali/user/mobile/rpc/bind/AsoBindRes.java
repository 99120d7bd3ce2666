/*
 * Result holder with a success flag, numeric code, message and three tokens.
 */
package com.ali.user.mobile.rpc.bind;

public class AsoBindRes {
    public Boolean success;
    public Integer code;
    public String msg;
    public String sid;
    public String havanaSsoToken;
    public String autoLoginToken;

}
