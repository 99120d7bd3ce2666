/*
 * Hosts the standard router screen along the same path as its child-mode counterpart. Identity
 * comes from intent extras or, when name, nickname and displayName are not all present, from an
 * app.queryDeviceInfo request. After that, loadMode is posted to a handler whose callback receives
 * this activity. Unlike the child variant, it fixes childUiFlag at "0", treats any non-empty
 * subdir as page 101, has no onNewIntent override and handles no uimode replies. The bar's tabs
 * are device, safety, tool and setting, and static helpers expose subdir, subDeviceUuid and
 * fragment opening to outside code.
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
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.framework.InjectDeviceHomePage;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.router.common.base.InjectTableBar;
import com.aliyun.alink.page.router.common.base.RouterBaseFragment;
import com.aliyun.alink.page.router.common.base.RouterBaseFragmentActivity;
import com.aliyun.alink.page.router.common.view.HomeBarItemView;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds5;
import unnamed.RouterClickListener;
import unnamed.RouterMessageCallback;
import unnamed.RouterRequests;
import unnamed.RouterUtils;

@InjectDeviceHomePage(isDeviceBasePage = true)
@InjectTBS(pageKey = "RouterActivity", pageName = "RouterActivity")
public class RouterActivity extends RouterBaseFragmentActivity {

    @InjectView("layout_router_bar")
    private View routerBar;
    @InjectView("homebaritem_router_device")
    private HomeBarItemView deviceTab;
    @InjectView("homebaritem_router_safety")
    private HomeBarItemView safetyTab;
    @InjectView("homebaritem_router_tool")
    private HomeBarItemView toolTab;
    @InjectView("homebaritem_router_setting")
    private HomeBarItemView settingTab;

    /**
     * Bound to the looper of the thread running onCreate; messages carry loadMode as their what
     * value.
     */
    private Handler messageHandler;
    // message sent to the handler: 100 = default page, 101 = subdir page, 102 = sub device page
    private int loadMode = 100;
    private String subdir = "";
    private String subDeviceUuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RouterUtils.init();
        // Fixed at "0" on every creation, since the RouterUtils fields are static and
        // ChildRouterActivity also writes this one.
        RouterUtils.childUiFlag = "0";
        RouterUtils.track("enterRouterIndex");//进入普通用户路由器埋点
        // The layout is set before super.onCreate because the @InjectView fields are read right
        // after that call and are assigned nowhere else here.
        setContentView(ResourceIds5.layout.router_activity);
        super.onCreate(savedInstanceState);

        RouterClickListener listener = new RouterClickListener(this);
        deviceTab.setOnClickListener(listener);
        safetyTab.setOnClickListener(listener);
        toolTab.setOnClickListener(listener);
        settingTab.setOnClickListener(listener);
        // Must exist before loadRouterIntent, whose fast path posts to it straight away.
        messageHandler = new Handler(Looper.myLooper(), new RouterMessageCallback(this));
        loadRouterIntent();
    }

    /**
     * Reads only the intent seen at creation; a missing or empty uuid finishes the activity. With
     * name, nickname and displayName all present, the identity is taken from extras and the page
     * message is posted at once, skipping the network request. Example: extras {uuid:"u1",
     * subdir:"s"} give loadMode 101, subdir "s", a device info request and a loading dialog.
     */
    private void loadRouterIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            RouterUtils.uuid = intent.hasExtra("uuid") ? intent.getStringExtra("uuid") : "";
            if (TextUtils.isEmpty(RouterUtils.uuid)) {
                finish();
                return;
            }
            if (intent.hasExtra("name") && intent.hasExtra("nickname") && intent.hasExtra("displayName")) {
                RouterUtils.model = intent.hasExtra("model") ? intent.getStringExtra("model") : "";
                RouterUtils.mac = intent.hasExtra("mac") ? intent.getStringExtra("mac") : "";
                RouterUtils.sn = intent.hasExtra("sn") ? intent.getStringExtra("sn") : "";
                RouterUtils.version = intent.hasExtra("version") ? intent.getStringExtra("version") : "";
                RouterUtils.defaultName = intent.hasExtra("name") ? intent.getStringExtra("name") : "";
                RouterUtils.nickName = intent.hasExtra("nickname") ? intent.getStringExtra("nickname") : "";
                RouterUtils.customName = intent.hasExtra("displayName") ? intent.getStringExtra("displayName") : "";
                RouterUtils.spare = intent.hasExtra("category") ? intent.getStringExtra("category") : "";
                // Falls back to the configured H5 environment when no env extra is given.
                RouterUtils.env = intent.hasExtra("env") ? intent.getStringExtra("env") : AConfigure.getH5Env();
                loadMode = 100;
                messageHandler.sendEmptyMessage(loadMode);
                return;
            }
            // subdir wins over subDeviceUuid when both are present; with neither, the default page
            // 100 is used.
            if (!TextUtils.isEmpty(intent.getStringExtra("subdir"))) {
                loadMode = 101;
                subdir = intent.getStringExtra("subdir");
            } else if (!TextUtils.isEmpty(intent.getStringExtra("subDeviceUuid"))) {
                loadMode = 102;
                subDeviceUuid = intent.getStringExtra("subDeviceUuid");
            } else {
                loadMode = 100;
            }
            // Either business callback hides this loading indicator, then posts loadMode or
            // finishes.
            RouterRequests.requestDeviceInfo(getBusiness(), RouterUtils.uuid);
            showLoading(ResourceIds5.string.r_aprouter_loading_message);
        }
    }

    @Override
    protected void onPageChanged(Class<? extends RouterBaseFragment> clazz) {
        // Only fragment classes annotated with InjectTableBar and an anchor other than None show
        // the bar; all others fall through and hide it.
        if (clazz.isAnnotationPresent(InjectTableBar.class)) {
            InjectTableBar injectTableBar = clazz.getAnnotation(InjectTableBar.class);
            if (injectTableBar != null) {
                InjectTableBar.Anchor anchor = injectTableBar.anchor();
                routerBar.setVisibility(InjectTableBar.Anchor.None == anchor ? View.GONE : View.VISIBLE);
                // Selection is recomputed for all four tabs; a Child anchor shows the bar with
                // none of them selected.
                deviceTab.setSelected(InjectTableBar.Anchor.Device == anchor);
                safetyTab.setSelected(InjectTableBar.Anchor.Safety == anchor);
                toolTab.setSelected(InjectTableBar.Anchor.Tool == anchor);
                settingTab.setSelected(InjectTableBar.Anchor.Setting == anchor);
                // Tracking fires on every change to a tabbed fragment, whether or not a tab was
                // tapped.
                switch (anchor) {
                    case Device: {
                        RouterUtils.track("clickConnectDeviceTab");
                        break;
                    }
                    case Safety: {
                        RouterUtils.track("clickSecureTab");
                        break;
                    }
                    case Tool: {
                        RouterUtils.track("clickToolsTab");
                        break;
                    }
                    case Setting: {
                        RouterUtils.track("clickSetTab");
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
        // Replies for any other method are ignored.
        if (request.getMethod().equals("app.queryDeviceInfo")) {
            hideLoading();
            String data = RouterRequests.getResponseDataJson(response);
            if (data == null || TextUtils.isEmpty(data)) {
                finish();
                return;
            }
            // Only the first array element is read; an empty body, an empty array or a null first
            // element finishes the activity.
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
            // The reply key is nickName, whereas the fast-path extra is nickname.
            RouterUtils.nickName = dataObj.containsKey("nickName") ? dataObj.getString("nickName") : "";
            RouterUtils.customName = dataObj.containsKey("displayName") ? dataObj.getString("displayName") : "";
            RouterUtils.spare = dataObj.containsKey("category") ? dataObj.getString("category") : "";
            RouterUtils.env = dataObj.containsKey("env") ? dataObj.getString("env") : AConfigure.getH5Env();
            // Posts the start page stored by loadRouterIntent, now that the identity is in
            // RouterUtils.
            messageHandler.sendEmptyMessage(loadMode);
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        if (request.getMethod().equals("app.queryDeviceInfo")) {
            hideLoading();
            // A failed device info request shows a short toast and closes the screen.
            Toast.makeText(this, ResourceIds5.string.r_aprouter_data_empty, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * These static accessors give outside code the stored subdir and subDeviceUuid and the
     * protected openFragment; all the open*Page helpers here call openFragment(clazz) identically.
     */
    public static String subdirOf(RouterActivity activity) {
        return activity.subdir;
    }

    public static void openDeviceListPage(RouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }

    public static void openPageWithBundle(RouterActivity activity, Class clazz, Bundle bundle) {
        activity.openFragment(clazz, bundle);
    }

    public static String subDeviceUuidOf(RouterActivity activity) {
        return activity.subDeviceUuid;
    }

    public static void openChildPlanPage(RouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }

    public static void openToolPage(RouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }

    public static void openSafetyPage(RouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }

    public static void openSettingPage(RouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }

    public static void openAboutPage(RouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }

    public static void openHelpPage(RouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }
}
