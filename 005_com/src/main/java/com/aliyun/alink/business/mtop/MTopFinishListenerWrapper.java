/*
 * Receives the mtop SDK finish event for a request made by MTopBusiness and turns it into an
 * onSuccess or onFailed call on the current listener. The result passes two checks.
 * processMtopAPIResponse handles gateway and network failures. Only if the call succeeded is the
 * byte body parsed as a MTopResponse and handed to processALinkAPIResponse, which checks the alink
 * code. A failing check builds or fills an MTopResponse with a code and message and reports it
 * through invokeError. All callbacks are posted through ThreadUtils.
 */
package com.aliyun.alink.business.mtop;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.login.TaoLoginBusiness;
import com.aliyun.alink.utils.ALog;

import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;

import unnamed.MtopRequestHolder;
import unnamed.ThreadUtils;

public class MTopFinishListenerWrapper implements MtopCallback.MtopFinishListener {

    private static String TAG = "MTopFinishListenerWrapper";

    /**
     * Package-visible so MTopBusiness can replace or clear it; it is read again when each posted
     * callback runs.
     */
    MTopBusiness.IListener listener = null;

    public MTopFinishListenerWrapper(MTopBusiness.IListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinished(MtopFinishEvent event, Object context) {
        ALog.d(TAG, "onFinished()");
        if (event == null) {
            return;
        }

        // The context is the MtopRequestHolder set by MTopBusiness.request; when it is null,
        // request and params are passed on as null.
        MtopRequestHolder holder = (MtopRequestHolder)context;
        IMTopRequest request = holder != null ? holder.request : null;
        Object reqContext = holder != null ? holder.params : null;

        MtopResponse originalMtopResponse = event.getMtopResponse();
        boolean result = this.processMtopAPIResponse(originalMtopResponse, request, reqContext);
        // The failure was already reported to the listener inside processMtopAPIResponse; an
        // invalid session also asks the login adaptor to refresh.
        if (!result) {
            if (originalMtopResponse != null && originalMtopResponse.isSessionInvalid()) {
                ALog.d(TAG, "onFinished(): session invalid");
                TaoLoginBusiness.needRefreshLoginInfo();
            }
        } else {
            // 解析 alink数据
            MTopResponse mtopResponse = null;
            try {
                // The body is decoded with the platform default charset. A parse failure is logged
                // and replaced below by an empty response, which processALinkAPIResponse then
                // reports as code 101.
                String dataJsonStr = new String(originalMtopResponse.getBytedata());
                ALog.d(TAG, "data: " + dataJsonStr);
                mtopResponse = JSON.parseObject(dataJsonStr,MTopResponse.class);
            } catch (Exception ex) {
                ALog.e(TAG, "onFinished()", ex);
            }
            if (mtopResponse == null) {
                mtopResponse = new MTopResponse();
            }
            // The parsed body has no link back to the call, so the caller params and the raw SDK
            // response are attached before it reaches listeners.
            mtopResponse.reqContext = holder.params;
            mtopResponse.originalMtopResponse = originalMtopResponse;
            mtopResponse.setApi(originalMtopResponse.getApi());
            mtopResponse.setV(originalMtopResponse.getV());
            result = this.processALinkAPIResponse(mtopResponse, request, reqContext);
            if (result) {
                invokeSuccess(request, mtopResponse);
            }
        }
    }

    /**
     * Returns true only when the SDK response exists and isApiSuccess; every other case builds an
     * error response, posts onFailed and returns false. The branches are tested in order, so an
     * illegally signed response gets code 3084 even if it also matches the session or network
     * tests. A null response gets 101 and a network error gets INVOKE_NET_ERROR; the remaining
     * cases keep the SDK retCode.
     */
    private boolean processMtopAPIResponse(MtopResponse originalMtopResponse, IMTopRequest request, Object reqContext) {
        boolean ret = true;
        MTopResponse mtopResponse = null;
        if (originalMtopResponse != null) {
            ALog.d(TAG, "processMtopAPIResponse(): api: " + originalMtopResponse.getApi());
            ALog.d(TAG, "processMtopAPIResponse(): isApiSuccess(): " + originalMtopResponse.isApiSuccess());
            ALog.d(TAG, "processMtopAPIResponse(): retCode: " + originalMtopResponse.getRetCode());
            ALog.d(TAG, "processMtopAPIResponse(): retMsg: " + originalMtopResponse.getRetMsg());
        }

        if (originalMtopResponse == null) {
            mtopResponse = new MTopResponse();
            mtopResponse.reqContext = reqContext;

            mtopResponse.data = new MTopResponseData();
            mtopResponse.data.data = null;
            mtopResponse.data.msg = "未知错误: 无数据返回";
            mtopResponse.data.description = "未知错误: 无数据返回";
            mtopResponse.data.code = "101";
        } else if (!originalMtopResponse.isApiSuccess()) {
            if (originalMtopResponse.isIllegelSign()) {
                // 非法请求
                mtopResponse = new MTopResponse();
                mtopResponse.reqContext = reqContext;

                mtopResponse.data = new MTopResponseData();
                mtopResponse.data.data = null;
                mtopResponse.data.msg = originalMtopResponse.getRetMsg();
                mtopResponse.data.description = originalMtopResponse.getRetMsg();
                mtopResponse.data.code = "3084";
            } else if (originalMtopResponse.is41XResult()) {
                // session失效
                mtopResponse = new MTopResponse();
                mtopResponse.reqContext = reqContext;

                mtopResponse.data = new MTopResponseData();
                mtopResponse.data.data = null;
                mtopResponse.data.msg = originalMtopResponse.getRetMsg();
                mtopResponse.data.description = originalMtopResponse.getRetMsg();
                mtopResponse.data.code = originalMtopResponse.getRetCode();
            } else if (originalMtopResponse.isNetworkError()) {
                // 网络连接不可用
                mtopResponse = new MTopResponse();
                mtopResponse.reqContext = reqContext;

                mtopResponse.data = new MTopResponseData();
                mtopResponse.data.data = null;
                mtopResponse.data.msg = "网络连接已经断开";
                mtopResponse.data.description = "网络连接已经断开";
                mtopResponse.data.code = "INVOKE_NET_ERROR";
            } else {
                // 业务异常
                mtopResponse = new MTopResponse();
                mtopResponse.reqContext = reqContext;

                mtopResponse.data = new MTopResponseData();
                mtopResponse.data.data = null;
                mtopResponse.data.msg = originalMtopResponse.getRetMsg();
                mtopResponse.data.description = originalMtopResponse.getRetMsg();
                mtopResponse.data.code = originalMtopResponse.getRetCode();
            }
        }

        if (mtopResponse != null) {
            mtopResponse.originalMtopResponse = originalMtopResponse;
            if (originalMtopResponse != null) {
                mtopResponse.setApi(originalMtopResponse.getApi());
                mtopResponse.setV(originalMtopResponse.getV());
            }
            invokeError(request, mtopResponse);
            ret = false;
        }

        // Logs true when no error response was built, which is the same as the returned value.
        ALog.d(TAG, "processMtopAPIResponse(): ret: " + (mtopResponse == null));
        return ret;
    }

    /**
     * Success means data.code is exactly "1000". Any other code is posted to onFailed, as is a
     * missing response or data block, which is filled in here as code 101. For example, a body
     * with code "1000" returns true and onFinished then calls invokeSuccess; code "2000" reports
     * onFailed and returns false.
     */
    private boolean processALinkAPIResponse(MTopResponse mtopResponse, IMTopRequest request, Object reqContext) {
        boolean ret = false;
        if (mtopResponse == null || mtopResponse.data == null) {
            if (mtopResponse == null) {
                mtopResponse = new MTopResponse();
            }
            if (mtopResponse.data == null) {
                mtopResponse.data = new MTopResponseData();
            }
            
            mtopResponse.data.code = "101";
            mtopResponse.data.description = "未知错误: 无数据返回";
            mtopResponse.data.msg = "未知错误: 无数据返回";
        }

        if (mtopResponse != null && mtopResponse.data != null) {
            // 判断alink返回码
            ret = "1000".equals(mtopResponse.data.code);
        }

        mtopResponse.reqContext = reqContext;

        if (ret == false) {
            invokeError(request, mtopResponse);
        }

        ALog.d(TAG, "processALinkAPIResponse(): ret: " + ret);
        return ret;
    }

    /**
     * Listener callbacks are posted through ThreadUtils; needUISafety picks the thread. The
     * listener is read again when the task runs: after a destroy in between, the callback is dropped.
     */
    private void invokeSuccess(final IMTopRequest request, final MTopResponse mtopResponse)
    {
        if (listener != null) {
            ThreadUtils.submitTask(new Runnable() {
                @Override
                public void run() {
                    MTopBusiness.IListener l = listener;
                    if (l != null) {
                        l.onSuccess(request, mtopResponse);
                    }
                }
            }, listener.needUISafety());
        }
    }

    /**
     * Same posting rule as invokeSuccess, ending in onFailed. needUISafety is read from the
     * listener present when the task is submitted, not when it runs.
     */
    private void invokeError(final IMTopRequest request, final MTopResponse mtopResponse)
    {
        if (listener != null) {
            ThreadUtils.submitTask(new Runnable() {
                @Override
                public void run() {
                    MTopBusiness.IListener l = listener;
                    if (l != null) {
                        l.onFailed(request, mtopResponse);
                    }
                }
            }, listener.needUISafety());
        }
    }
}
