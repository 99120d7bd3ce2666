/*
 * Hosts the router pages for one device named by the uuid intent extra, keeping that device's
 * details in static RouterUtils fields. loadIntent either takes the details straight from the
 * intent and opens the device page at once, or requests them from the server and stores in
 * messageWhat which page to open once they arrive. The mtop and alink success callbacks fill the
 * same fields and post messageWhat to handler, whose callback opens the chosen fragment; UI-mode
 * replies decide whether the child tab shows. onPageChanged keeps the tab bar's visibility and
 * selection in step with each page's InjectTableBar anchor.
 */
package com.aliyun.alink.page.router;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.child.RouterChildFragment;
import com.aliyun.alink.page.router.common.base.InjectTableBar;
import com.aliyun.alink.page.router.common.base.RouterBaseFragment;
import com.aliyun.alink.page.router.common.base.RouterBaseFragmentActivity;
import com.aliyun.alink.page.router.common.view.HomeBarItemView;
import com.aliyun.alink.page.router.device.RouterDeviceFragment;
import com.aliyun.alink.page.router.safety.RouterSafetyFragment;
import com.aliyun.alink.page.router.tool.RouterToolFragment;
import com.aliyun.alink.sdk.injector.InjectView;

import com.aliyun.alink.business.alink.ALinkBusiness;

import unnamed.ChildRouterClickListener;
import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;

/**
 * 宝宝路由主界面
 */

public class ChildRouterActivity extends RouterBaseFragmentActivity {
    @InjectView("layout_router_bar")
    private View routerBar;

    @InjectView("homebaritem_router_device")
    private HomeBarItemView deviceItem;
    @InjectView("homebaritem_router_child")
    private HomeBarItemView childItem;
    @InjectView("homebaritem_router_tool")
    private HomeBarItemView toolItem;
    @InjectView("homebaritem_router_safety")
    private HomeBarItemView safetyItem;

    private Handler handler;
    /**
     * Selects the handler branch: 100 opens the device page, plus a UI-mode request when the
     * version allows it; 101 opens the tool page and then an H5 page for subdir; 102 opens the
     * device page for subDeviceUuid. Set in loadIntent and read when the device-info reply
     * succeeds.
     */
    private int messageWhat = 100;
    /**
     * Both are captured from the intent in loadIntent and read by the handler for messages 101 and
     * 102; the empty default stays until such an extra arrives.
     */
    private String subdir = "";
    private String subDeviceUuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RouterUtils.init();
        RouterUtils.track("enterRouterIndex");

        setContentView(ResourceIds.Layout.activity_router_child);
        super.onCreate(savedInstanceState);

