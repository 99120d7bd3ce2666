/*
 * Hosts a web page in a container below a native top bar and passes events both ways between the
 * page and the application event bus. onCreate reads the URL, onCreateView builds the container
 * and bar, and onActivityCreated installs plugins, attaches bus listeners, registers the
 * downstream listener and loads the page; onDestroyView undoes these steps. Commands from the page
 * arrive as bus events and become navigation commands posted on the activity's channel, top bar
 * changes mirrored in TopBarHolder's config, or device-watch calls serialized through
 * DeviceHandler. Network, login, back-press and downstream messages go the other way as events
 * fired into the page.
 */
package com.aliyun.alink.page.web.internal;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.ParamsParcelable;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.taobao.windvane.webview.WVWebView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auikit.web.ALinkH5Container;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.events.NetWorkStatusEvent;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.web.internal.events.ActivityResultEvent;
import com.aliyun.alink.page.web.internal.events.DeviceWatcherEvent;
import com.aliyun.alink.page.web.internal.events.HybridCommandEvent;
import com.aliyun.alink.page.web.internal.events.HybridNotificationEvent;
import com.aliyun.alink.page.web.internal.events.PopWebviewEvent;
import com.aliyun.alink.page.web.internal.events.TopBarEvent;
import com.aliyun.alink.page.web.internal.events.WVCommandEvent;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;
import com.uc.webview.export.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ResourceIds;
import unnamed.PluginInstaller;
import unnamed.CdnPathParser;
import unnamed.UtEventReporter;
import unnamed.WsfNetClient;
import unnamed.BitmapTools;
import unnamed.DisplayUtils;
import unnamed.ThreadUtils;
import unnamed.HtmlUtils;

/**
 * Routes DeviceWatcherEvent on the fragment's own channel to onDeviceWatchEvent. This is separate
 * from the six listeners that registerEventListeners attaches by method name.
 */
@InjectAEvent(@InjectAEvent.Listener(eventClass = DeviceWatcherEvent.class, channel = InjectAEvent.Channel.Self, method = "onDeviceWatchEvent"))
public class ALinkWebFragment extends AFragment implements ATopBar.OnTopBarClickedListener {
    /**
     * Set once from the "URL" argument and not reassigned in this class. onTopBarEvent reports
     * against this initial address even after the page has navigated or been reused with another
     * URL.
     */
    protected String url;
    protected ALinkH5Container h5Container;
    private ATopBar topBar;
    /**
     * Pairs the top bar view with a NavigationBarConfig that mirrors its title, progress,
     * visibility and right-side menus. The config may be null, which isShow treats as hidden. The
     * holder is nulled in onDestroyView, so asynchronous callbacks check it before use.
     */
    private TopBarHolder topBarHolder;
    /**
     * Set by the page's "registerBackButtonEvent" command. While true, back presses are fired into
     * the page as "back" instead of popping the web view.
     */
    private boolean backButtonHandled = false;
    /**
     * Created during field initialization, so the no-argument Handler constructor binds it to the
     * looper of the thread that constructs the fragment.
     */
    private DeviceHandler deviceHandler = new DeviceHandler();

    /**
     * Created lazily by DeviceHandler.ensureDeviceBusiness and dropped again by stopWatching or
     * unregisterDownstreamListener.
     */
    private DeviceBusiness deviceBusiness;
    /**
     * Created in registerDownstreamListener. While watching, it is handed to DeviceBusiness and
     * taken off WsfNetClient, and it is put back when watching stops.
     */
    private DownstreamCommandListener downstreamListener;
    /**
     * True between startWatching and stopWatching or teardown. While it is true, deviceBusiness is
     * non-null.
     */
    private boolean watching = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Every later step parses this value with Uri.parse and loads it, so the argument bundle
        // is expected to carry the key.
        this.url = this.getArguments().getString("URL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(ResourceIds.Layout.fragment_h5_simple_webview, container, false);
        h5Container = (ALinkH5Container) viewGroup.findViewById(ResourceIds.ViewIds.framelayout_simple_webview);

        // The container must be initialized here before onActivityCreated calls loadUrl on it.
        h5Container.init(buildParams(url));

        // set default loading view
        h5Container.setNeedLoadingView(true);

        // The bar gets a white background and this fragment as its click listener, so menu taps
        // reach onMenuClicked.
        topBar = (ATopBar) viewGroup.findViewById(ResourceIds.ViewIds.atopbar_webview);
        topBar.setBackgroundColor(Color.WHITE);
        topBar.setOnTopBarClickedListener(this);
        // The holder starts with a null config, so isShow is false until updateNavigationBar,
        // called from initTopBar, assigns one.
        topBarHolder = new TopBarHolder(topBar, null);
        initTopBar(url);

        return viewGroup;
    }

    /**
     * Enables the JS bridge and turns off loading UI and pull refresh. The container's own nav bar
     * stays off unless the query has isUseToolBar exactly "1". For example "?isUseToolBar=1"
     * enables it, while "?isUseToolBar=true" leaves it off.
     */
    private ParamsParcelable buildParams(String url) {
        final Uri uri = Uri.parse(url);
        ParamsParcelable params = new ParamsParcelable();
        params.setJsbridgeEnabled(true);
        params.setNavBarEnabled(false);
        params.setShowLoading(false);
        params.setSupportPullRefresh(false);
        if ("1".equals(uri.getQueryParameter("isUseToolBar"))) {
            params.setNavBarEnabled(true);
        }
        return params;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Plugins are installed for this fragment's channel before the page loads, so the first
        // page load can already reach them.
        new PluginInstaller().setupPlugins(h5Container, getChannelID());

        // Listeners are attached before loadUrl, so events caused by the first page load are not
        // missed.
        registerEventListeners();

        // Must run before any startWatching call, because that method hands the listener created
        // here to DeviceBusiness.
        deviceHandler.registerDownstreamListener();

        h5Container.loadUrl(url);

        // set customized chrome client
        if (getWebView() instanceof WVUCWebView) {
            WVUCWebView webView = (WVUCWebView) getWebView();
            webView.setWebChromeClient(new UcChromeClient());
        } else {
            WVWebView webView = (WVWebView) getWebView();
            webView.setWebChromeClient(new WebChromeClient());
        }
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        // Delegates to the static overload and passes the activity, which is used to measure the
        // screen width for slide animations.
        return onCreateAnimator(getActivity(), transit, enter, nextAnim);
    }

