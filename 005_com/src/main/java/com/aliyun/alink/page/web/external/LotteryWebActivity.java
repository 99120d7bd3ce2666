/*
 * Shows the page named by the launching intent's "URL" extra in a full-screen web view, built on
 * either the UC web core or the WindVane system web view. Only one controller and web view pair is
 * created in onCreate; lifecycle, back handling and the on-screen back and close buttons
 * null-check both pairs and act on whichever exists. Both web view clients send navigations to
 * handleUrl, which finishes the activity on the close URL or hands recognised alink URLs to
 * ARouter instead of loading them. After each page load, the back button is shown only when the
 * web history can go back.
 */
package com.aliyun.alink.page.web.external;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.taobao.windvane.webview.WVUIModel;
import android.taobao.windvane.webview.WVViewController;
import android.taobao.windvane.webview.WVWebView;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.alink.auikit.web.WebViewHolder;
import com.aliyun.alink.container.web.external.WVUCViewController;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.uc.webview.export.WebView;

import unnamed.AppResources;

@InjectTBS(pageKey = "LotteryWebActivity", pageName = "LotteryWebActivity")
public class LotteryWebActivity extends AActivity {
    /**
     * The three injected views come from the activity_web_lottery layout; onCreate sets that
     * layout before super.onCreate and touches these fields only after super.onCreate returns.
     */
    @InjectView("web_lottery_imageview_back")
    View backButton;
    @InjectView("web_lottery_imageview_close")
    View closeButton;
    @InjectView("web_lottery_layout_webcontainer")
    FrameLayout webContainer;

    private final String closeUrl = "alink://activity/close";
    /**
     * Created only when onCreate finds a URL and cleared in onDestroy, so it stays null if the
     * activity finishes early.
     */
    private BackCloseClickListener clickListener = null;

    /**
     * At most one of the two pairs below is non-null, chosen by WebViewHolder.useUCWebCore();
     * every lifecycle method relies on the other pair staying null.
     */
    protected WVViewController viewController;
    protected WVWebView webView;

    protected WVUCViewController ucViewController;
    protected WVUCWebView ucWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALog.d("LotteryWebActivity", "onCreate");
        setContentView(AppResources.Layouts.activity_web_lottery);
        super.onCreate(savedInstanceState);
        String url = getUrl();
        ALog.d("LotteryWebActivity", "onCreate(): url: " + url);
        // A missing or empty URL finishes at once, without wiring the buttons or creating any web
        // view; the null checks in onDestroy cover this path.
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            clickListener = new BackCloseClickListener(this);
            backButton.setOnClickListener(clickListener);
            closeButton.setOnClickListener(clickListener);

            if (WebViewHolder.useUCWebCore()) {
                ucViewController = new WVUCViewController(this);
                // init must run before getWebview; the loading indicator is turned off only when
                // the web view exposes a UI model.
                ucViewController.init(null);
                ucWebView = ucViewController.getWebview();
                WVUIModel ucWVUIModel = ucWebView.getWvUIModel();
                if(ucWVUIModel != null) {
                    ucWVUIModel.disableShowLoading();
                }
                webContainer.addView(ucViewController);
                // The client is set before loadUrl so that redirects from the first page already
                // pass through handleUrl.
                ucWebView.setWebViewClient(new UcWebViewClient(this));
                ucWebView.loadUrl(url);
            } else {
                viewController = new WVViewController(this);
                viewController.init(null);
                webView = viewController.getWebview();
                WVUIModel ucWVUIModel = webView.getWvUIModel();
                if(ucWVUIModel != null) {
                    ucWVUIModel.disableShowLoading();
                }
                webContainer.addView(viewController);
                webView.setWebViewClient(new MyWebViewClient(this));
                webView.loadUrl(url);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The controller views are detached from the container before they are destroyed.
        webContainer.removeAllViews();

        if (viewController != null) {
            viewController.destroy();
            viewController = null;
        }

        if (ucViewController != null) {
            ucViewController.destroy();
            ucViewController = null;
        }

        clickListener = null;
        if (backButton != null) {
            backButton.setOnClickListener(null);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // If there is no web view, canGoback stays false and the back button is hidden; otherwise
        // it reflects whichever web view exists.
        boolean canGoback = false;
        if (webView != null) {
            webView.onResume();
            // The page receives the same "webviewvisibilitychange" event on resume and on pause.
            webView.fireEvent("webviewvisibilitychange");
            canGoback = webView.canGoBack();
        }

        if(ucWebView != null) {
            ucWebView.onResume();
            ucWebView.fireEvent("webviewvisibilitychange");
            canGoback = ucWebView.canGoBack();
        }

        setBackButtonVisible(canGoback);

        super.onResume();
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
            webView.fireEvent("webviewvisibilitychange");
        }
        if(ucWebView != null) {
            ucWebView.onPause();
            ucWebView.fireEvent("webviewvisibilitychange");
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Steps back in web history when possible; with no history or no web view, the default
        // handling runs and the activity finishes.
        boolean canGoBack = false;
        if (webView != null) {
            canGoBack = webView.canGoBack();
            if (canGoBack) {
                webView.goBack();
            }
        }
        if (ucWebView != null) {
            canGoBack = ucWebView.canGoBack();
            if (canGoBack) {
                ucWebView.goBack();
            }
        }
        if (!canGoBack) {
            super.onBackPressed();
        }
    }

    private String getUrl() {
        String url = null;
        // Returns null when there is no intent or no "URL" extra; onCreate treats both cases like
        // an empty string.
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("URL");
        }
        return url;
    }

