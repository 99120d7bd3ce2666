/*
 * Hosts the child-router screen. It reads the router's identity from the launching intent into
 * static fields of RouterUtils, then posts a load-mode message to a handler whose callback is
 * given this activity. When the intent lacks the name, nickname and displayName extras, the
 * identity is first fetched with an app.queryDeviceInfo request, and the message is posted from
 * onBusinessSucceed instead. The fields loadMode, subdir and subDeviceUuid carry the chosen start
 * page from intent parsing to that later point. onPageChanged keeps a four-tab bar in step with
 * the shown fragment, and static helpers give outside code access to protected and private
 * members.
 */
package com.aliyun.alink.page.router;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.router.common.base.InjectTableBar;
import com.aliyun.alink.page.router.common.base.RouterBaseFragment;
import com.aliyun.alink.page.router.common.base.RouterBaseFragmentActivity;
import com.aliyun.alink.page.router.common.view.HomeBarItemView;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ChildRouterClickListener;
import unnamed.ChildRouterMessageCallback;
import unnamed.ResourceIds5;
import unnamed.RouterRequests;
import unnamed.RouterUtils;

public class ChildRouterActivity extends RouterBaseFragmentActivity {

    @InjectView("layout_router_bar")
    private View routerBar;
    @InjectView("homebaritem_router_device")
    private HomeBarItemView deviceTab;
    @InjectView("homebaritem_router_child")
    private HomeBarItemView childTab;
    @InjectView("homebaritem_router_tool")
    private HomeBarItemView toolTab;
    @InjectView("homebaritem_router_safety")
    private HomeBarItemView safetyTab;

    /**
     * Bound to the looper of the thread that runs onCreate; its callback receives loadMode as the
     * message's what value.
     */
    private Handler messageHandler;
    // message sent to the handler: 100 = default page, 101 = subdir page, 102 = sub device page
    private int loadMode = 100;
    /**
     * Set from the subdir extra on the request path and read through subdirOf; it stays empty on
     * the fast path of a fresh activity.
     */
    private String subdir = "";
    /**
     * Set from the subDeviceUuid extra only when no subdir is given; read through subDeviceUuidOf.
     */
    private String subDeviceUuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before loadRouterIntent writes the static RouterUtils fields, so those writes come
        // after initialisation.
        RouterUtils.init();
        RouterUtils.track("enterRouterIndex");//进入儿童路由器埋点
        // The tab fields used just after super.onCreate are assigned only through @InjectView, so
        // the layout is set before the base class call.
        setContentView(ResourceIds5.layout.child_router_activity);
        super.onCreate(savedInstanceState);