    protected IWVWebView getWebView() {
        return h5Container.getWebView();
    }

    /**
     * Ignores a null event, a missing status or a detached fragment. Otherwise it serializes the
     * status with fastjson and fires it into the page as "netWorkStatusChange".
     */
    public void onNetworkStatusChangedEvent(NetWorkStatusEvent event) {
        if (event == null || event.mNetWorkStatus == null || !isAdded()) {
            return;
        }

        ALog.d("BaseWebFragment", "command netWorkStatusChange:" + JSON.toJSONString(event.mNetWorkStatus));
        // Fire Event to H5
        getWebView().fireEvent("netWorkStatusChange", JSON.toJSONString(event.mNetWorkStatus));
    }

    /**
     * Only attachment is checked here; the event's mUserInfo is serialized as it is and fired into
     * the page as "loginStatusChange".
     */
    public void onUserInfoChangedEvent(UserInfoChangedEvent event) {
        if (!isAdded()) {
            return;
        }

        ALog.d("BaseWebFragment", "loginStatusChange");
        getWebView().fireEvent("loginStatusChange", JSON.toJSONString(event.mUserInfo));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            pauseWebView();
        } else {
            resumeWebView();
        }
    }

    protected void resumeWebView() {
        if (isAdded()) {
            h5Container.onResume();
        }
    }

    protected void pauseWebView() {
        if (isAdded()) {
            h5Container.onPause();
        }
    }

    /**
     * When the page has registered for back handling and the container exists, it receives a
     * "back" event and decides for itself. Otherwise a pop command goes to the activity's channel.
     * The activity must implement IChannel for the cast to succeed.
     */
    protected void handleBackPressed() {
        if (!isAdded()) {
            return;
        }

        if (backButtonHandled && h5Container != null) {
            h5Container.fireEvent("back");
        } else {
            HybridCommandEvent event = HybridCommandEvent.buildPopCommand();
            AApplication.getInstance().getBus().postEvent(((IChannel) getActivity()).getChannelID(), event);
        }
    }

    /**
     * Entry point for bridge commands from the page. Detached fragments drop them.
     */
    public void onWVEvent(WVCommandEvent event) {
        if (!isAdded()) {
            return;
        }

        handleCommand(event.mAction, event.mParams);
    }

    /**
     * Dispatches on the action string, and unknown actions are ignored. The openBrowser,
     * setMaxPageNumber and registerBackButtonEvent branches read params without a null check, so
     * they expect a non-null map.
     */
    protected void handleCommand(String action, Map<String, Object> params) {
        ALog.d("BaseWebFragment", "onCommand(): " + "params: " + (params != null ? params.toString() : "null"));

        if ("pushWebView".equals(action)) {
            // The whole params map is serialized so the push command carries the new web view's
            // settings as JSON.
            HybridCommandEvent event = HybridCommandEvent.buildPushCommand();
            event.webViewParams = JSON.toJSONString(params);
            AApplication.getInstance().getBus().postEvent(((IChannel) getActivity()).getChannelID(), event);
        } else if ("popWebView".equals(action)) {
            HybridCommandEvent event = HybridCommandEvent.buildPopCommand();
            // Any value other than "none" (case-insensitive), including a missing one, keeps the
            // animation. A null params map also keeps it and leaves the tag unset.
            event.animation = params == null || !"none".equalsIgnoreCase((String) params.get("animation")); // by default, use animation
            event.tag = params != null ? (String)params.get("url") : null;
            AApplication.getInstance().getBus().postEvent(((IChannel) getActivity()).getChannelID(), event);

            // After the pop, a non-empty params map is also broadcast app-wide as a
            // PopWebviewEvent. For example {"url":"a"} sets tag "a", keeps the animation and
            // broadcasts the map.
            if (params != null && params.size() > 0) {
                // 广播popWebview事件
                AApplication.getInstance().getBus().postEvent(AApplication.getInstance().getBroadcastChannelID(), new PopWebviewEvent(JSON.toJSONString(params)));
            }
        } else if ("homeButton".equals(action)) {
            // Asks the host to move to the background rather than pop.
            AApplication.getInstance().getBus().postEvent(((IChannel) getActivity()).getChannelID(), HybridCommandEvent.buildBackToBackgroundCommand());
        } else if ("openBrowser".equals(action)) {
            // Builds an ACTION_VIEW intent with the BROWSABLE category so the page's "url" opens
            // outside this container.
            String urlStr = (String) params.get("url");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(urlStr));
            startActivity(intent);
        } else if ("pageReady".equals(action)) {
            h5Container.pageReady();
        } else if ("setMaxPageNumber".equals(action)) {
            try {
                // The value is parsed through toString, so both 3 and "3" work. A missing or
                // non-numeric value throws and is caught below. Only 1 to 10 inclusive is posted;
                // for example 0 or 11 is dropped silently.
                int max = Integer.valueOf(params.get("max").toString());
                if (max >= 1 && max <= 10) { // Limit max number
                    HybridCommandEvent event = HybridCommandEvent.buildSetMaxPageNumberCommand(max);
                    event.tag = (String)params.get("url");
                    AApplication.getInstance().getBus().postEvent(((IChannel) getActivity()).getChannelID(), event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("registerBackButtonEvent".equals(action)) {
            // The value is compared through toString, so both Boolean true and "true" enable
            // handling and any other value disables it. A missing key leaves the flag unchanged.
            if (params.containsKey("handle")) {
                this.backButtonHandled = "true".equals(params.get("handle").toString());
            }
        }
    }

    /**
     * Moves back only when the container has history; otherwise it does nothing.
     */
    protected void goBack() {
        if (isAdded() && h5Container.canGoBack()) {
            h5Container.goBack();
        }
    }

    protected void loadUrl(String url) {
        if (isAdded()) {
            h5Container.loadUrl(url);
        }
    }

    /**
     * Handles host notifications about this web view, each guarded by attachment.
     */
    public void onHybridNotificationEvent(HybridNotificationEvent event) {
        if (!isAdded()) {
            return;
        }

        if (HybridNotificationEvent.NOTIFICATION_BACK_PRESSED == event.notification) {
            handleBackPressed();
        } else if (HybridNotificationEvent.NOTIFICATION_BACK_TO_FRONT == event.notification) {
            if (h5Container != null) {
                h5Container.fireEvent("backToFront");
            }
        } else if (HybridNotificationEvent.NOTIFICATION_HIDE == event.notification) {
            pauseWebView();
        } else if (HybridNotificationEvent.NOTIFICATION_RESTORE_PREV_URL == event.notification) {
            // The restore task runs about 10 ms later through the top bar's message queue on the
            // UI thread. It goes back in history and reapplies the saved bar config.
            topBar.postDelayed(new RestorePrevUrlTask(event.info.navigationBarConfig), 10);
        } else if (HybridNotificationEvent.NOTIFICATION_REUSE == event.notification) {
            // The current bar config is stored on the event before the new URL loads, because
            // updateNavigationBar replaces topBarHolder.config with a fresh one.
            event.info.navigationBarConfig = topBarHolder.config;
            loadUrl(event.url);
            updateNavigationBar(event.url);
        }
    }

    public void onActivityResultEvent(ActivityResultEvent event) {
        if (!isAdded()) {
            return;
        }

        // Forwards activity results so the container's plugins can receive them.
        h5Container.onActivityResult(event.requestCode, event.resultCode, event.data);
    }

    /**
     * Network and login events come from the broadcast channel; the other four come from this
     * fragment's channel. Handlers are found by method name, so renaming one of these methods
     * silently stops its events.
     */
    protected void registerEventListeners() {
        AApplication.getInstance().getBus().attachListener(AApplication.getInstance().getBroadcastChannelID(), this, "onNetworkStatusChangedEvent", NetWorkStatusEvent.class);
        AApplication.getInstance().getBus().attachListener(AApplication.getInstance().getBroadcastChannelID(), this, "onUserInfoChangedEvent", UserInfoChangedEvent.class);
        AApplication.getInstance().getBus().attachListener(getChannelID(), this, "onWVEvent",
                WVCommandEvent.class);
        AApplication.getInstance().getBus().attachListener(getChannelID(), this, "onHybridNotificationEvent",
                HybridNotificationEvent.class);
        AApplication.getInstance().getBus().attachListener(getChannelID(), this, "onActivityResultEvent",
                ActivityResultEvent.class);
        AApplication.getInstance().getBus().attachListener(getChannelID(), this, "onTopBarEvent",
                TopBarEvent.class);
    }

    @Override
    public void onResume() {
        super.onResume();

        h5Container.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        h5Container.onPause();
    }

    protected void unregisterEventListeners() {
        // Detaches from both channels the listeners used, which reverses registerEventListeners.
        AApplication.getInstance().getBus().detachListener(AApplication.getInstance().getBroadcastChannelID(), this);
        AApplication.getInstance().getBus().detachListener(getChannelID(), this);
    }

    @Override
    public void onDestroyView() {
        // Order matters here: the container is torn down first, then bus listeners are detached
        // and any device watch is stopped. The top bar references are cleared last, so late
        // white-list callbacks that check topBarHolder for null do nothing.
        h5Container.onDestroyView();

        super.onDestroyView();
        unregisterEventListeners();

        deviceHandler.unregisterDownstreamListener();
        topBar = null;
        topBarHolder = null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initTopBar(String url) {
        // The left Back button uses id 0. TopBarHolder records only right-side menus, so this one
        // never enters config.menus and clearMenu(Right) leaves it in place.
        topBarHolder.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);

        // Scroll position drives the bar's switch progress through ScrollProgressListener.
        h5Container.setOnScrollChangedListener(new ScrollProgressListener());

        updateNavigationBar(url);
    }

    /**
     * Resets the config and the right menus, then rebuilds bar state from the URL. Without an
     * "alink_navcfg" parameter it shows a default bar, which the asynchronous check may hide. With
     * the parameter it shows the bar with the JSON title. In both cases config.backUrl holds the
     * path from findCdnPath, so late callbacks can tell whether they still match the current page.
     */
    private void updateNavigationBar(final String url) {
        topBarHolder.config = null;
        topBarHolder.clearMenu(ATopBar.Location.Right);

        Uri uri = Uri.parse(url);
        boolean isDevicePanel = false;
        try {
            // A page is treated as a device panel only when "akpt" is exactly "0". Any exception
            // while reading the parameter leaves the value false.
            isDevicePanel = "0".equals(uri.getQueryParameter("akpt"));
        } catch (Exception e) {
            // ignore
        }
        final String cdnPath = new CdnPathParser().findCdnPath(url);

        String configParam = uri.getQueryParameter("alink_navcfg");
        if (configParam == null) {
            // Default state: the app name as title, the bar visible, and backUrl set for matching
            // the asynchronous callback.
            topBarHolder.config = new HybridNotificationEvent.NavigationBarConfig();
            topBarHolder.config.backUrl = cdnPath;
            topBarHolder.setTitle(getString(ResourceIds.StringIds.app_name));
            topBarHolder.config.visible = true;

            final boolean finalIsDevicePanel = isDevicePanel;
            WhiteListHelper.hasTopBarAsync(getActivity(), cdnPath, new WhiteListHelper.HasTopBarListener() {
                @Override
                public void hasTopBar(String path, boolean flag) {
                    // A callback whose path no longer equals config.backUrl belongs to an earlier
                    // URL and is ignored, as is any callback after onDestroyView.
                    if (topBarHolder != null && topBarHolder.config != null && TextUtils.equals(topBarHolder.config.backUrl, path)) { // make sure current topbar is still associated with current webview
                        // A negative answer hides the bar and clears the config, so isShow becomes
                        // false and bar commands from the page are rejected.
                        if (!flag) {
                            topBarHolder.config = null;
                            topBarHolder.hide();
                        } else if (topBarHolder.topBar != null && h5Container != null && h5Container.getLayoutParams() instanceof  RelativeLayout.LayoutParams) {
                            // 有topBar的界面需要在H5容器的顶部空出NavBar的位置
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) h5Container.getLayoutParams();
                            params.addRule(RelativeLayout.BELOW, topBarHolder.topBar.getId());
                            h5Container.setLayoutParams(params);
                        }


                        // Reports the outcome together with the device-panel flag. For example
                        // flag false gives hidden "true", isDeprecated "true", and isDevicePanel
                        // taken from the akpt check.
                        Map<String, Object> params = new HashMap<>(3);
                        params.put("hidden", String.valueOf(!flag));
                        params.put("isDeprecated", String.valueOf(!flag));
                        params.put("isDevicePanel", String.valueOf(finalIsDevicePanel));
                        UtEventReporter.send("link", url, cdnPath, params);
                    }
                }
            });
        } else {
            // A JSON parse failure is caught after the config has been created with backUrl, so
            // the bar is not shown and no title is set by this branch.
            try {
                topBarHolder.config = new HybridNotificationEvent.NavigationBarConfig();
                topBarHolder.config.backUrl = cdnPath;
                String title = "";

                JSONObject json = JSON.parseObject(Uri.decode(uri.getQueryParameter("alink_navcfg")));
                // Only the "title" key of the decoded navigation config is used.
                title = json.getString("title");

                topBarHolder.show();

                // 异步判断topbar是否存在
                WhiteListHelper.hasTopBarAsync(getActivity(), cdnPath, new WhiteListHelper.HasTopBarListener() {
                    @Override
                    public void hasTopBar(String url, boolean flag) {
                        // Unlike the default branch, a negative answer here keeps the bar visible
                        // and only raises it above the container, so it overlays the page.
                        if (topBarHolder != null && topBarHolder.config != null && TextUtils.equals(topBarHolder.config.backUrl, url)) {
                            if (flag && h5Container != null && topBarHolder.topBar != null && h5Container.getLayoutParams() instanceof  RelativeLayout.LayoutParams) {
                                // 有topBar的界面需要在H5容器的顶部空出NavBar的位置
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) h5Container.getLayoutParams();
                                params.addRule(RelativeLayout.BELOW, topBarHolder.topBar.getId());
                                h5Container.setLayoutParams(params);
                            } else {
                                // 有topBar但H5界面要求topBar覆盖其上方
                                if (topBarHolder.topBar != null && topBarHolder.topBar.getParent() instanceof  ViewGroup) {
                                    ((ViewGroup)topBarHolder.topBar.getParent()).bringChildToFront(topBarHolder.topBar);
                                }
                            }
                        }
                    }
                });

                // A missing or empty title falls back to the app name.
                if (!TextUtils.isEmpty(title)) {
                    topBarHolder.setTitle(title);
                } else {
                    topBarHolder.setTitle(getString(ResourceIds.StringIds.app_name));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the bar view from a saved config. It does not assign topBarHolder.config;
     * RestorePrevUrlTask does that afterwards.
     */
    private void applyNavigationConfig(HybridNotificationEvent.NavigationBarConfig config) {
        if (config == null) { // 没有传配置, 则默认隐藏NavBar
            topBar.setVisibility(View.GONE);
        } else {
            if (config.visible) {
                topBar.setVisibility(View.VISIBLE);
            } else {
                topBar.setVisibility(View.GONE);
            }

            // A translucent bar is pinned to progress 100; otherwise the saved style value is
            // restored as the progress.
            if (config.translucent) {
                topBar.setSwitchProgress(100);
            } else {
                topBar.setSwitchProgress(config.style);
            }

            topBar.setTitle(config.title);
            topBar.clearMenu(ATopBar.Location.Right);

            // Each saved menu is re-added in its original form: both bitmaps if present, otherwise
            // its description as text, otherwise type and id only.
            for (HybridNotificationEvent.NavigationBarMenu menu : config.menus) {
                if (menu.icon != null && menu.selectedIcon != null) {
                    topBar.addMenu(ATopBar.Location.Right, menu.type, menu.label, menu.id, menu.icon, menu.selectedIcon);
                } else {
                    if (!TextUtils.isEmpty(menu.description)) {
                        topBar.addMenu(ATopBar.Location.Right, menu.type, menu.label, menu.id, menu.description);
                    } else {
                        topBar.addMenu(ATopBar.Location.Right, menu.type, menu.id);
                    }
                }
            }
        }
    }

    /**
     * Matches the enum constant name exactly and falls back to Extends when it is unknown. For
     * example "Share" gives Share and "myButton" gives Extends. Callers pass only non-empty names.
     */
    private ATopBar.Type parseMenuType(String name) {
        ATopBar.Type type;
        try {
            type = ATopBar.Type.valueOf(name);
        } catch (IllegalArgumentException e) {
            type = ATopBar.Type.Extends;
        }

        return type;
    }

    /**
     * The bar work runs on the UI thread, while the analytics report at the end runs at once on
     * the calling thread, whatever the outcome. The page callback gets error() when the fragment
     * is detached, nothing when the container or activity is missing, and otherwise
     * triggerCallback with the result.
     */
    public void onTopBarEvent(final TopBarEvent event) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean operationStatus = false;

                if (!isAdded()) { // error
                    event.cb.error();
                } else if (h5Container == null || getActivity() == null) { // ignore
                } else {
                    IWVWebView webView = h5Container.getWebView();
                    String url = webView.getUrl();
                    CdnPathParser parser = new CdnPathParser();
                    // The path comes from the web view's current URL, not the url field, and the
                    // show and hide checks use it.
                    String cdnPath = parser.findCdnPath(url);
                    final Activity activity = getActivity();

                    switch (event.action) {
                        case setTitle:
                            if (topBarHolder.isShow()) {
                                String title = (String) event.params.get("title");
                                if (!TextUtils.isEmpty(title)) {
                                    topBarHolder.setTitle(title);
                                    // Clearing showShadow stops both chrome clients from
                                    // overwriting this title with later page titles.
                                    topBarHolder.config.showShadow = false;

                                    operationStatus = true;
                                }
                            }

                            break;
                        case addMenu:
                            if (topBarHolder.isShow()) {
                                final Map<String, Object> params = event.params;
                                String icon = (String) params.get("icon");
                                String type = (String) params.get("name");
                                String text = (String) params.get("text");
                                String iconFont = (String) params.get("iconFont");
                                int priority = 1;
                                if (params.containsKey("priority")) {
                                    // The cast expects an Integer in the map. Without the key,
                                    // priority defaults to 1.
                                    priority = (int) params.get("priority");
                                }

                                if (!TextUtils.isEmpty(type)) {
                                    // A recognised type name adds a standard menu. Extends menus
                                    // need content, chosen in order: icon font, Base64 icon, then
                                    // text. With none of these, nothing is added and the callback
                                    // reports false.
                                    ATopBar.Type navType = parseMenuType(type);
                                    if (navType != ATopBar.Type.Extends) {
                                        operationStatus = topBarHolder.addMenu(ATopBar.Location.Right, navType, priority);
                                    } else {
                                        if (!TextUtils.isEmpty(iconFont)) { // Use Iconfont
                                            // The icon-font value is wrapped in markup that
                                            // HtmlUtils turns into a Spanned label.
                                            Spanned iconName = HtmlUtils.fromHtml(getActivity(), String.format(Locale.ENGLISH, "<afont face=\"alink_iconfont\" size=\"20\">%s</iconfont>", iconFont));
                                            operationStatus = topBarHolder.addMenu(ATopBar.Location.Right, navType, type, priority, iconName);
                                        } else if (!TextUtils.isEmpty(icon)) { // Use Base64 encoded icon
                                            Bitmap bitmap = BitmapTools.decodeFromBase64(icon);

                                            // Two variants are made from the decoded image: one
                                            // recoloured with the color resource on a transparent
                                            // square, and one recoloured white over the
                                            // back-button drawable. Both helpers draw from copies
                                            // made by recolorBitmap, so the decoded source is
                                            // recycled afterwards.
                                            operationStatus = topBarHolder.addMenu(ATopBar.Location.Right, navType, type, priority, createSolidBitmap(bitmap), createTransparentBitmap(bitmap));

                                            bitmap.recycle();
                                        } else if (!TextUtils.isEmpty(text)) { // Use Text
                                            operationStatus = topBarHolder.addMenu(ATopBar.Location.Right, navType, type, priority, text);
                                        }
                                    }
                                }
                            }

                            break;
                        case removeMenu:
                            if (topBarHolder.isShow()) {
                                String name = (String) event.params.get("name");
                                // TopBarHolder removes the view menu with this name and then drops
                                // the config entry whose description equals it.
                                operationStatus = topBarHolder.removeMenu(name);
                            }

                            break;
                        case clearMenu:
                            if (topBarHolder.isShow()) {
                                topBarHolder.clearMenu(ATopBar.Location.Right);

                                operationStatus = true;
                            }

                            break;
                        case show:
                            // The show request is acted on only when hasTopBarAsync answers false.
                            // The command reports true at once, before that answer arrives.
                            WhiteListHelper.hasTopBarAsync(activity, cdnPath, new WhiteListHelper.HasTopBarListener() {
                                @Override
                                public void hasTopBar(String url, boolean flag) {
                                    if (!flag && topBarHolder != null) {
                                        if (topBarHolder.config == null) {
                                            topBarHolder.config = new HybridNotificationEvent.NavigationBarConfig();
                                        }
                                        topBarHolder.show();

                                        if (getView() instanceof ViewGroup && topBarHolder.topBar != null) {
                                            ((ViewGroup)getView()).bringChildToFront(topBarHolder.topBar);
                                        }
                                    }
                                }
                            });

                            operationStatus = true;
                            break;
                        case hide:
                            // Same pattern as show: the bar is hidden only on a false answer, and
                            // true is reported at once.
                            WhiteListHelper.hasTopBarAsync(activity, cdnPath, new WhiteListHelper.HasTopBarListener() {
                                @Override
                                public void hasTopBar(String url, boolean flag) {
                                    if (!flag && topBarHolder != null) {
                                        topBarHolder.hide();
                                    }
                                }
                            });

                            operationStatus = true;
                            break;
                        case setProgress:
                            // Progress applies only to a shown, non-translucent bar and only to a
                            // digit-only string. For example "45" sets 45, while "-5" or "4.5" is
                            // rejected.
                            if (topBarHolder.isShow() && !topBarHolder.config.translucent) {
                                if (event.params.get("progress") != null && event.params.get("progress").toString().length() > 0 && TextUtils.isDigitsOnly(event.params.get("progress").toString())) {
                                    int progress = Integer.parseInt(event.params.get("progress").toString());
                                    topBarHolder.setSwitchProgress(progress);

                                    operationStatus = true;
                                    break;
                                }
                                // A shown, non-translucent bar given an invalid progress reports
                                // false here and returns. Every other path, including hidden or
                                // translucent bars, falls to the break and reports false.
                                event.triggerCallback(operationStatus);
                                return;
                            }
                            break;
                    }

                    event.triggerCallback(operationStatus);
                }

            }
        });

        // Command names are mapped to the names used for reporting. For example addMenu is
        // reported as "addButton" and setProgress as "setSwitchProgress"; other actions keep their
        // enum name.
        String cdnPath = new CdnPathParser().findCdnPath(url);
        String action = event.action.toString();
        if ("addMenu".equalsIgnoreCase(action)) {
            action = "addButton";
        } else if ("removeMenu".equalsIgnoreCase(action)) {
            action = "removeButton";
        } else if ("clearMenu".equalsIgnoreCase(action)) {
            action = "clearButton";
        } else if ("setProgress".equalsIgnoreCase(action)) {
            action = "setSwitchProgress";
        }

        UtEventReporter.send(action, url, cdnPath, event.params);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String name) {
        boolean handled = false;

        if (!isAdded()) {
            return true;
        }

        // Notify H5 based on parameters
        if (ATopBar.Type.Back == type) {
            handleBackPressed();

            handled = true;
        } else if (ATopBar.Type.Extends == type && "refresh".equalsIgnoreCase(name)) {
            IWVWebView webView = getWebView();
            if (webView != null) {
                webView.refresh();
            }
        } else if (ATopBar.Type.Scan == type || ATopBar.Type.Share == type || ATopBar.Type.Extends == type) {
            // The name is formatted into a small JSON string, so the page receives, for example,
            // {"name":"share"}.
            h5Container.fireEvent("AlinkComponentNavigationBar.buttonClicked", String.format(Locale.ENGLISH, "{\"name\":\"%s\"}", name));

            handled = true;
        }

        return handled;
    }

    public void onDeviceWatchEvent(DeviceWatcherEvent event) {
        // The event's action becomes the message's what value. Device commands therefore run one
        // at a time on the handler's thread, in the order they arrive.
        Message.obtain(deviceHandler, event.action, event).sendToTarget();
    }

    /**
     * Maps actions 0 to 5 to start, stop, watch, unwatch, unwatch all and check. It reads and
     * writes the fragment's deviceBusiness, watching and downstreamListener fields, and every
     * branch answers through the event's callback.
     */
    class DeviceHandler extends Handler {
        private DeviceHandler() {}

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after detachment are dropped without calling back the page.
            if (!isAdded()) { // fast failure
                return;
            }

            DeviceWatcherEvent event = (DeviceWatcherEvent) msg.obj;
            WVCallBackContext cb = event.callBackContext;

            switch (msg.what) {
                case 0:
                    startWatching(cb);
                    break;
                case 1:
                    stopWatching(cb);
                    break;
                case 2:
                    watchUuids(cb, event.uuids);
                    break;
                case 3:
                    unwatchUuids(cb, event.uuids);
                    break;
                case 4:
                    unwatchAll(cb);
                    break;
                case 5:
                    checkWatched(event.callBackContext, event.uuid);
                    break;
                default:
                    ALog.e("DeviceHandler", "invalid action");
                    break;
            }
        }

        private void ensureDeviceBusiness() {
            if (deviceBusiness == null) {
                deviceBusiness = new DeviceBusiness();
            }
        }

        /**
         * Calling it again while watching succeeds with an empty payload. On the first call,
         * downstream commands are routed through DeviceBusiness and the listener is taken off
         * WsfNetClient until stopWatching puts it back.
         */
        private void startWatching(WVCallBackContext cb) {
            if (watching) {
                cb.success();
            } else {
                ensureDeviceBusiness();
                deviceBusiness.setDownstreamListener(downstreamListener, true);
                watching = true;
                deviceBusiness.startWatching(1);

                // Temporarily unregister downstream listener
                WsfNetClient.getInstance().unregisterDownstreamCommandListener(downstreamListener);
                cb.success("{\"code\":\"success\"}");
            }
        }

        /**
         * Reverses startWatching: it stops, discards DeviceBusiness and registers the listener
         * with WsfNetClient again. When not watching, it succeeds with an empty payload.
         */
        private void stopWatching(WVCallBackContext cb) {
            if (!watching) {
                cb.success();
            } else {
                watching = false;
                deviceBusiness.stopWatching(0);
                deviceBusiness = null;

                // Register downstream listener back
                WsfNetClient.getInstance().registerDownstreamCommandListener(downstreamListener, true);
                cb.success("{\"code\":\"success\"}");
            }
        }

        /**
         * Creates DeviceBusiness even when watching has not started. A null or empty list still
         * reports success.
         */
        private void watchUuids(WVCallBackContext cb, List<String> uuids) {
            ensureDeviceBusiness();

            if (uuids != null && !uuids.isEmpty()) {
                deviceBusiness.watch(uuids);
            }

            cb.success("{\"code\":\"success\"}");
        }

        /**
         * With no DeviceBusiness there is nothing to unwatch, so it answers a plain success with
         * no payload.
         */
        private void unwatchUuids(WVCallBackContext cb, List<String> uuids) {
            if (deviceBusiness == null) {
                cb.success();
            } else {
                if (uuids != null && !uuids.isEmpty()) {
                    deviceBusiness.unwatch(uuids);
                }
                cb.success("{\"code\":\"success\"}");
            }
        }

        private void unwatchAll(WVCallBackContext cb) {
            if (deviceBusiness == null) {
                cb.success();
            } else {
                deviceBusiness.unwatchAll();
                cb.success("{\"code\":\"success\"}");
            }
        }

        /**
         * The check answers false when not watching or when the uuid is empty, and otherwise asks
         * DeviceBusiness.
         */
        private void checkWatched(WVCallBackContext cb, String uuid) {
            // When watching is true, deviceBusiness is non-null, because only stopWatching and
            // unregisterDownstreamListener clear it and both of these also clear watching.
            if (!watching || TextUtils.isEmpty(uuid)) { // 比如没有startWatching或 Uuid为空 则播报出isWatched为false
                cb.success("{\"isWatched\":\"false\"}");
            } else if (deviceBusiness.isWatched(uuid)){
                cb.success("{\"isWatched\":\"true\"}");
            } else {
                cb.success("{\"isWatched\":\"false\"}");
            }
        }

        private void registerDownstreamListener() {
            // A new listener is made on each call and replaces the field, and that field is what
            // startWatching and stopWatching pass around.
            downstreamListener = new DownstreamCommandListener();
            WsfNetClient.getInstance().registerDownstreamCommandListener(downstreamListener, true);
        }

        private void unregisterDownstreamListener() {
            // On teardown any running watch is stopped and the watching flag is reset.
            if (deviceBusiness != null) {
                deviceBusiness.stopWatching(0);
                deviceBusiness = null;
            }
            watching = false;

            WsfNetClient.getInstance().unregisterDownstreamCommandListener(downstreamListener);

            // Cleared last so the unregister call above still receives the registered instance.
            downstreamListener = null;
        }
    }

    protected boolean shouldFilter(String fullCommand) {
        // Returns true for every command except "homeDeviceStatusChange", in any letter case,
        // while attached. A detached fragment returns false.
        return isAdded() && !"homeDeviceStatusChange".equalsIgnoreCase(fullCommand);
    }

    protected void fireDownstreamCommand(String command) {
        if (isAdded()) {
            // Downstream commands reach the page as a "downStream" event, and only while the
            // fragment is attached.
            h5Container.fireEvent("downStream", command);
        }
    }

    /**
     * Adapts WsfNetClient callbacks to the fragment's shouldFilter and fireDownstreamCommand, so
     * subclasses can override those two methods.
     */
    class DownstreamCommandListener implements IWSFNetDownstreamCommandListener {
        private DownstreamCommandListener() {}

        @Override
        public void onCommand(String s) {
            fireDownstreamCommand(s);
        }

        @Override
        public boolean filter(String s) {
            return shouldFilter(s);
        }
    }

    // Updates the top bar title when the page title is received
    class UcChromeClient extends WVUCWebChromeClient {
        private UcChromeClient() {}

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);

            if (isAdded()) {
                // Page titles follow into the bar only while the config exists and showShadow is
                // set. A setTitle command from the page clears that flag.
                if (topBarHolder.config != null && topBarHolder.config.showShadow) {
                    topBarHolder.setTitle(s);
                }
            }
        }
    }

    /**
     * Counterpart of UcChromeClient for the non-UC web view, with the same title rule.
     */
    class WebChromeClient extends WVWebChromeClient {
        private WebChromeClient() {}

        @Override
        public void onReceivedTitle(android.webkit.WebView webView, String s) {
            super.onReceivedTitle(webView, s);

            if (isAdded()) {
                if (topBarHolder.config != null && topBarHolder.config.showShadow) {
                    topBarHolder.setTitle(s);
                }
            }
        }
    }

    /**
     * Keeps the bar view and the config in step. setTitle, setSwitchProgress and removeMenu write
     * to config directly, so they need a non-null config. The addMenu overloads create one when it
     * is missing.
     */
    static class TopBarHolder {
        private ATopBar topBar;
        private HybridNotificationEvent.NavigationBarConfig config;

        public TopBarHolder(ATopBar topBar, HybridNotificationEvent.NavigationBarConfig config) {
            this.topBar = topBar;
            this.config = config;
        }

        public boolean isShow() {
            // The bar counts as shown only when a config exists and marks it visible; the view's
            // own visibility is not consulted.
            return config != null && config.visible;
        }

        public void show() {
            // The view is shown even when config is null, while isShow keeps returning false until
            // a config exists.
            if (config != null) {
                config.visible = true;
            }
            topBar.setVisibility(View.VISIBLE);
        }

        public void hide() {
            if (config != null) {
                config.visible = false;
            }
            topBar.setVisibility(View.GONE);
        }

        public void setTitle(CharSequence title) {
            config.title = title;
            topBar.setTitle(title);
        }

        public void setSwitchProgress(int progress) {
            config.style = progress;
            topBar.setSwitchProgress(progress);
        }

        public void clearMenu(ATopBar.Location location) {
            // Only right-side clears also empty config.menus, which matches the addMenu overloads
            // recording only right-side menus.
            if (ATopBar.Location.Right == location && config != null) {
                config.menus.clear();
            }

            topBar.clearMenu(location);
        }

        public boolean removeMenu(String title) {
            boolean removed = topBar.removeMenu(title);
            if (removed) {
                HybridNotificationEvent.NavigationBarMenu menu = null;
                // A config entry is matched by its description, so only menus added with text or
                // an icon font are removed from config.menus.
                for (HybridNotificationEvent.NavigationBarMenu m : config.menus) {
                    if (TextUtils.equals(m.description, title)) {
                        menu = m;
                        break;
                    }
                }

                if (menu != null) {
                    config.menus.remove(menu);
                }
            }

            return removed;
        }

        public boolean addMenu(ATopBar.Location location, ATopBar.Type type, int id) {
            boolean added = topBar.addMenu(location, type, id);
            // Records a right-side menu only when the view accepted it, using the type name as
            // label. For example a Share menu is stored with label "Share".
            if (ATopBar.Location.Right == location && added) {
                HybridNotificationEvent.NavigationBarMenu menu = new HybridNotificationEvent.NavigationBarMenu();
                menu.location = ATopBar.Location.Right;
                menu.type = type;
                menu.label = type.toString();
                menu.id = id;

                if (config == null) {
                    config = new HybridNotificationEvent.NavigationBarConfig();
                }
                config.menus.add(menu);
            }
            return added;
        }

        public boolean addMenu(ATopBar.Location location, ATopBar.Type type, String label, int id, CharSequence description) {
            boolean added = topBar.addMenu(location, type, label, id, description);
            // Same recording rule, and the description kept here is what removeMenu later matches
            // by name.
            if (ATopBar.Location.Right == location && added) {
                HybridNotificationEvent.NavigationBarMenu menu = new HybridNotificationEvent.NavigationBarMenu();
                menu.location = ATopBar.Location.Right;
                menu.type = type;
                menu.id = id;
                menu.label = label;
                menu.description = description;

                if (config == null) {
                    config = new HybridNotificationEvent.NavigationBarConfig();
                }
                config.menus.add(menu);
            }
            return added;
        }

        public boolean addMenu(ATopBar.Location location, ATopBar.Type type, String label, int id, Bitmap icon, Bitmap selectedIcon) {
            boolean added = topBar.addMenu(location, type, label, id, icon, selectedIcon);
            // Stores both bitmaps so applyNavigationConfig can re-add the icon menu later.
            if (ATopBar.Location.Right == location && added) {
                HybridNotificationEvent.NavigationBarMenu menu = new HybridNotificationEvent.NavigationBarMenu();
                menu.location = ATopBar.Location.Right;
                menu.type = type;
                menu.id = id;
                menu.label = label;
                menu.icon = icon;
                menu.selectedIcon = selectedIcon;

                if (config == null) {
                    config = new HybridNotificationEvent.NavigationBarConfig();
                }
                config.menus.add(menu);
            }
            return added;
        }
    }

    /**
     * Restores an earlier page: it goes back in history, applies the saved config to the bar view
     * and then makes it the holder's current config.
     */
    public class RestorePrevUrlTask implements Runnable {
        public HybridNotificationEvent.NavigationBarConfig config;

        RestorePrevUrlTask(HybridNotificationEvent.NavigationBarConfig c) {
            config = c;
        }

        @Override
        public void run() {
            if (isAdded()) {
                goBack();
                applyNavigationConfig(config);
                topBarHolder.config = config;
            }
        }
    };

    /**
     * Draws the recoloured icon into a square 32dp bitmap, inset by 4dp on each side. For example
     * at a density of 2 this is a 64px square with the icon scaled into the 48px area from 8 to
     * 56.
     */
    public Bitmap createSolidBitmap(Bitmap source) {
        Bitmap icon = source;
        icon = recolorBitmap(icon, AApplication.getInstance().getResources().getColor(ResourceIds.Color2.color_00c7b2));

        int width = (int)DisplayUtils.convertDp2Px(getActivity(), 32);
        Bitmap bm  = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Paint pt = new Paint();
        pt.setStyle(Paint.Style.FILL);
        pt.setColor(Color.TRANSPARENT);
        canvas.drawRect(0, 0, width, width, pt);

        Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
        int space = (int)DisplayUtils.convertDp2Px(getActivity(), 4);
        Rect dst = new Rect(space, space, width - space, width- space);
        canvas.drawBitmap(icon, src, dst, null);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        return bm;

    }

    /**
     * The back-button drawable sets the size and background. The white copy of the icon is drawn
     * over it, inset by 4dp, and then recycled; the caller's source bitmap is left alone.
     */
    public Bitmap createTransparentBitmap(Bitmap source) {
        Bitmap template = BitmapFactory.decodeResource(AApplication.getInstance().getResources(), ResourceIds.Drawable2.atopbar_btim_nav_back);
        Bitmap icon = source;
        icon = recolorBitmap(icon, Color.WHITE);

        Bitmap bm  = Bitmap.createBitmap(template.getWidth(), template.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawBitmap(template, 0, 0, null);

        Rect src = new Rect(0, 0, icon.getWidth(), icon.getHeight());
        int space = (int)DisplayUtils.convertDp2Px(getActivity(), 4);
        Rect dst = new Rect(space, space, bm.getWidth() - space, bm.getHeight()- space);
        canvas.drawBitmap(icon, src, dst, null);

        canvas.save(Canvas.ALL_SAVE_FLAG);

        icon.recycle();

        return bm;
    }

    /**
     * Works on a mutable ARGB_8888 copy, so the input is not changed. Every pixel other than
     * exactly 0 gets the full colour, so half-transparent pixels become opaque; for example
     * 0x80FF0000 becomes the target colour. It makes one getPixel call per pixel.
     */
    private Bitmap recolorBitmap(Bitmap bitmap, int color) {
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = out.getWidth();
        int height = out.getHeight();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int pixel = out.getPixel(x, y);
                if (pixel != Color.TRANSPARENT) {
                    out.setPixel(x, y, color);
                }
            }
        }
        return out;
    }

    /**
     * A nextAnim of 0 returns null, so the framework uses no custom animation. The four slide
     * animators get their translationX range replaced with the real screen width; for example at
     * 1080px wide the in-left slide runs from -1080 to 0. These resources must inflate to
     * ObjectAnimator for the casts to succeed.
     */
    public static Animator onCreateAnimator(Context context, int transit, boolean enter, int nextAnim) {
        Animator animator = null;

        if (nextAnim == 0) {
            // do nothing
        } else {
            animator = AnimatorInflater.loadAnimator(AApplication.getInstance(), nextAnim);

            if (ResourceIds.Animator2.container_slider_in_left == nextAnim) {
                ((ObjectAnimator) animator).setValues(PropertyValuesHolder.ofFloat("translationX", -DisplayUtils.getScreenWidth(context), 0f));
            } else if (ResourceIds.Animator2.container_slider_out_right == nextAnim) {
                ((ObjectAnimator) animator).setValues(PropertyValuesHolder.ofFloat("translationX", 0f, DisplayUtils.getScreenWidth(context)));
            } else if (ResourceIds.Animator2.container_slider_in_right == nextAnim) {
                ((ObjectAnimator) animator).setValues(PropertyValuesHolder.ofFloat("translationX", DisplayUtils.getScreenWidth(context), 0f));
            } else if (ResourceIds.Animator2.container_slider_out_left == nextAnim) {
                ((ObjectAnimator) animator).setValues(PropertyValuesHolder.ofFloat("translationX", 0f, -DisplayUtils.getScreenWidth(context)));
            }
        }

        return animator;
    }

    /**
     * Maps vertical scroll to bar progress for non-translucent bars that have a config.
     */
    public class ScrollProgressListener implements ALinkH5Container.OnScrollChangedListener {

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (topBarHolder == null || topBarHolder.config == null || topBarHolder.config.translucent) {
                return;
            }

            // Progress is the scroll offset as a percentage of 120dp and is not clamped. For
            // example at a density of 3 (360px), t=180 gives 50 and t=720 gives 200.
            int progress = (int)(t * 100 / DisplayUtils.convertDp2Px(getActivity(), 120));

            topBarHolder.setSwitchProgress(progress);
        }
    }
}
