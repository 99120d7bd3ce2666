// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.login.model;

/** The key of a device token that lets a remembered account sign in again. */
public class DeviceTokenRO {
    public String key;
    public String salt;
}
