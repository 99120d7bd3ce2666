// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android.login;

/** The host's name for a signed-in session as the sign-in service hands it out. */
public class AliUserResponseData extends com.ali.user.mobile.rpc.login.model.AliUserResponseData {
}
