// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.ui.widget;

/** Whether a check code went out. */
public interface SendResultCallback {
    void onSuccess();

    void onFail();
}
