/*
 * Runs a web authorization page and reports its outcome as an OAuthExitEvent. onCreate reads the
 * URL and the target channel id from the arguments, and onCreateView finds the WebView and the
 * back button. onActivityCreated then subscribes to hybrid notifications, enables JavaScript,
 * installs the URL-checking client and loads the page. Every navigation goes through
 * handleRedirectUrl: a URL with the callback prefix ends the page with success and its query
 * parameters, while the back button or a hybrid back notification ends it with failure.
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

    private String url;
    private WebView webView;
    /**
     * Channel that receives the OAuthExitEvent, taken from the "channel_id" argument.
     */
    private int channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be supplied before creation; without a bundle the next line throws
        // NullPointerException.
        Bundle args = getArguments();
        url = args.getString("url");
        channelId = args.getInt("channel_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources.LayoutIds.oauthWebView, container, false);
        webView = (WebView) rootView.findViewById(AppResources.Ids.webView);
        rootView.findViewById(AppResources.Ids.backButton).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The back button closes the page as a failed authorization.
        finishWithResult(false, null);
    }

    protected void registerHybridListener() {
        // The handler is named by a string here, so a rename of onHybridNotificationEvent must be
        // matched in this literal.
        AlinkApplication.attachListener(this, this, "onHybridNotificationEvent", HybridNotificationEvent.class);
    }

    public void onHybridNotificationEvent(HybridNotificationEvent event) {
        // Notifications that arrive after the fragment is detached are ignored.
        if (isAdded()) {
            if (HybridNotificationEvent.NOTIFICATION_BACK_PRESSED == event.notification) {
                finishWithResult(false, null);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerHybridListener();
        WebSettings webSettings = webView.getSettings();
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // The checking client is installed before loadUrl, so the very first navigation is already
        // screened for the callback.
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
        // Detaching here pairs with the registration in onActivityCreated.
        AlinkApplication.detachListener(this, this);
        if (webView != null) {
            // Destruction is deferred 300 ms; the task re-checks the field, so a second run does
            // nothing.
            webView.postDelayed(new DestroyWebViewTask(), 300);
        }
    }

    private class DestroyWebViewTask implements Runnable {
        public void run() {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                webView = null;
            }
        }
    }

    class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from loading an empty or callback URL.
            return handleRedirectUrl(url) ? true : super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The same check runs when a page starts, and loading is stopped if the URL matched.
            if (handleRedirectUrl(url)) {
                view.stopLoading();
            }
        }

    }

    private boolean handleRedirectUrl(String url) {
        // An empty URL counts as handled, so it is neither loaded nor reported.
        if (TextUtils.isEmpty(url)) {
            return true;
        } else if (url.startsWith("http://localhost:8080/servicehub/oauth/callback.do")) {
            Uri uri = Uri.parse(url);
            Set<String> parameters = uri.getQueryParameterNames();
            Map<String, String> params = new HashMap<String, String>(parameters.size());
            for (String param : parameters) {
                params.put(param, uri.getQueryParameter(param));
            }
            finishWithResult(true, params);
            return true;
        }
        return false;
    }

    private void finishWithResult(boolean success, Map<String, String> params) {
        // Once the fragment is detached nothing is posted, so a late callback neither reports a
        // result nor pops the page.
        if (isAdded()) {
            OAuthExitEvent event = new OAuthExitEvent();
            event.success = success;
            event.params = params;
            // The result goes first to the channel from the arguments, then a back event goes to
            // the host activity, which must implement IChannel or the cast throws
            // ClassCastException.
            AlinkApplication.postEvent(channelId, event);
            AlinkApplication.postEvent((IChannel) getActivity(), new BackMenuPressedEvent());
        }
    }
}
