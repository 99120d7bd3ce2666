/*
 * Fetches the router configuration for one business code from the server and hands the raw result
 * text to a listener. The constructor stores the code and listener, and getConfig sends the
 * request. Its callbacks pass success data through parseResponse and send failures straight to the
 * listener's onFail.
 */
package com.aliyun.alink.page.pageroutor;

import android.text.TextUtils;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pageroutor.listener.ISingleRouterListener;
import com.aliyun.alink.page.pageroutor.mtop.MtopAlinkAlinkappDsirGetRouterRequest;
import com.aliyun.alink.utils.ALog;

import unnamed.AlinkConfig;

public class SingleRouteConfigHelper {
    public static final String GROUP = "alinkSingleRouter";
    /**
     * Both fields are static, so creating another helper replaces the code and listener that any
     * pending request will report to.
     */
    private static String mCode;
    private static ISingleRouterListener mListener;

    public SingleRouteConfigHelper(String code, ISingleRouterListener listener) {
        mListener = listener;
        mCode = code;
    }

    public void getConfig() {
        MtopAlinkAlinkappDsirGetRouterRequest request = new MtopAlinkAlinkappDsirGetRouterRequest();
        request.setBizCode(mCode);
        request.setBoneKey(ARouter.getBoneKey());
        request.setBonePlatform("android");
        request.setAppVersion(AlinkConfig.userId);
        request.setBoneEnv(ArouterConfig.config.getH5Env());
        request.setRnVersion(ArouterConfig.config.getRNEnv());
        // The user id is sent only when one is available.
        if (!TextUtils.isEmpty(LoginBusiness.getUserId())) {
            request.setUserId(LoginBusiness.getUserId());
        }
        ALog.i("SingleRouteConfigHelper", "arouter SingleRouteConfigHelper code=" + mCode);

        MTopBusiness business = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
                ALog.i("testhelp", "bonetest s a" + mtopResponse.data);
                parseResponse(mtopResponse);
            }

            @Override
            public void onFailed(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
                // A null response is reported as an empty failure message.
                ALog.i("testhelp", "bonetest f a" + (mtopResponse != null ? mtopResponse.data : null));
                if (mListener != null) {
                    mListener.onFail(mtopResponse != null ? mtopResponse.data + "" : "");
                }
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request, null);

    }

    void parseResponse(MTopResponse response) {
        Object data = response.getData();
        // Without a listener the response is ignored.
        if (mListener == null) {
            return;
        }
        if (data == null) {
            mListener.onFail("");
            return;
        }
        try {
            // The payload is passed on in its string form, and onSuccess receives the stored code
            // with that string. A blank string, or a failure while reading it such as a null inner
            // field, is reported as onFail with an empty message.
            String s = response.data.data.toString();
            if (!TextUtils.isEmpty(s)) {
                mListener.onSuccess(mCode, s);
            } else {
                mListener.onFail("");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mListener.onFail("");
            return;
        }
    }
}
