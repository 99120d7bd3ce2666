/*
 * Runs an OAuth login in a WebView and reports the outcome on an event channel. The start URL and
 * target channel id come from the fragment arguments, pages load with JavaScript on, and each
 * navigation is checked against a fixed callback prefix. Reaching the callback collects its query
 * parameters and reports success, while the back button or a hybrid back-pressed notification
 * reports failure with no parameters. Each result posts an OAuthExitEvent to the channel and then
 * a back-menu event to the host activity.
 */
package com.aliyun.alink.page.soundbox.douglas.thirdparty.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.soundbox.douglas.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.douglas.thirdparty.event.OAuthExitEvent;
import com.aliyun.alink.page.web.internal.events.HybridNotificationEvent;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AppResources;

public class OAuthWebViewFragment extends AFragment implements View.OnClickListener {
    private int channelId;
    private String url;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set with url and channel_id; a missing channel_id reads as 0.
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        channelId = bundle.getInt("channel_id");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(AppResources.Layout.fragment_soundbox_oauth, container, false);
        webView = (WebView) contentView.findViewById(AppResources.Id.webview_soundbo_oauth);

        contentView.findViewById(AppResources.Id.imageview_soundbox_oauth_back).setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onClick(View v) {
        // The back button closes the page as a failed authorization.
        finishWithResult(false, null);
    }

    protected void registerEventListener() {
        // Paired with detachListener in onDestroyView so notifications stop once the view is gone.
        AlinkApplication.attachListener(this, this, "onHybridNotificationEvent", HybridNotificationEvent.class);
    }

    public void onHybridNotificationEvent(HybridNotificationEvent event) {
        // Notifications arriving while the fragment is not attached are ignored.
        if (isAdded()) {
            if (HybridNotificationEvent.NOTIFICATION_BACK_PRESSED == event.notification) {
                finishWithResult(false, null);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs here, after onCreateView has set webView, which the lines below need.
        registerEventListener();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        AlinkApplication.detachListener(this, this);

        if (webView != null) {
            // Destruction is posted to the WebView's queue with a 300 ms delay, so it runs after
            // this teardown returns.
            webView.postDelayed(new WebViewDestroyer(), 300);
        }
    }

    class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the callback or an empty URL from loading in the WebView.
            if (handleCallbackUrl(url)) {
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Also checked here because loads started by loadUrl do not pass through
            // shouldOverrideUrlLoading; stopping keeps the callback page from loading.
            if (handleCallbackUrl(url)) {
                view.stopLoading();
            }
        }
    }

    class WebViewDestroyer implements Runnable {
        @Override
        public void run() {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
        }
    }

    private boolean handleCallbackUrl(String url) {
        boolean handled;

        // An empty URL counts as handled, so it is blocked rather than loaded.
        if (TextUtils.isEmpty(url)) {
            handled = true;
        } else if (url.startsWith("http://localhost:8080/servicehub/oauth/callback.do")) {
            Uri uri = Uri.parse(url);

            // For a repeated name, getQueryParameter keeps the first value, e.g. code=a&code=b
            // gives code=a.
            Set<String> parameterNames = uri.getQueryParameterNames();
            Map<String, String> params = new HashMap<>(parameterNames.size());
            for (String name : parameterNames) {
                params.put(name, uri.getQueryParameter(name));
            }

            finishWithResult(true, params);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    private void finishWithResult(boolean success, Map<String, String> params) {
        // Nothing is posted unless the fragment is attached.
        if (isAdded()) {
            OAuthExitEvent event = new OAuthExitEvent();
            event.success = success;
            event.params = params;

            // The result goes out first, then the host activity, which must implement IChannel,
            // receives the back event.
            AlinkApplication.postEvent(channelId, event);
            AlinkApplication.postEvent((IChannel) getActivity(), new BackMenuPressedEvent());
        }
    }
}
