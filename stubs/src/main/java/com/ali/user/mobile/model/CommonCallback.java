// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.model;

/** The end of a step of the sign-in pages. */
public interface CommonCallback {
    void onSuccess();

    void onFail(int code, String message);
}
