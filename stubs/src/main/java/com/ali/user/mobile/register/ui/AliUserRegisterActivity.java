// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.register.ui;

import com.ali.user.mobile.base.BaseFragmentActivity;

/** The register page. */
public class AliUserRegisterActivity extends BaseFragmentActivity {
}
