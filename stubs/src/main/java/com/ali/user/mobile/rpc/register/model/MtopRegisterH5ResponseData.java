// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.BaseMtopResponseData;

/** The register service's web page for a registration it does not do in the app. */
public class MtopRegisterH5ResponseData extends BaseMtopResponseData<RegisterReturnValue> {
}
