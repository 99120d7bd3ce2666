// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.h5;

/** The page the account centre opens for a scene (found password and the like). */
public class MtopAccountCenterUrlResponseData {
    public String h5Url;
    public String errorMesssage;
    public String errorCode;
}