        // One ChildRouterClickListener instance is shared by all four tab items.
        View.OnClickListener listener = new ChildRouterClickListener(this);
        deviceItem.setOnClickListener(listener);
        childItem.setOnClickListener(listener);
        toolItem.setOnClickListener(listener);
        safetyItem.setOnClickListener(listener);
        // Created before loadIntent because the app-launch path there sends message 100
        // immediately. Looper.myLooper is the main looper here, since onCreate runs on the UI
        // thread. Returning true marks every message handled, including unknown codes.
        handler = new Handler(Looper.myLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 100:
                        // Only a router version that supports model switching fetches the UI mode,
                        // whose reply may reveal the child tab.
                        if (RouterUtils.isRouterVersionSupportModelSwitch()) {
                            RouterMtopApi.requestUIModelMtop(getMtopBusiness(), RouterUtils.uuid);
                            showLoading(ResourceIds.StringIds.router_refresh_doing);
                        }
                        // The device fragment opens whether or not the UI-mode request was sent.
                        openFragment(RouterDeviceFragment.class);
                        break;
                    case 101:
                        openFragment(RouterToolFragment.class);
                        // Opens the tool fragment first, then navigates to the H5 page named by
                        // subdir.
                        RouterUtils.gotoH5(ChildRouterActivity.this, subdir);
                        break;
                    case 102:
                        Bundle bundle = new Bundle();
                        // The device fragment receives the sub-device uuid under the key "uuid".
                        bundle.putString("uuid", subDeviceUuid);
                        openFragment(RouterDeviceFragment.class, bundle);
                        break;
                }
                return true;
            }
        });
        loadIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come first, because loadIntent reads getIntent and would otherwise see
        // the intent that started the activity.
        setIntent(intent);
        loadIntent();
        super.onNewIntent(intent);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            RouterUtils.uuid = intent.hasExtra("uuid") ? intent.getStringExtra("uuid") : "";
            // A missing or empty uuid finishes the activity; no request is made and no page is
            // opened.
            if (TextUtils.isEmpty(RouterUtils.uuid)) {
                finish();
            } else {
                // version is read here, ahead of the isFromApp branch, because the model-switch
                // check just below depends on it.
                RouterUtils.version = intent.hasExtra("version") ? intent.getStringExtra("version") : "";
                if (RouterUtils.isRouterVersionSupportModelSwitch()) {
                    // childUiFlag is reset to "0" before the child tab is refreshed, so a value
                    // left from an earlier intent does not carry over; a later UI-mode reply may
                    // replace it.
                    RouterUtils.childUiFlag = "0";
                    updateChildVisibility();
                }

                // An intent carrying name, nickname and displayName together is taken as a full
                // device record. No device-info request is made, and the device page opens through
                // message 100. Missing optional extras become empty strings, and env falls back to
                // AConfigure.getH5Env.
                boolean isFromApp = intent.hasExtra("name") && intent.hasExtra("nickname") && intent.hasExtra("displayName");
                if (isFromApp) {
                    RouterUtils.model = intent.hasExtra("model") ? intent.getStringExtra("model") : "";
                    RouterUtils.deviceMac = intent.hasExtra("mac") ? intent.getStringExtra("mac") : "";
                    RouterUtils.extra = intent.hasExtra("sn") ? intent.getStringExtra("sn") : "";
                    RouterUtils.version = intent.hasExtra("version") ? intent.getStringExtra("version") : "";
                    RouterUtils.deviceName = intent.hasExtra("name") ? intent.getStringExtra("name") : "";
                    RouterUtils.remark = intent.hasExtra("nickname") ? intent.getStringExtra("nickname") : "";
                    RouterUtils.alias = intent.hasExtra("displayName") ? intent.getStringExtra("displayName") : "";
                    RouterUtils.region = intent.hasExtra("category") ? intent.getStringExtra("category") : "";
                    RouterUtils.env = intent.hasExtra("env") ? intent.getStringExtra("env") : AConfigure.getH5Env();
                    messageWhat = 100;
                    handler.sendEmptyMessage(messageWhat);
                } else {
                    // A non-empty subdir wins over subDeviceUuid. Example: subdir "mode" sets
                    // neither 101 nor 102, so messageWhat keeps its previous value (100 on first
                    // launch) and the device page opens.
                    if (!TextUtils.isEmpty(intent.getStringExtra("subdir"))) {
                        subdir = intent.getStringExtra("subdir");
                        if (!TextUtils.equals("mode", subdir)) {
                            messageWhat = 101;
                        }
                    } else if(!TextUtils.isEmpty(intent.getStringExtra("subDeviceUuid"))) {
                        messageWhat = 102;
                        subDeviceUuid = intent.getStringExtra("subDeviceUuid");
                    } else {
                        messageWhat = 100;
                    }
                    // The page opens only after this reply: the success callback posts
                    // messageWhat, while a failure shows a toast and finishes.
                    RouterMtopApi.requestDeviceInfoMtop(getMtopBusiness(), RouterUtils.uuid);
                    showLoading(ResourceIds.StringIds.router_refresh_doing);
                }
            }
        }
    }

    @Override
    protected void onPageChanged(Class<? extends RouterBaseFragment> clazz) {
        // A page class without an InjectTableBar annotation falls through to hide the tab bar.
        if (clazz.isAnnotationPresent(InjectTableBar.class)) {
            InjectTableBar tableBar = clazz.getAnnotation(InjectTableBar.class);
            if (tableBar != null) {
                InjectTableBar.Anchor anchor = tableBar.anchor();
                // Anchor None hides the bar; any other anchor shows it and selects the matching
                // item, clearing the other three.
                routerBar.setVisibility(InjectTableBar.Anchor.None == anchor ? View.GONE : View.VISIBLE);

                deviceItem.setSelected(InjectTableBar.Anchor.Device == anchor);
                childItem.setSelected(InjectTableBar.Anchor.Child == anchor);
                toolItem.setSelected(InjectTableBar.Anchor.Tool == anchor);
                safetyItem.setSelected(InjectTableBar.Anchor.Safety == anchor);

                // One tracking event per tab anchor; None and any other value record nothing.
                switch (anchor) {
                    case Device:
                        RouterUtils.track("clickConnectDeviceTab");
                        break;
                    case Child:
                        RouterUtils.track("clickChildPlanTab");
                        break;
                    case Tool:
                        RouterUtils.track("clickToolsTab");
                        break;
                    case Safety:
                        RouterUtils.track("clickSecureTab");
                        break;
                    default:
                        break;
                }

                return;
            }
        }

        routerBar.setVisibility(View.GONE);
    }

    @Override
    protected int getContainerId() {
        return ResourceIds.ViewIds.layout_router_pagecontainer;
    }

    // mtop callback

    @Override
    public void onBusinessSucceedMtop(IMTopRequest imTopRequest, MTopResponse response) {
        super.onBusinessSucceedMtop(imTopRequest, response);

        // The mtop and alink callbacks mirror each other: device-info and UI-mode handling differ
        // only in how the call is matched and which response parser is used.
        if (response.getApi().equals("mtop.alink.app.core.device.get.info")) {
            hideLoading();
            String json = RouterMtopApi.getResponseDataJsonMtop(response);
            // Empty data, an empty array or a null first element each finish the activity without
            // opening a page.
            if (json == null || TextUtils.isEmpty(json)) {
                finish();
                return;
            }

            JSONArray jsonArray = JSON.parseArray(json);
            if (jsonArray == null || jsonArray.size() < 1) {
                finish();
                return;
            }

            // Only the first array element is used. The server key is nickName, unlike the
            // nickname intent extra; absent keys become empty strings.
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if (jsonObject == null) {
                finish();
            } else {
                RouterUtils.model = jsonObject.containsKey("model") ? jsonObject.getString("model") : "";
                RouterUtils.deviceMac = jsonObject.containsKey("mac") ? jsonObject.getString("mac") : "";
                RouterUtils.extra = jsonObject.containsKey("sn") ? jsonObject.getString("sn") : "";
                RouterUtils.version = jsonObject.containsKey("version") ? jsonObject.getString("version") : "";
                RouterUtils.deviceName = jsonObject.containsKey("name") ? jsonObject.getString("name") : "";
                RouterUtils.remark = jsonObject.containsKey("nickName") ? jsonObject.getString("nickName") : "";
                RouterUtils.alias = jsonObject.containsKey("displayName") ? jsonObject.getString("displayName") : "";
                RouterUtils.region = jsonObject.containsKey("category") ? jsonObject.getString("category") : "";
                RouterUtils.env = jsonObject.containsKey("env") ? jsonObject.getString("env") : AConfigure.getH5Env();

                // Posts the page choice made in loadIntent, so the fragment opens on the handler's
                // looper after this callback returns.
                handler.sendEmptyMessage(messageWhat);
            }
        } else if (response.getApi().equals("mtop.alink.router.uimode.get")) {
            hideLoading();
            String json = RouterMtopApi.getResponseDataJsonMtop(response);
            // A UI-mode reply with no data keeps the current child-tab state and does not finish
            // the activity.
            if (json == null || TextUtils.isEmpty(json)) {
                return;
            }

            JSONObject jsonObject = JSON.parseObject(json);
            // dpiFeature is stored before uiMode is checked, so updateChildVisibility sees it when
            // it runs below. The tab is refreshed only when uiMode differs from childUiFlag; a
            // changed dpiFeature alone does not refresh it.
            if (jsonObject != null && jsonObject.containsKey("dpiFeature")) {
                RouterUtils.dpiFeature = jsonObject.getString("dpiFeature");
            }
            if (jsonObject != null && jsonObject.containsKey("uiMode")) {
                String uiMode = jsonObject.getString("uiMode");
                if (!TextUtils.isEmpty(uiMode)) {
                    if (!RouterUtils.childUiFlag.equals(uiMode)) {
                        RouterUtils.childUiFlag = uiMode;
                        updateChildVisibility();
                    }
                }
            }
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest imTopRequest, MTopResponse response) {
        super.onBusinessFailedMtop(imTopRequest, response);

        // A failed device-info request ends the page: a toast, then finish.
        if (response.getApi().equals("mtop.alink.app.core.device.get.info")) {
            hideLoading();
            Toast.makeText(this, ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
            finish();
        } else if (response.getApi().equals("mtop.alink.router.uimode.get")) {
            hideLoading();
            updateChildVisibility();
        }
    }

    // alink callback

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // Same flow as onBusinessSucceedMtop for the alink channel, keyed on the request method
        // rather than the response API.
        if (request.getMethod().equals("app.queryDeviceInfo")) {
            hideLoading();
            String json = RouterMtopApi.getResponseDataJson(response);
            if (json == null || TextUtils.isEmpty(json)) {
                finish();
                return;
            }

            JSONArray jsonArray = JSON.parseArray(json);
            if (jsonArray == null || jsonArray.size() < 1) {
                finish();
                return;
            }

            JSONObject jsonObject = jsonArray.getJSONObject(0);
            if (jsonObject == null) {
                finish();
            } else {
                RouterUtils.model = jsonObject.containsKey("model") ? jsonObject.getString("model") : "";
                RouterUtils.deviceMac = jsonObject.containsKey("mac") ? jsonObject.getString("mac") : "";
                RouterUtils.extra = jsonObject.containsKey("sn") ? jsonObject.getString("sn") : "";
                RouterUtils.version = jsonObject.containsKey("version") ? jsonObject.getString("version") : "";
                RouterUtils.deviceName = jsonObject.containsKey("name") ? jsonObject.getString("name") : "";
                RouterUtils.remark = jsonObject.containsKey("nickName") ? jsonObject.getString("nickName") : "";
                RouterUtils.alias = jsonObject.containsKey("displayName") ? jsonObject.getString("displayName") : "";
                RouterUtils.region = jsonObject.containsKey("category") ? jsonObject.getString("category") : "";
                RouterUtils.env = jsonObject.containsKey("env") ? jsonObject.getString("env") : AConfigure.getH5Env();

                handler.sendEmptyMessage(messageWhat);
            }
        } else if (request.getMethod().equals("app.router.get.uimode")) {
            hideLoading();
            String json = RouterMtopApi.getResponseDataJson(response);
            if (json == null || TextUtils.isEmpty(json)) {
                return;
            }

            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject != null && jsonObject.containsKey("dpiFeature")) {
                RouterUtils.dpiFeature = jsonObject.getString("dpiFeature");
            }
            if (jsonObject != null && jsonObject.containsKey("uiMode")) {
                String uiMode = jsonObject.getString("uiMode");
                if (!TextUtils.isEmpty(uiMode)) {
                    if (!RouterUtils.childUiFlag.equals(uiMode)) {
                        RouterUtils.childUiFlag = uiMode;
                        updateChildVisibility();
                    }
                }
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        // Same handling as onBusinessFailedMtop; unlike it, no super call is made first.
        if (request.getMethod().equals("app.queryDeviceInfo")) {
            hideLoading();
            Toast.makeText(this, ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
            finish();
        } else if (request.getMethod().equals("app.router.get.uimode")) {
            hideLoading();
            updateChildVisibility();
        }
    }

    private void updateChildVisibility() {
        // The child tab shows only when both the UI mode and the DPI feature allow it.
        childItem.setVisibility(RouterUtils.isChildUiModel() && RouterUtils.isSupportDPIFeature() ? View.VISIBLE : View.GONE);
    }

    /* accessors that the tab listener and message callback (unnamed.ChildRouterClickListener, ChildRouterMessageCallback) call */
    public static ALinkBusiness businessOf(ChildRouterActivity activity) {
        // Each accessor forwards to the instance member unchanged.
        return activity.getBusiness();
    }

    public static void showLoadingFor(ChildRouterActivity activity, int textId) {
        activity.showLoading(textId);
    }

    public static String subdirOf(ChildRouterActivity activity) {
        return activity.subdir;
    }

    public static String subDeviceUuidOf(ChildRouterActivity activity) {
        return activity.subDeviceUuid;
    }

    public static void openPageWithBundle(ChildRouterActivity activity, Class clazz, Bundle bundle) {
        activity.openFragment(clazz, bundle);
    }

    public static void openPage(ChildRouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
    }

    /**
     * The page-specific openers below all call openFragment with the given class and differ only
     * in name.
     */
    public static void openDeviceListPage(ChildRouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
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
