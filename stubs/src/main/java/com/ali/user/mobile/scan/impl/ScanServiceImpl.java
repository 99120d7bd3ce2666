// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.scan.impl;

import android.os.Handler;
import android.os.Looper;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.callback.RpcRequestCallback;
import com.ali.user.mobile.scan.model.CommonScanParam;
import com.ali.user.mobile.scan.model.CommonScanResponse;
import com.alibaba.fastjson.JSON;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.LocalCloud;
import mtopsdk.mtop.intf.Mtop;

import unnamed.BackgroundExecutor;

/**
 * QR login from this phone for another device: the scanned code is shown to the service (scan),
 * then the signed-in user confirms or cancels that login. Calls run off the main thread; the
 * answer comes back on it: taken (success), refused (error), or not had (system error).
 */
public class ScanServiceImpl {
    private static final ScanServiceImpl INSTANCE = new ScanServiceImpl();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ScanServiceImpl getInstance() {
        return INSTANCE;
    }

    public void commonScanWithRemoteBiz(CommonScanParam param, RpcRequestCallback callback) {
        call("com.taobao.mtop.login.qrcode.scan", param, callback);
    }

    public void commonConfirmWithRemoteBiz(CommonScanParam param, RpcRequestCallback callback) {
        call("com.taobao.mtop.login.qrcode.confirm", param, callback);
    }

    public void commonCancelWithRemoteBiz(CommonScanParam param, RpcRequestCallback callback) {
        call("com.taobao.mtop.login.qrcode.cancel", param, callback);
    }

    private void call(final String api, final CommonScanParam param, final RpcRequestCallback callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MtopRequest request = new MtopRequest();
                request.setApiName(api);
                request.setVersion("1.0");
                request.setNeedSession(true);
                request.setData(JSON.toJSONString(param));
                MtopResponse response = LocalCloud.get().answer(Mtop.instance(DataProviderFactory.getApplicationContext()), request);
                org.json.JSONObject data = response.isApiSuccess() ? response.getDataJsonObject() : null;
                final CommonScanResponse answer = data == null ? null : JSON.parseObject(data.toString(), CommonScanResponse.class);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer == null) {
                            callback.onSystemError(null);
                        } else if (answer.code == 3000) {
                            callback.onSuccess(answer);
                        } else {
                            callback.onError(answer);
                        }
                    }
                });
            }
        });
    }
}
