/*
 * A JavaScript bridge plugin registered as "AlinkSDKAliPay" with three actions. executeSign checks
 * its arguments and adds the login session and nick to the remaining fields. It then asks the
 * server via MTop to sign them and passes the signed data back to the callback. executePay and
 * executeTaobaoPay both need an Activity context and run the Alipay PayTask on a worker thread.
 * Each answers the JS callback with success at once and later delivers the pay result as an
 * "aliPay" event on the web view, or through the emitter when there is no web view.
 */
package com.aliyun.alink.container.web.wvplugin.globalplugins.sdk.alipay;

import android.app.Activity;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;

import java.util.Locale;

import cyvolor.mtop.alink.app.alipay.MtopAlinkAppCoreAlipaySignRequest;

import unnamed.PayResult;
import unnamed.PluginBase;
import unnamed.PluginManager;
import unnamed.ThreadUtils;

public class AliPayPlugin extends PluginBase {

    @Override
    public void register(final PluginManager pluginManager) {
        pluginManager.registerPlugin("AlinkSDKAliPay", this);
    }

    /**
     * params must be a JSON object holding partnerId, appId and signAlgorithm plus any business
     * fields; a parse failure and an empty object both give "invalid args".
     */
    public boolean executeSign(final String params, final WVCallBackContext callback) {
        JSONObject tmp = null;
        try {
            tmp = JSON.parseObject(params);
        } catch (Exception e) {

        }

        if (tmp == null || tmp.isEmpty()) {
            callback.error("{\"msg\":\"invalid args\"}");
            return true;
        }

        final String partnerId = tmp.getString("partnerId");
        String appId = tmp.getString("appId");
        String signAlgorithm = tmp.getString("signAlgorithm");

        if (TextUtils.isEmpty(partnerId)
                || TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(signAlgorithm)) {
            callback.error("{\"msg\":\"not required params\"}");
            return true;
        }

        // The three keys travel as separate request fields, so the rest becomes bizParam; e.g.
        // {"partnerId":"p","appId":"a","signAlgorithm":"RSA","x":1} gives bizParam
        // {"x":1,"extern_token":sid,"external_user_id":nick}.
        tmp.remove("partnerId");
        tmp.remove("appId");
        tmp.remove("signAlgorithm");
        tmp.put("extern_token", LoginBusiness.getSid());
        tmp.put("external_user_id", LoginBusiness.getNick());

        MtopAlinkAppCoreAlipaySignRequest request = new MtopAlinkAppCoreAlipaySignRequest();
        request.bizParam = JSON.toJSONString(tmp);
        request.partnerId = partnerId;
        request.signAlgorithm = signAlgorithm;
        request.appId = appId;

        MTopBusiness topBusiness = new MTopBusiness();
        topBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse response) {
                // Only code "1000" with a data payload counts as success; a payload that is not a
                // JSONObject throws here, is caught, and falls through to the error reply.
                if (TextUtils.equals(response.data.code, "1000") && response.data.data != null) {
                    try {
                        JSONObject data = (JSONObject) response.data.data;
                        callback.success(data.toJSONString());
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // else
                String _message = TextUtils.isEmpty(response.data.msg) ? "SIGN_ERROR" : response.data.msg;
                // When the server gives no message, "SIGN_ERROR" is sent in its place.
                callback.error("{\"result\":\"failed\",\"msg\":\"" + _message + "\"}");
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse response) {
                String _message = TextUtils.isEmpty(response.data.msg) ? "SIGN_ERROR" : response.data.msg;
                callback.error("{\"result\":\"failed\",\"msg\":\"" + _message + "\"}");
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        topBusiness.request(request, "sign");

        return true;
    }

    public boolean executePay(final String params, final WVCallBackContext context) {

        // PayTask is built from an Activity, so any other context fails at once with no message.
        if (!(mContext instanceof Activity)) {
            context.error();
            return true;
        }

        // A missing "url" or a parse failure leaves this empty or null, which ends in the "invalid
        // url" error.
        String tmp = "";
        try {
            JSONObject jsonObject = JSON.parseObject(params);
            tmp = jsonObject.getString("url");
        } catch (Throwable throwable) {
        }

        if (TextUtils.isEmpty(tmp)) {
            context.error("\"{\"msg\":\"invalid url\"}\"");
            return true;
        }

        // Pay on a worker thread, then report the result to JS on the UI thread
        final String payParams = tmp;
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                /**
                 * 构造PayTask 对象
                 */
                PayTask alipay = new PayTask((Activity) mContext);

                /**
                 * 调用支付接口，获取支付结果
                 */
                final String result = alipay.pay(payParams, false);

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // PayResult parses the raw pay string; its status, result and memo are
                        // copied into the event.
                        PayResult payResult = new PayResult(result);

                        JSONObject ret = new JSONObject();
                        ret.put("resultStatus", payResult.getResultStatus());
                        ret.put("result", payResult.getResult());
                        ret.put("memo", payResult.getMemo());

                        // The web view takes priority; the emitter is used only when there is
                        // none, and its exceptions are swallowed.
                        if (mWebView != null) {
                            mWebView.fireEvent("aliPay", ret.toJSONString());
                        } else if (emitter != null) {
                            try {
                                emitter.emit("aliPay", ret.toJSONString());
                            } catch (Exception e) {
                            }
                        }

                    }
                });
            }
        }, false);
        // Success here only means the payment was started; the outcome comes later as the "aliPay"
        // event.
        context.success();
        return true;
    }

    public boolean executeTaobaoPay(final String params, final WVCallBackContext context) {
        if (!(mContext instanceof Activity)) {
            context.error();
            return true;
        }

        String orderId = "";
        String tmp2 = "";
        // The session id is read up front, but a missing one is reported only after the orderId
        // and appId checks pass.
        String externToken = LoginBusiness.getSid();

        try {
            JSONObject jsonObject = JSON.parseObject(params);
            orderId = jsonObject.getString("orderId");
            tmp2 = jsonObject.getString("appId");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        final String appId = tmp2;

        if (TextUtils.isEmpty(orderId)) {
            context.error("\"{\"msg\":\"need args: orderId\"}\"");
            return true;
        }
        if (TextUtils.isEmpty(appId)) {
            context.error("\"{\"msg\":\"need args: appId\"}\"");
            return true;
        }
        if (TextUtils.isEmpty(externToken)) {
            context.error("\"{\"msg\":\"need login\"}\"");
            return true;
        }

        final StringBuilder builder = new StringBuilder();
        // e.g. orderId 123 and appId 456 give
        // partner="PARTNER_TAOBAO_ORDER"&trade_no="123"&extern_token="<sid>"&app_name="tb"&appenv="appid=456^system=android".
        builder.append("partner=\"PARTNER_TAOBAO_ORDER\"")
                .append(String.format(Locale.ENGLISH, "&trade_no=\"%s\"", orderId))  //淘宝的订单ID
                .append(String.format(Locale.ENGLISH, "&extern_token=\"%s\"", externToken))
                .append("&app_name=\"tb\"")
                .append(String.format(Locale.ENGLISH, "&appenv=\"appid=%s^system=android\"", appId));
        final String payParams = builder.toString();
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                /**
                 * 构造PayTask 对象
                 */
                PayTask alipay = new PayTask((Activity) mContext);
                /**
                 * 调用支付接口，获取支付结果
                 */
                final String result = alipay.pay(payParams, false);

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PayResult payResult = new PayResult(result);

                        JSONObject ret = new JSONObject();
                        ret.put("resultStatus", payResult.getResultStatus());
                        ret.put("result", payResult.getResult());
                        ret.put("memo", payResult.getMemo());

                        if (mWebView != null) {
                            mWebView.fireEvent("aliPay", ret.toJSONString());
                        } else if (emitter != null) {
                            try {
                                emitter.emit("aliPay", ret.toJSONString());
                            } catch (Exception e) {
                            }
                        }

                    }
                });
            }
        }, false);
        context.success();
        return true;
    }

    /**
     * Used only by the pay result delivery when mWebView is null.
     */
    public void setEmitter(IEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onDestroy() {
        // Clearing it means a pay result that finishes after destroy is not passed to the old
        // emitter.
        super.onDestroy();
        emitter = null;
    }

    IEmitter emitter;

    public interface IEmitter {
        void emit(String event, String params);
    }
}
