/*
 * Runs a web authorization page in a WebView and reports its outcome as an OAuthExitEvent on the
 * channel id passed in the arguments. Every page load is checked by the inner WebViewClient: a
 * load of the fixed callback address ends the flow with success and its query parameters, while
 * the back button or a hybrid back-pressed notification ends it with failure. Ending also posts a
 * back-menu event to the hosting activity, which must implement IChannel. The WebView is destroyed
 * a short delay after the view goes away.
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

import unnamed.ResourceIds;

public class OAuthWebViewFragment extends AFragment implements View.OnClickListener {

    private String url;
    private int channelId;

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        url = args.getString("url");
        channelId = args.getInt("channel_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(ResourceIds.Layout.fragment_soundbox_oauth, container, false);
        webView = (WebView) contentView.findViewById(ResourceIds.ViewIds.webview_soundbo_oauth);
        contentView.findViewById(ResourceIds.ViewIds.imageview_soundbox_oauth_back).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        finishWithResult(false, null);
    }

    /**
     * Called from onActivityCreated and undone by detachListener in onDestroyView.
     */
    protected void registerListener() {
        AlinkApplication.attachListener(this, this,
                "onHybridNotificationEvent", HybridNotificationEvent.class);
    }

    public void onHybridNotificationEvent(HybridNotificationEvent event) {
        // Ignores notifications that arrive after the fragment has been removed.
        if (!isAdded()) {
            return;
        }

        if (HybridNotificationEvent.NOTIFICATION_BACK_PRESSED == event.notification) {
            finishWithResult(false, null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerListener();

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
            // Destruction waits 300 ms and runs on the view's message queue; the destroyer removes
            // the WebView from its parent before destroying it.
            webView.postDelayed(new WebViewDestroyer(), 300);
        }
    }

    /**
     * 处理连接回调并结束 Fragment
     *
     * @param redirectUrl 回调URL
     * @return true-表示已经处理，false-表示跟当前 Fragment 无关
     */
    private boolean handleRedirect(String redirectUrl) {
        // An empty address is reported as handled, so the client neither loads it nor passes it on
        // to the default handling.
        if (TextUtils.isEmpty(redirectUrl)) {
            return true;
        }

        final String urlPrefix = "http://localhost:8080/servicehub/oauth/callback.do";
        if (redirectUrl.startsWith(urlPrefix)) {
            Uri uri = Uri.parse(redirectUrl);
            Set<String> paramKeys = uri.getQueryParameterNames();
            // Copies every query parameter into the result map; for a callback ending in
            // ?code=a1&state=x the map is {code=a1, state=x}, and a repeated key keeps its first
            // value.
            Map<String, String> params = new HashMap<String, String>(paramKeys.size());
            for (String key : paramKeys) {
                params.put(key, uri.getQueryParameter(key));
            }
            finishWithResult(true, params);
            return true;
        }

        return false;
    }

    private void finishWithResult(boolean success, Map<String, String> params) {
        // Does nothing once detached, because the second post needs the hosting activity.
        if (!isAdded()) {
            return;
        }

        OAuthExitEvent event = new OAuthExitEvent();
        event.success = success;
        event.params = params;
        AlinkApplication.postEvent(channelId, event);
        AlinkApplication.postEvent((IChannel) getActivity(), new BackMenuPressedEvent());
    }

    class WebViewDestroyer implements Runnable {
        @Override
        public void run() {
            if (webView != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
                // Nulling the field turns a second run of the destroyer into a no-op.
                webView = null;
            }
        }
    }

    class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (handleRedirect(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Also checked at page start, so a callback load that did not pass through
            // shouldOverrideUrlLoading is still caught and stopped.
            if (handleRedirect(url)) {
                view.stopLoading();
            }
        }
    }

}