    private void setBackButtonVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space, so the top row does not shift as
        // history changes.
        backButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    // Closes the page or routes alink URLs natively; returns true when the URL was handled here.
    private boolean handleUrl(String url) {
        boolean ret = false;
        if (!TextUtils.isEmpty(url)) {
            // The lower-cased copy is used only for matching; ARouter.navigate gets the original
            // url with its case intact.
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.startsWith(closeUrl)) {
                finish();
                ret = true;
            } else {
                // A match against any of the four URL kinds routes natively, and true tells the
                // web view not to load it; an empty or unmatched URL returns false and loads
                // normally.
                if (ARouterUtil.isNativePageUrl(lowerUrl)) {
                    ret = true;
                } else if (ARouterUtil.isALinkH5Url(lowerUrl)) {
                    ret = true;
                } else if (ARouterUtil.isAlinkNativeDeviceUrl(lowerUrl)) {
                    ret = true;
                } else if (ARouterUtil.isALinkH5DeviceUrl(lowerUrl)) {
                    ret = true;
                }
                if (ret) {
                    ARouter.navigate(this, url);
                }
                ALog.d("LotteryWebActivity", "shouldOverrideUrlLoading(): ret: " + ret);
            }
        }
        return ret;
    }

    /**
     * A static class holding an explicit activity reference; onDestroy detaches it from both
     * buttons.
     */
    static class BackCloseClickListener implements View.OnClickListener {
        final LotteryWebActivity activity;

        private BackCloseClickListener(LotteryWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (v != null && activity != null) {
                int id = v.getId();
                if (id == AppResources.ViewIds.web_lottery_imageview_back) {
                    boolean canGoback = false;
                    // This checks webView before ucWebView, the reverse of onResume's order; only
                    // one is ever set.
                    if (activity.webView != null) {
                        canGoback = activity.webView.canGoBack();
                        if (canGoback) {
                            activity.webView.goBack();
                        }
                    } else if (activity.ucWebView != null) {
                        canGoback = activity.ucWebView.canGoBack();
                        if (canGoback) {
                            activity.ucWebView.goBack();
                        }
                    }

                    // Uses canGoBack from before the step back, so the button can stay visible on
                    // the first page until onPageFinished recomputes it.
                    activity.setBackButtonVisible(canGoback);

                } else if (id == AppResources.ViewIds.web_lottery_imageview_close) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * An inner class so that it can call the enclosing activity's handleUrl and
     * setBackButtonVisible.
     */
    class UcWebViewClient extends WVUCWebViewClient {

        public UcWebViewClient(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String s) {
            ALog.d("LotteryWebActivity", "shouldOverrideUrlLoading(): " + s);
            return handleUrl(s);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if(webView != null) {
                // Runs after every completed load, keeping the back button in step with history
                // that the page itself changed.
                setBackButtonVisible(webView.canGoBack());
            }
        }


    }

    /**
     * The system web view counterpart of UcWebViewClient, with the same routing and back-button
     * updates.
     */
    class MyWebViewClient extends WVWebViewClient {

        public MyWebViewClient(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String s) {
            ALog.d("LotteryWebActivity", "shouldOverrideUrlLoading(): " + s);
            return handleUrl(s);
        }

        @Override
        public void onPageFinished(android.webkit.WebView webView, String s) {
            super.onPageFinished(webView, s);
            if(webView != null) {
                setBackButtonVisible(webView.canGoBack());
            }
        }

    }

}
