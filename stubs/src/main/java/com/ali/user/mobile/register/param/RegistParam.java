// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.register.param;

import java.io.Serializable;

/** What the register pages start from: an account typed on the login page, and its region. */
public class RegistParam implements Serializable {
    public String registAccount;
    public String regionCode;
}
