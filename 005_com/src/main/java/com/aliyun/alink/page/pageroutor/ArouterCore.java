/*
 * Routes one url to a screen on the legacy path. navigate checks the url, context and bone key,
 * lets UrlInterceptorManager rewrite the url and bundle, and sends the login route to
 * LoginBusiness. Otherwise it tries the local target table through gotoActivity. When that starts
 * nothing, it asks BoneV2Router for a plugin code and fetches remote config with a
 * SingleRouterListener; with no code it calls toActivity directly. The callbacks either replay the
 * stored origin through BoneV2Router or refresh the table and retry toActivity. mBundle and
 * forPanel are set by navigate and read later by executeNavigate and the callbacks, so navigate
 * must run first.
 */
package com.aliyun.alink.page.pageroutor;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.pageroutor.bean.ModelBean;
import com.aliyun.alink.page.pageroutor.bean.RouterResult;
import com.aliyun.alink.page.pageroutor.interceptor.UrlInterceptorManager;
import com.aliyun.alink.page.pageroutor.interceptor.UrlInterceptorResult;
import com.aliyun.alink.page.pageroutor.listener.IPanelListener;
import com.aliyun.alink.page.pageroutor.listener.IRouterListener;
import com.aliyun.alink.page.pageroutor.listener.ISingleRouterListener;
import com.aliyun.alink.utils.ALog;

public class ArouterCore {
    public static final String TAG = "ArouterCore";
    private Context mContext;
    /**
     * Per instance, so pending callbacks keep the request code and listener of the navigation that
     * started them.
     */
    private int mRequestCode;
    private IRouterListener mListener;
    private Bundle mBundle;
    /**
     * Read from the bundle's "fromDetail" string in navigate and passed to most loadConfigFail
     * calls; it stays null when there is no bundle.
     */
    private String forPanel = null;

    public ArouterCore(Context context, int requestCode, IRouterListener listener, Bundle bundle) {
        mContext = context;
        mRequestCode = requestCode;
        mListener = listener;
        mBundle = bundle;
    }

    /**
     * navigate
     *
     * @param url
     */
    protected boolean navigate(String url) {
        // Returns false for an empty url, a null context or an empty bone key. Returns true after
        // showing login or when the local table starts an activity. Returns false on the
        // remote-config and direct fallback paths even if an activity is started there, so the
        // result is not a success flag on those paths.
        ALog.d(TAG, "ARouter navigate() start: " + url);

        boolean isValidURL = true;
        /*—————地址合法校验—————*/
        if (TextUtils.isEmpty(url)) {
            isValidURL = false;
        }
        /*—————— context 校验为空时,直接退出 ——————*/
        else if (mContext == null) {
            isValidURL = false;
        }
        /*—————— 校验Bonekey是否为空 ——————*/
        else if (TextUtils.isEmpty(ARouter.getBoneKey())) {
            ALog.i(TAG, "Arouter bonekey is empty, please set bonekey");
            isValidURL = false;
        } else {

            // When the interceptor returns a result, both url and bundle are replaced wholesale,
            // so a null bundle in that result drops the caller's extras and leaves forPanel null.
            UrlInterceptorResult urlInterceptorResult = UrlInterceptorManager.getInstance().
                    handlerUrl(url, mBundle);
            if (null != urlInterceptorResult) {
                /*———————————— url 拦截器,可实现url替换、路由默认参数的包装 ————————————*/
                url = urlInterceptorResult.url;
                mBundle = urlInterceptorResult.bundle;
            }

            /*—————— 为 LoginHandler 特殊处理 ——————*/
            if ("alink://router/login".equals(url)) {
                LoginBusiness.showLogin();
            } else {
                Bundle extraBundle = mBundle;
                if (extraBundle != null) {
                    forPanel = extraBundle.getString("fromDetail");
                }
                /*————————————若从本地路由表中找到 则直接返回————————————*/
                if (ARouterUtil.isValidURL(url)) {
                    //当TargetManager为空时,立即更新内存
                    if (TargetManager.isTargetEmpty()) {
                        ARouterUtil.updateTarget(mContext);
                    }
                    if (gotoActivity(url)) {
                        return true;
                    }
                }

                SingleRouterListener l = new SingleRouterListener(mContext, url, mListener);
                // Stores context, url, request code and bundle on the singleton so that
                // BoneV2Router.singleRequest can replay this navigation when remote config
                // arrives; a later navigate overwrites it.
                BoneV2Router.getInstance().setOriginInfo(mContext, url, mRequestCode, mBundle);
                // getCode gives null when the url cannot be split, otherwise the "ALINK::" model;
                // a non-empty value triggers the remote router request with the listener built
                // above.
                String code = BoneV2Router.getInstance().getCode(url);
                if (!TextUtils.isEmpty(code)) {

                    if (mListener != null) {
                        mListener.loadingConfig(mContext);
                    }

                    if (!TextUtils.isEmpty(ArouterConfig.config.getBoneKey()) && "1".equals(ArouterConfig.config.getBoneKey())
                            && !code.contains("::")) {
                        code = "ALINK" + "::" + code;
                    }
                    ARouterUtil.requestUrl(code, l);
                } else {
                    // toActivity also returns true when it has already reported a failure itself,
                    // so loadConfigFail is sent here only when no target matched at all.
                    if (!toActivity(url)) {//仅app能处理的
                        if (mListener != null) {
                            mListener.loadConfigFail(url, mContext, "", forPanel);
                        }
                    }
                }
                return false;
            }
        }
        return isValidURL;
    }

