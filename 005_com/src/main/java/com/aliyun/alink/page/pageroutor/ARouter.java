package com.aliyun.alink.page.pageroutor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.aliyun.alink.page.pageroutor.bean.ModelBean;
import com.aliyun.alink.page.pageroutor.bean.RouterBean;
import com.aliyun.alink.page.pageroutor.interceptor.TimingUrlInterceptor;
import com.aliyun.alink.page.pageroutor.interceptor.UrlInterceptorManager;
import com.aliyun.alink.page.pageroutor.listener.IRouterListener;
import com.aliyun.alink.page.pageroutor.listener.PanelListener;
import com.aliyun.alink.utils.ALog;

public class ARouter {
    private static final String TAG = "ARouter";
    private static ArouterConfig mConfig = ArouterConfig.config;

    /***
     * init router parameter
     * @param context
     * @param h5Env h5 env
     * @param rnEnv react native env
     * @param boneKey
     */
    public static void init(Context context, String h5Env, String rnEnv, String boneKey) {
        // An empty or null bone key aborts init entirely, leaving env, sub-routers and
        // interceptors unregistered; navigate() later fails on the same empty-key check.
        if (TextUtils.isEmpty(boneKey)) {
            return;
        }
        mConfig.setH5Env(h5Env);
        // The RN env is set to the fixed value "3.0.0" here; the rnEnv argument is only logged.
        mConfig.setRNEnv("3.0.0");
        setBoneKey(boneKey);
        // Local native pages are bound before sub-routers register, so the target table is filled
        // before any route lookup can happen.
        initLocalUrl(context);
        // Names are map keys in ArouterConfig, so registering the same name again replaces the
        // earlier sub-router.
        registerSubRouter(BaseRouter.NAME, new BaseRouter());
        registerSubRouter("NativeRouter", new NativeRouter());
        registerSubRouter("VideoRouter", new VideoRouter());
        registerSubRouter("SkipToAPPRouter", new SkipToAPPRouter());
        UrlInterceptorManager.getInstance().registerHandler("TimingURLInterceptor", new TimingUrlInterceptor());

        ARouterUtil.updateTarget(context);

        ALog.i(TAG, "arouter init h5Env=" + h5Env);
        ALog.i(TAG, "arouter init rnEnv=" + rnEnv);
        ALog.i(TAG, "arouter init boneKey=" + boneKey);
    }

    /***
     * router navigate url
     * @param context
     * @param url
     * @return true:navigate success
     */
    public static boolean navigate(Context context, String url) {
        // BoneV2Router gets the first attempt; ArouterCore runs only when it declines, and a true
        // from it is returned without touching ArouterCore.
        if (!BoneV2Router.getInstance().toUrl(context, url)) {
            // A request code of -1 means a plain startActivity rather than startActivityForResult.
            return new ArouterCore(context, -1, new PanelListener(), null).navigate(url);
        } else {
            return true;
        }
    }


    /***
     * router navigate url
     * @param context
     * @param url
     * @param listener
     * @return true:navigate success
     */
    public static boolean navigateForCallBack(Context context,
                                              String url,
                                              IRouterListener listener) {
        if (!BoneV2Router.getInstance().toUrl(context, url)) {
            return new ArouterCore(context, -1, listener, null).navigate(url);
        } else {
            return true;
        }
    }

    /***
     * router navigate url
     * @param context
     * @param url
     * @param requestCode
     * @return true：navigate success
     */
    public static boolean navigateForResult(Context context, String url, int requestCode) {
        // The request code is passed to both routers, so a non -1 value needs an Activity context
        // in ArouterCore.
        if (!BoneV2Router.getInstance().toUrl(context, url, requestCode)) {
            return new ArouterCore(context, requestCode, new PanelListener(), null).navigate(url);
        } else {
            return true;
        }
    }

    /***
     * router navigate url
     * @param context
     * @param url
     * @param requestCode
     * @param listener
     * @return true：navigate success
     */
    public static boolean navigateForResultCallBack(Context context,
                                                    String url,
                                                    int requestCode,
                                                    IRouterListener listener) {
        if (!BoneV2Router.getInstance().toUrl(context, url, requestCode)) {
            return new ArouterCore(context, requestCode, listener, null).navigate(url);
        } else {
            return true;
        }
    }

    /***
     * set boneKey
     * @param boneKey
     */
    public static void setBoneKey(String boneKey) {
        mConfig.setBoneKey(boneKey);
    }

    /***
     * get boneKey
     * @return
     */
    public static String getBoneKey() {
        return mConfig.getBoneKey();
    }

    /***
     * register subrouter to arouter
     * @param name sub router name
     * @param subRouter
     */
    public static void registerSubRouter(String name, ISubRouter subRouter) {
        mConfig.registerSubRouter(name, subRouter);
    }

    /***
     * get extra parameter
     * @param extras extra parameter
     * @return extra bundle
     */
    public static ExtraBundle putExtras(Bundle extras) {
        // Each call builds a new ExtraBundle, so extras are not shared between calls.
        return new ExtraBundle().putExtras(extras);
    }

    /***
     * get intent
     * @param url
     * @return intent
     */
    public static Intent generateIntent(String url) {
        return ARouterUtil.generateIntent(url);
    }

    /***
     * return the url is valid or not
     * @param url
     * @return true:url is valid
     */
    public static boolean isValidURL(String url) {
        return ARouterUtil.isValidURL(url);
    }

    /***
     * open the arouter log
     */
    public static void openLog() {
        mConfig.openLog();
    }

    /***
     * return the open log is valid
     * @return true: open arouter log
     */
    public static boolean isLog() {
        return mConfig.isLog();
    }


    /**
     * Only keys with a non-null native model bean are bound, with an empty third RouterBean field;
     * assets entries are merged afterwards and may add to or override them.
     */
    public static void initLocalUrl(Context context) {
        int i;

        for (i = 0; i < ARouterUtil.URL_ALL_NATIVE_PAGE.length; i++) {
            String key = ARouterUtil.URL_ALL_NATIVE_PAGE[i];
            ModelBean modelBean = ARouterUtil.getNativeModelBean(key);
            if (modelBean != null) {
                TargetManager.bindInnerTarget(key, new RouterBean(modelBean.uri, modelBean.type, "", modelBean.pt));
            }
        }
        // 初始化assets配置的页面
        ARouterUtil.updateTargetMap(ARouterUtil.getFromAssets(context));
    }
}
