/*
 * A FrameLayout that hosts a web page through a WebViewHolder and routes JavaScript bridge plugins
 * through a PluginManager. init must run first: it has the holder set up the web view inside this
 * container and then attaches the plugin manager to it. Lifecycle and activity-result calls are
 * forwarded to the holder and then to the plugin manager. A LoadViewController shows or hides the
 * loading and error views. onDestroyView releases the plugin manager and sets it to null.
 */
package com.aliyun.alink.auikit.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.ParamsParcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import unnamed.LoadViewController;
import unnamed.PluginBase;
import unnamed.PluginManager;

public class ALinkH5Container extends FrameLayout {

    /**
     * Owns the web view; navigation, events and loading state are all delegated to it.
     */
    private WebViewHolder holder = new WebViewHolder();
    private PluginManager aPluginManager = new PluginManager();

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    /**
     * The controller is given this container through a WeakReference, which by itself does not
     * keep the container reachable.
     */
    private LoadViewController loadViewHolder = new LoadViewController(new WeakReference<>(this));

    public ALinkH5Container(Context context) {
        this(context, null);
    }

    public ALinkH5Container(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ALinkH5Container(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(ParamsParcelable params) {
        // The holder builds the web view before the plugin manager attaches, so plugins see a
        // container that already has a web view.
        holder.init(getContext(), this, params);
        aPluginManager.attachWebView(this);
    }

    public void registerPlugin(String serviceName, WVApiPlugin plugin) {
        aPluginManager.registerPlugin(serviceName, plugin);
        // Only PluginBase plugins get a back-reference to this container; the overload taking a
        // generatedName does not set one.
        if (plugin instanceof PluginBase) {
            ((PluginBase) plugin).setH5Container(this);
        }
    }

    public void registerPlugin(String serviceName, String generatedName, WVApiPlugin plugin) {
        aPluginManager.registerPlugin(serviceName, generatedName, plugin);
    }

    public void unregisterPlugin(String serviceName) {
        aPluginManager.unregisterAPlugin(serviceName);
    }

    public void unregisterPlugin(String serviceName, String generatedName) {
        aPluginManager.unregisterAPlugin(serviceName, generatedName);
    }

    public void loadUrl(String url) {
        holder.loadUrl(url);
    }

    public IWVWebView getWebView() {
        return holder.getWebView();
    }

    public String getUrl() {
        // Reads the URL from the holder's web view, so it relies on init having run.
        return holder.getWebView().getUrl();
    }

    public boolean canGoBack() {
        return holder.canGoBack();
    }

    public void goBack() {
        holder.goBack();
    }

    public void fireEvent(String event) {
        holder.fireEvent(event);
    }

    public void fireEvent(String event, String parametersJson) {
        holder.fireEvent(event, parametersJson);
    }

    public void onResume() {
        // The holder resumes first, then the plugins; onPause below keeps the same order.
        holder.onResume();
        aPluginManager.onResume();
    }

    public void onPause() {
        holder.onPause();
        aPluginManager.onPause();
    }

    public void pageReady() {
        holder.pageReady();
    }

    public void setNeedLoadingView(boolean needLoadingView) {
        holder.setNeedLoadingView(needLoadingView);
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        holder.onActivityResult(requestCode, resultCode, data);
        // The result is given to both the holder and the registered plugins.
        aPluginManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroyView() {
        holder.onDestroyView();
        // The null check makes a repeated call skip release; after this, getPluginManager returns
        // null.
        if (null != aPluginManager) {
            aPluginManager.release();
            aPluginManager = null;
        }
    }

    public OnScrollChangedListener getOnScrollChangedListener() {
        return holder.getOnScrollChangedListener();
    }

    public OnScrollChangedListener setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        return holder.setOnScrollChangedListener(onScrollChangedListener);
    }

    public PluginManager getPluginManager() {
        return aPluginManager;
    }

    public void showLoading(Context context) {
        loadViewHolder.showLoading(context);
    }

    public void showError(Context context, String message, View.OnClickListener listener) {
        loadViewHolder.showError(context, message, listener);
    }

    public void hide() {
        loadViewHolder.hide();
    }

    public static boolean useUCWebCore() {
        return WebViewHolder.useUCWebCore();
    }

    public Activity getActivity() {
        // Returns null when the view was inflated with a context that is not an Activity, such as
        // a ContextWrapper.
        return getContext() instanceof Activity? (Activity)getContext() : null;
    }
}
