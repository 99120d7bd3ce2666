// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.base;

/** The sign-in SDK's plain pages: the same dialogs, toasts and login watch as its fragment pages. */
public class BaseActivity extends BaseFragmentActivity {
    public void dismissProgress() {
        dismissProgressDialog();
    }
}