        ChildRouterClickListener listener = new ChildRouterClickListener(this);
        deviceTab.setOnClickListener(listener);
        childTab.setOnClickListener(listener);
        toolTab.setOnClickListener(listener);
        safetyTab.setOnClickListener(listener);
        // Created before loadRouterIntent because the fast path there posts to it at once;
        // Looper.myLooper() ties delivery to the current thread.
        messageHandler = new Handler(Looper.myLooper(), new ChildRouterMessageCallback(this));
        loadRouterIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // loadRouterIntent reads getIntent(), so the new intent must be stored first or the old
        // extras would be parsed again.
        setIntent(intent);
        loadRouterIntent();
        super.onNewIntent(intent);
    }

    /**
     * Two paths. When name, nickname and displayName are all present, the identity is taken from
     * extras and the page message is posted at once. Otherwise only the start page is chosen here,
     * and the device info request supplies the identity. A missing or empty uuid finishes the
     * activity before either path. Example: extras {uuid:"u1", subDeviceUuid:"d2"} without name
     * give loadMode 102, a request for u1 and a loading dialog.
     */
    private void loadRouterIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            RouterUtils.uuid = intent.hasExtra("uuid") ? intent.getStringExtra("uuid") : "";
            if (TextUtils.isEmpty(RouterUtils.uuid)) {
                finish();
                return;
            }
            // Read ahead of the fast-path check because the model-switch test below depends on it;
            // on the request path the server's version replaces it later.
            RouterUtils.version = intent.hasExtra("version") ? intent.getStringExtra("version") : "";//用来判断设备的版本是否支持 儿童路由UI模式切换的功能
            if (RouterUtils.isRouterVersionSupportModelSwitch()) {
                // Reset to "0" before the child tab visibility is computed; an
                // app.router.get.uimode reply may later replace it.
                RouterUtils.childUiFlag = "0";//默认为0
                refreshChildTabVisibility();
            }
            // All three extras are required; with any one missing, the code falls through to the
            // network request even if the rest are present.
            if (intent.hasExtra("name") && intent.hasExtra("nickname") && intent.hasExtra("displayName")) {
                RouterUtils.model = intent.hasExtra("model") ? intent.getStringExtra("model") : "";
                RouterUtils.mac = intent.hasExtra("mac") ? intent.getStringExtra("mac") : "";
                RouterUtils.sn = intent.hasExtra("sn") ? intent.getStringExtra("sn") : "";
                RouterUtils.version = intent.hasExtra("version") ? intent.getStringExtra("version") : "";
                RouterUtils.defaultName = intent.hasExtra("name") ? intent.getStringExtra("name") : "";
                RouterUtils.nickName = intent.hasExtra("nickname") ? intent.getStringExtra("nickname") : "";
                RouterUtils.customName = intent.hasExtra("displayName") ? intent.getStringExtra("displayName") : "";
                RouterUtils.spare = intent.hasExtra("category") ? intent.getStringExtra("category") : "";
                // env falls back to the configured H5 environment when the extra is absent.
                RouterUtils.env = intent.hasExtra("env") ? intent.getStringExtra("env") : AConfigure.getH5Env();
                loadMode = 100;
                messageHandler.sendEmptyMessage(loadMode);
                return;
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("subdir"))) {
                subdir = intent.getStringExtra("subdir");
                // A subdir of "mode" is stored but leaves loadMode at its previous value. That is
                // 100 on a fresh activity but may be 101 or 102 after onNewIntent.
                if (!TextUtils.equals("mode", subdir)) {
                    loadMode = 101;
                }
            } else if (!TextUtils.isEmpty(intent.getStringExtra("subDeviceUuid"))) {
                loadMode = 102;
                subDeviceUuid = intent.getStringExtra("subDeviceUuid");
            } else {
                loadMode = 100;
            }
            // The reply arrives in onBusinessSucceed or onBusinessFailed, which hide this loading
            // indicator and then either post loadMode or finish.
            RouterRequests.requestDeviceInfo(getBusiness(), RouterUtils.uuid);
            showLoading(ResourceIds5.string.r_aprouter_loading_message);
        }
    }

    @Override
    protected void onPageChanged(Class<? extends RouterBaseFragment> clazz) {
        // The bar is shown only for fragment classes annotated with InjectTableBar whose anchor is
        // not None; every other page reaches the final line and hides it.
        if (clazz.isAnnotationPresent(InjectTableBar.class)) {
            InjectTableBar injectTableBar = clazz.getAnnotation(InjectTableBar.class);
            if (injectTableBar != null) {
                InjectTableBar.Anchor anchor = injectTableBar.anchor();
                routerBar.setVisibility(InjectTableBar.Anchor.None == anchor ? View.GONE : View.VISIBLE);
                // Every tab's selected state is recomputed, so at most one matches the anchor; an
                // anchor such as Setting shows the bar with no tab selected.
                deviceTab.setSelected(InjectTableBar.Anchor.Device == anchor);
                childTab.setSelected(InjectTableBar.Anchor.Child == anchor);
                toolTab.setSelected(InjectTableBar.Anchor.Tool == anchor);
                safetyTab.setSelected(InjectTableBar.Anchor.Safety == anchor);
                // Tracking runs on each change to a tabbed fragment, not only on a tab tap; None
                // and unlisted anchors send nothing.
                switch (anchor) {
                    case Device: {
                        RouterUtils.track("clickConnectDeviceTab");
                        break;
                    }
                    case Child: {
                        RouterUtils.track("clickChildPlanTab");
                        break;
                    }
                    case Tool: {
                        RouterUtils.track("clickToolsTab");
                        break;
                    }
                    case Safety: {
                        RouterUtils.track("clickSecureTab");
                        break;
                    }
                }
                return;
            }
        }
        routerBar.setVisibility(View.GONE);
    }

    @Override
    protected int getContainerId() {
        return ResourceIds5.id.router_container;
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // Requests are told apart by method name; replies for any other method are ignored.
        if (request.getMethod().equals("app.queryDeviceInfo")) {
            hideLoading();
            String data = RouterRequests.getResponseDataJson(response);
            if (data == null || TextUtils.isEmpty(data)) {
                finish();
                return;
            }
            // Only the first element of the returned array is used. A null or empty body, an empty
            // array or a null first element each finishes the activity.
            JSONArray jsonArray = JSON.parseArray(data);
            if (jsonArray == null || jsonArray.size() < 1) {
                finish();
                return;
            }
            JSONObject dataObj = jsonArray.getJSONObject(0);
            if (dataObj == null) {
                finish();
                return;
            }
            RouterUtils.model = dataObj.containsKey("model") ? dataObj.getString("model") : "";
            RouterUtils.mac = dataObj.containsKey("mac") ? dataObj.getString("mac") : "";
            RouterUtils.sn = dataObj.containsKey("sn") ? dataObj.getString("sn") : "";
            RouterUtils.version = dataObj.containsKey("version") ? dataObj.getString("version") : "";
            RouterUtils.defaultName = dataObj.containsKey("name") ? dataObj.getString("name") : "";
            // The reply uses the key nickName, while the fast-path extra is nickname.
            RouterUtils.nickName = dataObj.containsKey("nickName") ? dataObj.getString("nickName") : "";
            RouterUtils.customName = dataObj.containsKey("displayName") ? dataObj.getString("displayName") : "";
            RouterUtils.spare = dataObj.containsKey("category") ? dataObj.getString("category") : "";
            RouterUtils.env = dataObj.containsKey("env") ? dataObj.getString("env") : AConfigure.getH5Env();
            // Posts the start page chosen in loadRouterIntent, now that RouterUtils holds the
            // device identity.
            messageHandler.sendEmptyMessage(loadMode);

        } else if (request.getMethod().equals("app.router.get.uimode")) {
            hideLoading();
            String data = RouterRequests.getResponseDataJson(response);
            // Unlike the device info case, an empty uimode reply keeps the activity open and
            // leaves both flags unchanged.
            if (data == null || TextUtils.isEmpty(data)) {
                return;
            }
            JSONObject dataObj = JSON.parseObject(data);
            if ((dataObj != null) && dataObj.containsKey("dpiFeature")) {
                RouterUtils.dpiFeature = dataObj.getString("dpiFeature");
            }
            if ((dataObj != null) && dataObj.containsKey("uiMode")) {
                String uiMode = dataObj.getString("uiMode");
                // The tab is refreshed only when a non-empty uiMode differs from the current flag;
                // a changed dpiFeature alone does not refresh it.
                if (!TextUtils.isEmpty(uiMode) && !RouterUtils.childUiFlag.equals(uiMode)) {
                    RouterUtils.childUiFlag = uiMode;
                    refreshChildTabVisibility();
                }
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if (request.getMethod().equals("app.queryDeviceInfo")) {
            hideLoading();
            // Without device info the screen cannot continue, so a short toast is shown and the
            // activity closes.
            Toast.makeText(this, ResourceIds5.string.r_aprouter_data_empty, Toast.LENGTH_SHORT).show();
            finish();

        } else if (request.getMethod().equals("app.router.get.uimode")) {
            hideLoading();
            // On uimode failure the tab is recomputed from the flags already set, with childUiFlag
            // still "0" unless an earlier reply changed it.
            refreshChildTabVisibility();
        }
    }

    private void refreshChildTabVisibility() {
        // Both conditions must hold; if either is false, the child tab is hidden with GONE, so it
        // takes no space in the bar.
        childTab.setVisibility((RouterUtils.isChildUiModel() && RouterUtils.isSupportDPIFeature()) ? View.VISIBLE : View.GONE);
    }

    /**
     * These static helpers let code holding an activity reference reach its protected and private
     * members; the open*Page variants all call openFragment(clazz) and differ only in name.
     */
    public static ALinkBusiness businessOf(ChildRouterActivity activity) {
        return activity.getBusiness();
    }

    public static void showLoadingFor(ChildRouterActivity activity, int textId) {
        activity.showLoading(textId);
    }

    public static void openPage(ChildRouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }

    public static void openPageWithBundle(ChildRouterActivity activity, Class clazz, Bundle bundle) {
        activity.openFragment(clazz, bundle);
    }

    public static String subdirOf(ChildRouterActivity activity) {
        return activity.subdir;
    }

    public static void openDeviceListPage(ChildRouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }

    public static String subDeviceUuidOf(ChildRouterActivity activity) {
        return activity.subDeviceUuid;
    }

    public static void openChildPlanPage(ChildRouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }

    public static void openToolPage(ChildRouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }

    public static void openSafetyPage(ChildRouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }

    public static void openSettingPage(ChildRouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }

    public static void openAboutPage(ChildRouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }
}
