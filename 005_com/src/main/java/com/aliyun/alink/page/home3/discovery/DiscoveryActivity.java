/*
 * Hosts a web market page in an H5 container between a top bar and a bottom bar. onCreate builds
 * the top bar, the bottom bar and then the web view. The web view step picks a chrome client by
 * the view's runtime type so page titles reach the top bar, loads the fixed market URL, and
 * registers a hybrid plugin bound to the activity's channel id. Lifecycle callbacks are forwarded
 * to the container and fire "webviewvisibilitychange" so the page can react. The system back key
 * and the top bar's back and refresh menus act on the web history.
 */
package com.aliyun.alink.page.home3.discovery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebChromeClient;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.ParamsParcelable;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.taobao.windvane.webview.WVWebView;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auikit.web.ALinkH5Container;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.home3.common.Home3BottomBarHelper;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTPageStatus;

import unnamed.AlinkHybridPlugin;
import unnamed.HomeBarClickListener;
import unnamed.PluginBase;
import unnamed.PluginManager;
import unnamed.ResourceIds.Layout;
import unnamed.ResourceIds.StringIds;
import unnamed.ResourceIds.ViewIds;

@InjectTBS(pageKey = "page-found", pageName = "page-found")
public class DiscoveryActivity extends AActivity {

    /**
     * Public and static; the same value is both the page loaded and the page name reported to
     * analytics.
     */
    public static String marketUrl = "https://market.example/markets/home?wh_ttid=phone";

    ALinkH5Container h5Container;
    private Home3BottomBarHelper bottomBarHelper;
    private PluginManager pluginManager;
    private ATopBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the init steps, since each one looks up its views in it.
        setContentView(Layout.home4_activity_discovery);
        initTopBar();
        initBottomBar();
        initWebView();
    }

    private void initTopBar() {
        topBar = (ATopBar) findViewById(ViewIds.discovery_atopbar);

        topBar.setAppearance(3);
        topBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        topBar.setTitle(StringIds.title_discovery);
        // Clicks on these two menus are handled by TopBarListener.
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Refresh, 0);

        topBar.setOnTopBarClickedListener(new TopBarListener());
    }

    private void initBottomBar() {
        bottomBarHelper = new Home3BottomBarHelper();
        bottomBarHelper.init(this, ViewIds.home3_bottombar_layout, ViewIds.home3_homebaritem_fun, new HomeBarClickListener(this));
    }

    public void initWebView() {
        Intent intent = getIntent();
        // The "PARAMS" extra is optional; without it, defaults are built that turn off the nav bar
        // and the loading display.
        ParamsParcelable params = intent.getParcelableExtra("PARAMS");
        FrameLayout webContainer = (FrameLayout) findViewById(ViewIds.discovery_h5_container_framelayout);
        h5Container = new ALinkH5Container(this);
        h5Container.setBackgroundColor(Color.TRANSPARENT);
        if (null == params) {
            params = new ParamsParcelable();
            params.setNavBarEnabled(false);
            params.setShowLoading(false);
        }
        h5Container.init(params);
        // Set after init, so the container's loading view is turned on even when the params have
        // loading turned off.
        h5Container.setNeedLoadingView(true);

        // Read only after init, since the container supplies the web view.
        IWVWebView webView = h5Container.getWebView();
        // Any web view that is not a UC view is cast to WVWebView. Both clients forward received
        // titles to setTopBarTitle.
        if (webView instanceof WVUCWebView) {
            ((WVUCWebView)webView).setWebChromeClient(new UcWebChromeClient(this));
        }
        else {
            ((WVWebView)webView).setWebChromeClient(new _WebChromeClient(this));
        }


        h5Container.loadUrl(marketUrl);
        // The web view is added to fill the whole frame.
        webContainer.addView(h5Container, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        //注册Plugin
        pluginManager = h5Container.getPluginManager();
        Context context = h5Container.getContext();
        IWVWebView webview = h5Container.getWebView();


        final int channelID = getChannelID();
        PluginBase plugin = new AlinkHybridPlugin(channelID);
        // The plugin is initialized with the context and web view before it is registered with the
        // container's plugin manager.
        plugin.initialize(context, webview);
        plugin.register(pluginManager);
    }

    @Override
    protected void onResume() {
        if (h5Container != null) {
            h5Container.onResume();
            // The event is fired after the container resumes and again after it pauses, so the
            // page hears both visibility changes.
            h5Container.fireEvent("webviewvisibilitychange");
        }
        bottomBarHelper.onResume();

        super.onResume();

        // UTPage 相关
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(this, marketUrl);
        UTAnalytics.getInstance().getDefaultTracker().updatePageStatus(this, UTPageStatus.UT_H5_IN_WebView);
    }

    @Override
    protected void onPause() {
        if (h5Container != null) {
            h5Container.onPause();
            h5Container.fireEvent("webviewvisibilitychange");
        }
        bottomBarHelper.onResume();
        super.onPause();

        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
    }

    @Override
    protected void onDestroy() {
        // The container is destroyed and nulled, so the null checks in later callbacks, such as
        // back handling and activity results, skip it.
        bottomBarHelper.onDestory();
        if (h5Container != null) {
            h5Container.onDestroyView();
            h5Container = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (h5Container == null) {
            super.onBackPressed();
            return;
        }

        // A page on the bundled error asset goes back when there is web history. Without any,
        // back falls through and closes the activity.
        if (h5Container.getUrl() != null
                && h5Container.getUrl().startsWith("file:///android_asset/error.html")
                && h5Container.canGoBack()) {
            h5Container.goBack();
            return;
        }

        // Any page with history goes back first; the activity closes only when the web view has
        // nowhere to go back to.
        if (h5Container.canGoBack()) {
            h5Container.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    class _WebChromeClient extends WVWebChromeClient {

        public _WebChromeClient(Context context) {
            super(context);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Unlike the UC client below, this override does not call super before setting the
            // title.
            setTopBarTitle(title);
        }
    }

    class UcWebChromeClient extends WVUCWebChromeClient {

        public UcWebChromeClient(Context context) {
            super(context);
        }

        @Override
        public void onReceivedTitle(com.uc.webview.export.WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTopBarTitle(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (h5Container != null) {
            // Results from activities started while this screen is open are passed on to the
            // container, unless it was already destroyed.
            h5Container.onActivityResult(requestCode, resultCode, data);
        }
    }

    void setTopBarTitle(String title) {
        // Guards calls that arrive before initTopBar has run.
        if (topBar != null) {
            topBar.setTitle(title);
        }
    }

    class TopBarListener implements ATopBar.OnTopBarClickedListener {
        private TopBarListener() {
        }

        @Override
        public boolean onMenuClicked(ATopBar.Type type, String title) {
            // Back and Refresh act on the web view and return true even when the container is
            // gone, so the click counts as handled. Any other menu type returns false.
            if (ATopBar.Type.Back == type) {
                if (null != h5Container && null != h5Container.getWebView()) {
                    h5Container.getWebView().back();
                }
                return true;
            }
            else if (ATopBar.Type.Refresh == type) {
                if (null != h5Container && null != h5Container.getWebView()) {
                    h5Container.getWebView().refresh();
                }
                return true;
            }

            return false;
        }
    }
}
