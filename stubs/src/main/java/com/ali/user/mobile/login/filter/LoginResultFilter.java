// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login.filter;

import android.graphics.drawable.Drawable;

import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

/** What a login page hears back from LoginBusiness about one login call. */
public interface LoginResultFilter {
    void onSuccess(MtopMloginServiceLoginResponseData result, boolean isFromRegist);

    void onError(MtopMloginServiceLoginResponseData result);

    void onCheckCodeRefresh(Drawable drawable);

    void onResetCheckCode();

    void onPwdError();
}
