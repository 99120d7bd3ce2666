// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login.param;

/** The login pages' name for the parameters of one login call (see the model's LoginParam). */
public class LoginParam extends com.ali.user.mobile.model.LoginParam {
}
