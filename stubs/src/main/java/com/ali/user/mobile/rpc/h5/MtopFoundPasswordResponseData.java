// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.h5;

import com.ali.user.mobile.rpc.BaseMtopResponseData;

/** The page where a remembered account resets its password. */
public class MtopFoundPasswordResponseData extends BaseMtopResponseData<Object> {
    public String passwordFindUrl;
    public String mobileLoginUrl;
    public String secMobile;
}
