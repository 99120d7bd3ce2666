/*
 * Carries an optional Bundle into navigation. Each navigate variant ends in
 * navigateForResultCallBack, passing -1 for no request code and a null listener where none is
 * given. That method tries BoneV2Router's plugin tables first and builds an ArouterCore for the
 * legacy path only when they do not resolve the url.
 */
package com.aliyun.alink.page.pageroutor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.alink.page.pageroutor.listener.IRouterListener;

public class ExtraBundle implements INavigate {
    private Bundle mBundle;

    /**
     * Returns this so the bundle can be chained into a navigate call; the same bundle goes to both
     * routers.
     */
    public ExtraBundle putExtras(Bundle bundle) {

        mBundle = bundle;
        return this;
    }

    public Bundle getExtras() {
        return mBundle;
    }

    @Override
    public boolean navigate(Context context, String url) {
        return navigateForResultCallBack(context, url, -1, null);
    }

    @Override
    public boolean navigateForCallBack(Context context, String url, IRouterListener routerResultListener) {

        return navigateForResultCallBack(context, url, -1, routerResultListener);
    }

    @Override
    public boolean navigateForResult(Context context, String url, int requestCode) {
        return navigateForResultCallBack(context, url, requestCode, null);
    }

    @Override
    public boolean navigateForResultCallBack(Context context, String url, int requestCode, IRouterListener routerResultListener) {

        //boneV2得到结果
        boolean result;
        boolean routeTable = BoneV2Router.getInstance().toUrl(context, url, requestCode, mBundle);
        if (!routeTable) {
            //执行之前的逻辑
            ArouterCore arouterCore = new ArouterCore(context, requestCode, routerResultListener, mBundle);
            result = arouterCore.navigate(url);
        } else {
            result = true;
        }

        return result;

    }

    public Intent generateIntent(String url) {
        return ARouterUtil.generateIntent(mBundle,url);
    }

    public boolean isValidURL(String url) {
        return ARouterUtil.isValidURL(url);
    }


}
