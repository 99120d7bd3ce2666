// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.BaseMtopResponseData;

/** The answer of a phone-number check or of sending its SMS code: the register session goes on. */
public class MtopRegisterCheckMobileResponseData extends BaseMtopResponseData<RegisterReturnValue> {
}
