// Stand-in for the single sign-on SDK (sign-in through another app of the phone): only the members this project calls.
package com.taobao.android.sso.v2.launch;

import android.content.Intent;

import com.taobao.android.sso.v2.launch.exception.SSOException;

/** Hears how the other app answered a sign-on request. */
public interface ILoginListener {
    void onSuccess(Intent intent);

    void onFail(SSOException e);
}
