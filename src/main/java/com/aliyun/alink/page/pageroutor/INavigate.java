package com.aliyun.alink.page.pageroutor;

import android.content.Context;

import com.aliyun.alink.page.pageroutor.listener.IRouterListener;

/**
 * Opens the page a URL names, the ways ARouter offers: plain, with a result listener, for a
 * result code, or both. Each returns whether a page was opened.
 */
public interface INavigate {

    boolean navigate(Context context, String url);

    boolean navigateForCallBack(Context context, String url, IRouterListener routerResultListener);

    boolean navigateForResult(Context context, String url, int requestCode);

    boolean navigateForResultCallBack(Context context, String url, int requestCode, IRouterListener routerResultListener);
}
