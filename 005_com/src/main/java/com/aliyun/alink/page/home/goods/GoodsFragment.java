/*
 * Shows a web page inside a fragment and opens links that the page navigates to in a separate
 * WebActivity. onViewCreated takes the start URL from the page argument "ARGS_KEY_URL", falls back
 * to a fixed default page and installs GoodsWebViewClient. The lifecycle overrides pass resume,
 * pause and destroy on to the web view.
 */
package com.aliyun.alink.page.home.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.taobao.windvane.webview.WVWebView;
import android.taobao.windvane.webview.WVWebViewClient;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.R;
import com.aliyun.alink.page.home.InjectTableBar;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.page.web.external.WebActivity;

import unnamed.ViewId;

@InjectTableBar(anchor = InjectTableBar.Anchor.Goods)
@APageConfigure(pageType = APageConfigure.PageType.Normal, launchMode = APageConfigure.LaunchMode.SingleTask)
public class GoodsFragment extends AFragment {

    @ViewId(R.id.web_view)
    private WVWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null root, the inflated view is returned unattached, and the fragment framework
        // adds it to the container.
        return inflater.inflate(R.layout.page_home_goods, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView.setWebViewClient(new GoodsWebViewClient(getActivity()));

        final Bundle bundle = getPageArguments();
        // A missing bundle and a bundle without the key both load the default page; the getString
        // default applies only when the key is present but maps to null.
        if (bundle == null || !bundle.containsKey("ARGS_KEY_URL")) {
            webView.loadUrl("http://act.shop.example/market/home-m.php");
        } else {
            String string = bundle.getString("ARGS_KEY_URL", "http://act.shop.example/market/home-m.php");
            webView.loadUrl(string);
        }
    }

    @Override
    public void onDestroy() {
        // The null check skips destroy when no web view was bound, and the view is destroyed
        // before super.onDestroy runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    public static class GoodsWebViewClient extends WVWebViewClient {
        public GoodsWebViewClient(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this view load the default page itself. Any other URL opens in
            // a new WebActivity with the URL as its "URL" extra, and true stops this view from
            // navigating. With a null view, nothing is opened, but true is still returned.
            if (view != null) {
                if ("http://act.shop.example/market/home-m.php".equals(url)) {
                    return false;
                }
                final Intent i = new Intent(AlinkApplication.getInstance(), WebActivity.class);
                i.putExtra("URL", url);
                view.getContext().startActivity(i);
            }
            return true;
        }
    }
}