    /**
     * Any exception while starting is logged and turned into false, for example a
     * ClassCastException when a request code is given with a non-Activity context.
     */
    private boolean execute(Context context, ModelBean modelBean, int requestCode, Intent intent) {
        boolean result = false;
        try {
            result = executeNavigate(context, modelBean, requestCode, intent);
        } catch (Exception e) {
            ALog.e(TAG, "ARouter execute()", e);
        }
        return result;
    }

    /**
     * Returns true only when the start call returned without throwing.
     */
    private boolean executeNavigate(Context context, ModelBean modelBean, int requestCode, Intent intent) {
        boolean result = false;

        if (null != intent) {
            if (mBundle != null) {
                intent.putExtras(mBundle);
            }
            // Exception的error打印在ArouterCore.execute中
            if (ARouterUtil.isResolveActivity(context, intent)) {
                devicePanelcallback(modelBean,intent);
                if (mListener != null) {
                    mListener.beginSkip();
                }
                /*------------ startActivity ------------*/
                if (-1 == requestCode) {
                    if (context instanceof Application || context instanceof Service) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
                if (mListener != null) {
                    mListener.endSkip();
                }

                result = true;
            }
        }

        return result;
    }

    /**
     * An H5 device url is left for the remote path, while a match with no model bean is still
     * executed.
     */
    private boolean gotoActivity(String url) {
        RouterResult routerResult = ARouterUtil.getMatchResult(url);
        boolean result = false;
        if (null != routerResult) {
            Intent intent = routerResult.intent;
            ModelBean modelBean = routerResult.modelBean;
            if (modelBean == null || !ARouterUtil.isALinkH5DeviceUrl(modelBean.uri)) {
                result = execute(mContext, modelBean, mRequestCode, intent);
            }
        }
        return result;
    }

    /**
     * With a listener, device urls (H5 or native) and intents that nothing resolves are reported
     * through loadConfigFail with a fixed message instead of being opened. True is returned so
     * callers do not report them again. Without a listener, or for other pages, the intent is
     * executed. False means no match, or a missing model or intent.
     */
    private boolean toActivity(String url) {
        boolean result = false;
        RouterResult routerResult = ARouterUtil.getMatchResult(url);
        if (null != routerResult) {
            Intent intent = routerResult.intent;
            ModelBean modelBean = routerResult.modelBean;
            if (modelBean != null && null != intent) {
                if (mListener != null && (ARouterUtil.isALinkH5DeviceUrl(modelBean.uri) || ARouterUtil.isAlinkNativeDeviceUrl(modelBean.uri))) {
                    mListener.loadConfigFail(modelBean.uri, mContext, "\u9762\u677f\u6253\u5f00\u5931\u8d25", forPanel);
                    result = true;
                } else if (mListener != null && !ARouterUtil.isResolveActivity(mContext, intent)) {
                    mListener.loadConfigFail(modelBean.uri, mContext, "\u9875\u9762\u6253\u5f00\u5931\u8d25", forPanel);
                    result = true;
                } else {
                    result = execute(mContext, modelBean, mRequestCode, intent);
                }
            }
        }
        return result;
    }

    /**
     * Reads the outer instance's forPanel and calls its toActivity, so the retry uses that
     * ArouterCore's bundle and request code.
     */
    class SingleRouterListener implements ISingleRouterListener {
        private IRouterListener listener;
        private Context context;
        private String url;

        public SingleRouterListener(Context context, String url, IRouterListener listener) {
            this.context = context;
            this.listener = listener;
            this.url = url;
        }

        /**
         * Ignored unless ARouterUtil.mSingleRequest is set. The data is JSON with optional "v1"
         * and "v2" objects. A non-empty v2.routers hands all of v2 to BoneV2Router.singleRequest,
         * which replays the saved origin. Otherwise v1.router is stored as this code's target and
         * toActivity is retried. An empty code or empty data goes straight to the retry with a
         * parse-error message.
         */
        @Override
        public void onSuccess(String code, String data) {
            ALog.i(TAG, "ARouter SinglePackageResult sueccess code=" + code);
            ALog.i(TAG, "ARouter SinglePackageResult sueccess data=" + data);
            if (ARouterUtil.mSingleRequest) {
                if (listener != null) {
                    listener.loadConfigSuccess(context);
                }
                if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(data)) {
                    JSONObject jsonObject = JSONObject.parseObject(data);
                    JSONObject target = jsonObject.getJSONObject("v1");
                    JSONObject v2 = jsonObject.getJSONObject("v2");
                    JSONObject routers = null;
                    if (v2 != null) {
                        routers = v2.getJSONObject("routers");
                    }
                    if (routers != null && routers.size() > 0) {
                        BoneV2Router.getInstance().singleRequest(JSONObject.toJSONString(v2));
                    } else if (target != null) {
                        JSONObject v1 = target.getJSONObject("router");
                        if (v1 != null) {
                            ARouterUtil.updateTarget(code, JSON.toJSONString(v1));//更新该model的config
                            if (!toActivity(url)) {
                                if (listener != null) {
                                    listener.loadConfigFail(url, context, "" + data, forPanel);
                                }
                            }
                        }
                    }
                } else {
                    if (!toActivity(url)) {
                        if (listener != null) {
                            listener.loadConfigFail(url, context, "navigate single parse error", "");
                        }
                    }
                }
            }
        }

        /**
         * Calls loadConfigSuccess before the retry, as onSuccess does, and then reports the
         * failure code if toActivity neither opens nor reports the url.
         */
        @Override
        public void onFail(String code) {
            ALog.i(TAG, "ARouter SinglePackageResult onFail=" + code);
            if (ARouterUtil.mSingleRequest) {
                if (listener != null) {
                    listener.loadConfigSuccess(context);
                }
                if (!toActivity(url)) {
                    if (listener != null) {
                        listener.loadConfigFail(url, context, "" + code, forPanel);
                    }
                }
            }
        }
    }

    /**
     * Fires only for a non-empty uri that ARouterUtil classes as a device panel, and only when the
     * listener also implements IPanelListener. It runs before the start call, so the listener sees
     * the intent that will be launched.
     */
    private void devicePanelcallback(ModelBean modelBean, Intent intent) {
        if (modelBean != null) {
            String path = modelBean.uri;
            if (!TextUtils.isEmpty(path) && ARouterUtil.isDevicePanel(modelBean) && mListener != null
                    && mListener instanceof IPanelListener) {
                IPanelListener panelListernr= (IPanelListener) mListener;
                panelListernr.isDevicePanel(path,intent);
            }
        }
    }
}
