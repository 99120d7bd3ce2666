// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.plugin.action;

import android.content.Intent;

import java.util.Map;

/** The answer to an IM action URL (unnamed.ActionManager). */
public interface IActionCallback {
    void onSuccess(Map<String, Object> returnVal);

    void onSuccessResultIntent(int resultCode, Intent intent);

    void onError(int errorCode, String errorMsg);
}
