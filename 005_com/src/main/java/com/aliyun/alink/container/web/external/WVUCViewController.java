/*
 * Builds a vertical layout holding a WVUCWebView, created lazily on first use and applied with
 * loading and JS bridge options. The web view sits in a RelativeLayout with zero height and weight
 * 1, so it fills whatever height other children leave. Every public accessor first calls
 * initView(null) when the view is not built, so the first call of any of them creates the view
 * with default params. An explicit init(params) therefore takes effect only if it runs before
 * those. destroy releases the web view and the context.
 */
package com.aliyun.alink.container.web.external;

import android.annotation.SuppressLint;
import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.taobao.windvane.view.AbstractNaviBar;
import android.taobao.windvane.webview.ParamsParcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class WVUCViewController extends LinearLayout {
    protected WVUCWebView mWebView;
    protected boolean isInited = false;
    protected Context mContext;

    public WVUCViewController(Context context) {
        super(context);
        mContext = context;
    }

    public WVUCViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @SuppressLint("NewApi")
    public WVUCViewController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void init(ParamsParcelable params) {
        // The flag makes repeated init calls harmless; params passed after the first build are
        // ignored.
        if (!isInited) {
            initView(params);
        }
    }

    private void initView(ParamsParcelable params) {
        setOrientation(VERTICAL);
        // Callers that build lazily pass null, so a default ParamsParcelable supplies the options.
        if (params == null) {
            params = new ParamsParcelable();
        }
        RelativeLayout wvContentLayout = new RelativeLayout(mContext);
        mWebView = new WVUCWebView(mContext);
        wvContentLayout.addView(mWebView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        LinearLayout.LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f);

        wvContentLayout.setLayoutParams(params1);
        addView(wvContentLayout);
        // Runs after the web view exists, because initWithParams reaches into its UI model.
        initWithParams(params);
        // Set last, so a failure while building leaves the flag false and the next call tries
        // again.
        isInited = true;
    }

    protected void initWithParams(ParamsParcelable params) {

        if (params.isShowLoading()) {
            mWebView.getWvUIModel().enableShowLoading();
        }

        // This switches off the shared WVJsBridge instance, so it affects every web view in the
        // process, not only this one; it is switched on again for each view that wants it.
        WVJsBridge.getInstance().setEnabled(true);
        if (!params.isJsbridgeEnabled()) {
            WVJsBridge.getInstance().setEnabled(false);
        }
    }

    public void loadUrl(String url) {
        if (!isInited) {
            initView(null);
        }
        mWebView.loadUrl(url);
    }

    public void loadUrl(String url, byte[] postData) {
        if (!isInited) {
            initView(null);
        }
        // A null or zero-length body falls back to a plain load; any other body is sent with
        // postUrl.
        if (postData == null || postData.length == 0) {
            mWebView.loadUrl(url);
        } else {
            mWebView.postUrl(url, postData);
        }
    }

    public WVUCWebView getWebview() {
        if (!isInited) {
            initView(null);
        }
        return mWebView;
    }

    public void setErrorView(View view) {
        if (!isInited) {
            initView(null);
        }
        mWebView.getWvUIModel().setErrorView(view);
    }

    public void setLoadingView(View view) {
        if (!isInited) {
            initView(null);
        }
        mWebView.getWvUIModel().setLoadingView(view);
    }

    public void setNaviBar(AbstractNaviBar naviBar) {
        if (!isInited) {
            initView(null);
        }
        // Appended after the web content container, so in this vertical layout the bar sits below
        // it while the weighted container takes the remaining height.
        addView(naviBar);
        mWebView.getWvUIModel().setNaviBar(naviBar);
    }

    public void destroy() {
        // Without a prior build mWebView is null, so teardown is skipped; the context is cleared
        // in every case.
        if (isInited) {
            removeAllViews();
            mWebView.coreDestroy();
            mWebView = null;
        }
        mContext = null;
    }
}
