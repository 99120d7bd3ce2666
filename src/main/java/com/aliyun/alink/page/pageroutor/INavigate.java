package com.aliyun.alink.page.pageroutor;

import android.content.Context;

import com.aliyun.alink.page.pageroutor.listener.IRouterListener;

/** Opens the page a url names; requestCode -1 starts it without waiting for a result. */
public interface INavigate {
    boolean navigate(Context context, String url);

    boolean navigateForCallBack(Context context, String url, IRouterListener routerResultListener);

    boolean navigateForResult(Context context, String url, int requestCode);

    boolean navigateForResultCallBack(Context context, String url, int requestCode, IRouterListener routerResultListener);
}
