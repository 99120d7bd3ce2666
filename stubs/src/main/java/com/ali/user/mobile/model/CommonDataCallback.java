// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.model;

import java.util.Map;

/** The end of a page opened for a result: its data, or why it failed. */
public interface CommonDataCallback {
    void onSuccess(Map<String, String> data);

    void onFail(int code, String message);
}
