/*
 * Request object for the easy login call; it sends the API name, version and ecode and session
 * flags along with the password login details.
 */
package com.ali.user.mobile.rpc.login.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopEasyLoginServiceLoginRequest implements IMTOPDataObject {
	
    public String  API_NAME = "com.taobao.mtop.mEasyLoginService.login";

    // 参数
    public  String VERSION = "1.0";

    // 是否需要ECODE
    public  boolean      NEED_ECODE     = false;

    // 是否需要session
    public  boolean      NEED_SESSION   = false;
	
    /**
     * Holds the credentials for the call and is null until a caller assigns it.
     */
    public  PasswordLoginRequest    loginInfo     = null;
}
