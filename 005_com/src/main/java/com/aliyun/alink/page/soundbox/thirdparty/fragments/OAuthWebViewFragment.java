/*
 * Runs an OAuth authorization page in a WebView and reports the outcome to the channel named in
 * its arguments. onCreate reads url and channel_id, onCreateView inflates the layout, and
 * onActivityCreated enables JavaScript, installs the client and loads the url. The client checks
 * every navigation: reaching the local callback URL ends the flow as a success and passes on its
 * query parameters, while the close control or a hybrid back notification ends it as a failure.
 * finishOAuth posts an OAuthExitEvent to the channel and a BackMenuPressedEvent to the host
 * activity, which must implement IChannel.
 */
package com.aliyun.alink.page.soundbox.thirdparty.fragments;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.thirdparty.event.OAuthExitEvent;
import com.aliyun.alink.page.web.internal.events.HybridNotificationEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.sdk.abus.IChannel;

public class OAuthWebViewFragment
        extends AFragment
        implements View.OnClickListener {
    private String url;
    private int channelId;
    private WebView webView;

    // Returns true when the URL is empty or is the OAuth callback, which is reported with its query parameters
    private boolean handleCallbackUrl(String paramString) {
        // An empty URL counts as handled, so the client stops or swallows it without posting any
        // event.
        if (TextUtils.isEmpty(paramString)) {
            return true;
        }
        // This is a prefix match, so any query string after callback.do is accepted.
        if (paramString.startsWith("http://localhost:8080/servicehub/oauth/callback.do")) {
            Uri localUri = Uri.parse(paramString);
            Set<String> localSet = localUri.getQueryParameterNames();
            Map<String, String> localHashMap = new HashMap<>(localSet.size());
            Iterator<String> localIterator = localSet.iterator();
            for (; ; ) {
                if (!localIterator.hasNext()) {
                    finishOAuth(true, localHashMap);
                    break;
                }
                String str = localIterator.next();
                // Each parameter name keeps its first value; callback.do?code=abc&state=x yields
                // {code=abc, state=x}.
                localHashMap.put(str, localUri.getQueryParameter(str));
            }
            return true;
        }
        return false;
    }

    private void finishOAuth(boolean paramBoolean, Map<String, String> paramMap) {
        // Events are posted only while the fragment is attached, because the activity is cast to
        // IChannel and must exist.
        if (isAdded()) {
            OAuthExitEvent localOAuthExitEvent = new OAuthExitEvent();
            localOAuthExitEvent.success = paramBoolean;
            localOAuthExitEvent.params = paramMap;
            AlinkApplication.postEvent(this.channelId, localOAuthExitEvent);
            // The result goes to channelId before the back event goes to the activity.
            AlinkApplication.postEvent((IChannel) getActivity(), new BackMenuPressedEvent());
        }
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        registerHybridListener();
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new OAuthWebViewClient());
        // Loading starts only after the hybrid listener and the client are in place, so even the
        // first navigation is checked.
        this.webView.loadUrl(this.url);
    }

    @Override
    public void onClick(View paramView) {
        // This control leaves as a failed authorization.
        finishOAuth(false, null);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        Bundle localBundle = getArguments();
        // Arguments must exist and hold the url; a missing channel_id reads as 0.
        this.url = localBundle.getString("url");
        this.channelId = localBundle.getInt("channel_id");
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View localView = paramLayoutInflater.inflate(2130968632, paramViewGroup, false);
        this.webView = ((WebView) localView.findViewById(2131296547));
        localView.findViewById(2131296548).setOnClickListener(this);
        return localView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in registerHybridListener.
        AlinkApplication.detachListener(this, this);
        if (this.webView != null) {
            // Removal and destruction of the WebView run 300 ms later on the view's message queue,
            // not right away.
            this.webView.postDelayed(new WebViewRemover(), 300L);
        }
    }

    public void onHybridNotificationEvent(HybridNotificationEvent paramHybridNotificationEvent) {
        // Only the back-pressed notification is acted on, and only while attached; it ends the
        // flow as a failure.
        if ((isAdded()) && (HybridNotificationEvent.NOTIFICATION_BACK_PRESSED == paramHybridNotificationEvent.notification)) {
            finishOAuth(false, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume forward the fragment's lifecycle to the WebView.
        this.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webView.onResume();
    }

    protected void registerHybridListener() {
        // Matched by method name, so onHybridNotificationEvent must keep its name and parameter
        // type.
        AlinkApplication.attachListener(this, this, "onHybridNotificationEvent", HybridNotificationEvent.class);
    }

    class OAuthWebViewClient
            extends WebViewClient {
        private OAuthWebViewClient() {}

        @Override
        public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
            super.onPageStarted(paramWebView, paramString, paramBitmap);
            // loadUrl does not pass through shouldOverrideUrlLoading, so the callback is also
            // checked here and loading is stopped when it matches.
            if (OAuthWebViewFragment.this.handleCallbackUrl(paramString)) {
                paramWebView.stopLoading();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
            if (OAuthWebViewFragment.this.handleCallbackUrl(paramString)) {
                // Returning true keeps the WebView from loading the callback or an empty URL.
                return true;
            }
            return super.shouldOverrideUrlLoading(paramWebView, paramString);
        }
    }

    class WebViewRemover
            implements Runnable {

        private WebViewRemover() {}

        @Override
        public void run() {
            // The null check turns a second run into a no-op, because the first run clears the
            // field after destroying the view.
            if (OAuthWebViewFragment.this.webView != null) {
                ((ViewGroup) OAuthWebViewFragment.this.webView.getParent()).removeView(OAuthWebViewFragment.this.webView);
                OAuthWebViewFragment.this.webView.destroy();
                OAuthWebViewFragment.this.webView = null;
            }
        }
    }
}
