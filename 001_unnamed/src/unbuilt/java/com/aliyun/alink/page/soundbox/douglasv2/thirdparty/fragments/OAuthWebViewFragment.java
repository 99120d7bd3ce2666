/*
 * Runs a third-party OAuth login in a WebView and reports the outcome as an OAuthExitEvent on the
 * channel given in the arguments. Every navigation is checked for the local callback URL. A match
 * ends with success and its query parameters, while the back button or a hybrid back notification
 * ends with failure and no parameters. Both paths also post a back event to the host activity.
 */
package com.aliyun.alink.page.soundbox.douglasv2.thirdparty.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.soundbox.douglas.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.douglasv2.thirdparty.event.OAuthExitEvent;
import com.aliyun.alink.page.web.internal.events.HybridNotificationEvent;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.AppResources3;

public class OAuthWebViewFragment extends AFragment implements View.OnClickListener {
    private String url;
    private int channelId;

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        url = args.getString("url");
        // Bundle.getInt yields 0 when "channel_id" is absent, so the result event would then be
        // posted to channel 0.
        channelId = args.getInt("channel_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(AppResources3.LayoutIds.fragment_oauth_webview, container, false);
        webView = (WebView) rootView.findViewById(AppResources3.Ids.oauth_webview);
        rootView.findViewById(AppResources3.Ids.back_button).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        finishAuth(false, null);
    }

    @Override
    protected void registerEventListener() {
        // The handler is bound by its method name as a string, so renaming
        // onHybridNotificationEvent silently stops back notifications from arriving.
        AlinkApplication.attachListener(this, this, "onHybridNotificationEvent", HybridNotificationEvent.class);
    }

    @SuppressWarnings("unused") // used in registerEventListener
    public void onHybridNotificationEvent(HybridNotificationEvent event) {
        if (!isAdded()) return;
        if (HybridNotificationEvent.NOTIFICATION_BACK_PRESSED == event.notification) {
            finishAuth(false, null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerEventListener();
        webView.getSettings().setJavaScriptEnabled(true);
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
            // Teardown is deferred 300 ms through the WebView's own message queue. WebViewRemover
            // then detaches it from its parent, destroys it and nulls the field.
            webView.postDelayed(new WebViewRemover(), 300);
        }
    }

    class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Returning true keeps the callback URL, and empty URLs, out of the WebView. Any other
            // URL gets the default handling.
            return handleRedirectUrl(s) ? true : super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap favicon) {
            super.onPageStarted(webView, s, favicon);
            // shouldOverrideUrlLoading is not invoked for every load, such as the initial loadUrl.
            // The same check therefore repeats here, and the page is stopped if it matched.
            if (handleRedirectUrl(s)) {
                webView.stopLoading();
            }
        }
    }

    class WebViewRemover implements Runnable {
        @Override
        public void run() {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                // Nulling the field makes any later run of this remover a no-op.
                webView = null;
            }
        }
    }

    private boolean handleRedirectUrl(String url) {
        boolean handled = false;

        // An empty URL counts as handled, so it is neither loaded nor reported.
        if (TextUtils.isEmpty(url)) {
            handled = true;

        } else if (url.startsWith("http://localhost:8080/servicehub/oauth/callback.do")) {
            handled = true;

            Uri uri = Uri.parse(url);
            Set<String> parameterNames = uri.getQueryParameterNames();
            Map<String, String> pairs = new HashMap<String, String>(parameterNames.size());
            // Each name maps to its first value, so repeated parameters keep only the first one. A
            // callback with no query yields an empty map.
            for (String name : parameterNames) {
                pairs.put(name, uri.getQueryParameter(name));
            }

            finishAuth(true, pairs);
        }

        return handled;
    }

    private void finishAuth(boolean success, Map<String, String> pairs) {
        // Once the fragment is detached, calls to this method post nothing.
        if (isAdded()) {
            OAuthExitEvent event = new OAuthExitEvent();
            event.success = success;
            event.params = pairs;
            // The result goes to the requester's channel first. Then a back event asks the host
            // activity to leave this page.
            AlinkApplication.postEvent(channelId, event);
            AlinkApplication.postEvent((IChannel) getActivity(), new BackMenuPressedEvent());
        }
    }
}
