/*
 * Hosts the router device pages. It reads the device uuid from the launching intent and fills the
 * static device fields in RouterUtils, either from intent extras or from a device-info query. It
 * then posts a message whose what code picks the first page. The message goes to a Handler whose
 * callback is a RouterMessageCallback, and tab clicks go to a shared RouterClickListener; both
 * reach the activity's private state and its fragment navigation through the static helpers at the
 * end. Each time a fragment is shown, onPageChanged reads the fragment's InjectTableBar anchor to
 * show or hide the bottom bar and mark the selected tab. A missing uuid, an empty reply or a
 * failed query finishes the activity.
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
import com.aliyun.alink.framework.InjectDeviceHomePage;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.router.common.base.InjectTableBar;
import com.aliyun.alink.page.router.common.base.RouterBaseFragment;
import com.aliyun.alink.page.router.common.base.RouterBaseFragmentActivity;
import com.aliyun.alink.page.router.common.view.HomeBarItemView;
import com.aliyun.alink.page.router.device.RouterDeviceFragment;
import com.aliyun.alink.page.router.safety.RouterSafetyFragment;
import com.aliyun.alink.page.router.setting.RouterSettingFragment;
import com.aliyun.alink.page.router.tool.RouterToolFragment;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.ResourceIds;
import unnamed.RouterClickListener;
import unnamed.RouterMessageCallback;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;

@InjectTBS(pageName = "RouterActivity", pageKey = "RouterActivity")
@InjectDeviceHomePage(isDeviceBasePage = true)
public class RouterActivity extends RouterBaseFragmentActivity {
    /**
     * The bottom bar that onPageChanged shows or hides; the four tab views below are its items and
     * share one click listener.
     */
    @InjectView("layout_router_bar")
    private View tableBar;
    @InjectView("homebaritem_router_device")
    private HomeBarItemView deviceTab;
    @InjectView("homebaritem_router_safety")
    private HomeBarItemView safetyTab;
    @InjectView("homebaritem_router_tool")
    private HomeBarItemView toolTab;
    @InjectView("homebaritem_router_setting")
    private HomeBarItemView settingTab;

    /**
     * Created in onCreate before loadDeviceInfoFromIntent runs, because that method and the reply
     * callbacks post pendingWhat to it.
     */
    private Handler messageHandler;
    /**
     * What code of the message sent once device info is known: 100 is the default, 101 is chosen
     * when the intent carries subdir, and 102 when it carries subDeviceUuid; the message callback
     * decides what each code opens.
     */
    private int pendingWhat = 100;
    /**
     * Stays empty unless the intent took the query path with a subdir extra; the message callback
     * reads it through subdirOf, and subDeviceUuid below works the same way through
     * subDeviceUuidOf.
     */
    private String subdir = "";
    private String subDeviceUuid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // RouterUtils keeps device state in static fields shared by the router pages, so init runs
        // first and the child UI flag is set to "0" on every entry.
        RouterUtils.init();
        RouterUtils.childUiFlag = "0";
        RouterUtils.track("enterRouterIndex");
        // The layout is set before super.onCreate because the base class performs the view
        // injection there, which needs the content view in place; the tab fields are null until
        // then.
        setContentView(ResourceIds.Layout.activity_router);
        super.onCreate(savedInstanceState);    //InjectView生效


        /* tab监听事件 */
        View.OnClickListener tabListener = new RouterClickListener(this);
        // One listener instance serves all four tabs.
        deviceTab.setOnClickListener(tabListener);
        safetyTab.setOnClickListener(tabListener);
        toolTab.setOnClickListener(tabListener);
        settingTab.setOnClickListener(tabListener);

        /* 跳转消息 */
        messageHandler = new Handler(Looper.myLooper(), new RouterMessageCallback(this));


        // Must come after the handler is created, since the extras path posts a message at once.
        loadDeviceInfoFromIntent();
    }

    /* 从tbs参数中获取数据 */
    private void loadDeviceInfoFromIntent() {
        Intent intent = getIntent();
        if(intent == null)
            return;


        /* 参数固定要有uuid, 后台只需要这个uuid再进行查询 */
        {
            // uuid is the only required extra; a missing or empty value ends the activity before
            // any request is made.
            RouterUtils.uuid = intent.hasExtra("uuid") ? intent.getStringExtra("uuid") : "";
            if(TextUtils.isEmpty(RouterUtils.uuid)) {
                finish();
                return;
            }
        }


        /* 在uuid情况下, 如果包含以下这些字段, 就不主动更新设备, 直接使用传过来的 */
        boolean containsKey = intent.hasExtra("name") && intent.hasExtra("nickname") && intent.hasExtra("displayName");
        // All three of name, nickname and displayName must be present for the extras path. Then no
        // query is made, and every other missing field falls back to an empty string, except env,
        // which falls back to AConfigure.getH5Env().
        if(containsKey) {
            {
                RouterUtils.model = intent.hasExtra("model") ? intent.getStringExtra("model") : "";
                RouterUtils.deviceMac = intent.hasExtra("mac") ? intent.getStringExtra("mac") : "";
                RouterUtils.extra = intent.hasExtra("sn") ? intent.getStringExtra("sn") : "";
                RouterUtils.version = intent.hasExtra("version") ? intent.getStringExtra("version") : "";
                RouterUtils.deviceName = intent.hasExtra("name") ? intent.getStringExtra("name") : "";
                RouterUtils.remark = intent.hasExtra("nickname") ? intent.getStringExtra("nickname") : "";
                RouterUtils.alias = intent.hasExtra("displayName") ? intent.getStringExtra("displayName") : "";
                RouterUtils.region = intent.hasExtra("category") ? intent.getStringExtra("category") : "";
                RouterUtils.env = intent.hasExtra("env") ? intent.getStringExtra("env") : AConfigure.getH5Env();
                // This path always opens page 100, so subdir or subDeviceUuid extras sent along
                // with the three name keys are ignored. Example: uuid, name, nickname, displayName
                // and subdir all set gives what 100, posted at once.
                pendingWhat = 100;
                messageHandler.sendEmptyMessage(pendingWhat);
            }
        }


        /* 不包含以上字段, 则主动去获取一次设备参数信息 */
        else {
            /* 包含subdir时, 跳转到工具页并打开对应的H5页面 */
            if(!TextUtils.isEmpty(intent.getStringExtra("subdir"))) {
                // subdir is checked first, so an intent with both subdir and subDeviceUuid gets
                // 101 and subDeviceUuid stays empty.
                pendingWhat = 101;
                subdir = intent.getStringExtra("subdir");
            }
            /* 包含subDeviceUuid时, 跳转时加载对应的子设备 */
            else if(!TextUtils.isEmpty(intent.getStringExtra("subDeviceUuid"))) {
                pendingWhat = 102;
                subDeviceUuid = intent.getStringExtra("subDeviceUuid");
            }
            /* 默认跳转页面为设备页 */
            else {
                pendingWhat = 100;
            }

            /* 请求设备参数 */
            RouterMtopApi.requestDeviceInfoMtop(getMtopBusiness(), RouterUtils.uuid);
            // The reply arrives in onBusinessSucceedMtop or onBusinessFailedMtop, which hide this
            // loading view and then either post pendingWhat or finish.
            showLoading(ResourceIds.StringIds.router_refresh_doing);
        }
    }

    /**
     * 验证Fragment 是否需要底部Tab Bar
     * **/
    @Override
    protected void onPageChanged(Class<? extends RouterBaseFragment> fragClass) {
        // 根据Fragment类上的InjectTableBar注解决定Tab Bar的显示与选中状态
        boolean isAnnotationPresent = fragClass.isAnnotationPresent(InjectTableBar.class);
        // Fragments without the annotation fall through to the GONE at the end, as do those whose
        // annotation lookup returns null.
        if(isAnnotationPresent) {
            InjectTableBar injectTableBar = fragClass.getAnnotation(InjectTableBar.class);
            if(injectTableBar != null) {
                InjectTableBar.Anchor anchor = injectTableBar.anchor();
                // Anchor None hides the bar but still clears the selection of all four tabs, and
                // it matches no tracking case below.
                tableBar.setVisibility(InjectTableBar.Anchor.None == anchor? View.GONE : View.VISIBLE);

                deviceTab.setSelected(InjectTableBar.Anchor.Device == anchor);
                safetyTab.setSelected(InjectTableBar.Anchor.Safety == anchor);
                toolTab.setSelected(InjectTableBar.Anchor.Tool == anchor);
                settingTab.setSelected(InjectTableBar.Anchor.Setting == anchor);

                // A tracking event fires on every change to an anchored fragment, not only on a
                // tab click, so opening such a page from code also counts.
                switch (anchor) {
                    case Device:
                        RouterUtils.track("clickConnectDeviceTab");
                        break;
                    case Safety:
                        RouterUtils.track("clickSecureTab");
                        break;
                    case Tool:
                        RouterUtils.track("clickToolsTab");
                        break;
                    case Setting:
                        RouterUtils.track("clickSetTab");
                        break;
                }
                return;
            }
        }
        tableBar.setVisibility(View.GONE);
    }

    /* 页面容器 */
    @Override
    protected int getContainerId() {
        // Fragments opened through openFragment are placed in this container.
        return ResourceIds.ViewIds.layout_router_pagecontainer;
    }


    @Override
    public void onBusinessSucceedMtop(IMTopRequest iMTopRequest,MTopResponse iMTopResponse) {
        super.onBusinessSucceedMtop(iMTopRequest, iMTopResponse);
        // The base handler runs first for every reply. Only the device-info api is handled here,
        // so other mtop replies leave the loading view and the page untouched.
        if("mtop.alink.app.core.device.get.info".equals(iMTopResponse.getApi())) {
            hideLoading();
            String data = RouterMtopApi.getResponseDataJsonMtop(iMTopResponse);
            if(data != null && !TextUtils.isEmpty(data)) {
                // Only the first element of the array is used. Example: data "[]" has size 0 and
                // finishes the activity; data holding two objects fills the fields from the first
                // one.
                JSONArray array = JSON.parseArray(data);
                if(array != null && array.size() >= 1) {
                    JSONObject obj = array.getJSONObject(0);
                    if(obj == null) {
                        finish();
                    } else {
                        // The reply key nickName differs in case from the intent extra nickname.
                        // Missing keys give empty strings, and env falls back to
                        // AConfigure.getH5Env(), as in the extras path.
                        RouterUtils.model = obj.containsKey("model") ? obj.getString("model") : "";
                        RouterUtils.deviceMac = obj.containsKey("mac") ? obj.getString("mac") : "";
                        RouterUtils.extra = obj.containsKey("sn") ? obj.getString("sn") : "";
                        RouterUtils.version = obj.containsKey("version") ? obj.getString("version") : "";
                        RouterUtils.deviceName = obj.containsKey("name") ? obj.getString("name") : "";
                        RouterUtils.remark = obj.containsKey("nickName") ? obj.getString("nickName") : "";
                        RouterUtils.alias = obj.containsKey("displayName") ? obj.getString("displayName") : "";
                        RouterUtils.region = obj.containsKey("category") ? obj.getString("category") : "";
                        RouterUtils.env = obj.containsKey("env") ? obj.getString("env") : AConfigure.getH5Env();
                        // pendingWhat was set in loadDeviceInfoFromIntent before the request, so
                        // the page chosen from subdir or subDeviceUuid is opened only now.
                        messageHandler.sendEmptyMessage(pendingWhat);
                    }
                } else {
                    finish();
                }
            }else {
                finish();
            }
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest iMTopRequest, MTopResponse iMTopResponse) {
        super.onBusinessFailedMtop(iMTopRequest, iMTopResponse);
        if("mtop.alink.app.core.device.get.info".equals(iMTopResponse.getApi())) {
            hideLoading();
            // Any failure of the device-info query ends the activity after the toast, so no router
            // page is shown.
            Toast.makeText(this, ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // Same handling as onBusinessSucceedMtop for the ALink query, written with early returns;
        // unlike the mtop variant it does not call the base handler first.
        if(request.getMethod().equals("app.queryDeviceInfo")) {
            hideLoading();

            // 获取queryDeviceInfo响应数据
            String data = RouterMtopApi.getResponseDataJson(response);

            if(data == null || TextUtils.isEmpty(data)) {
                finish();
                return;
            }

            JSONArray array = JSON.parseArray(data);
            if(array == null || array.size() < 1) {
                finish();
                return;
            }

            JSONObject obj = array.getJSONObject(0);
            if(obj == null) {
                finish();
                return;
            }

            // 添加设备信息至 RouterUtils 中
            RouterUtils.model = obj.containsKey("model") ? obj.getString("model") : "";
            RouterUtils.deviceMac = obj.containsKey("mac") ? obj.getString("mac") : "";
            RouterUtils.extra = obj.containsKey("sn") ? obj.getString("sn") : "";
            RouterUtils.version = obj.containsKey("version") ? obj.getString("version") : "";
            RouterUtils.deviceName = obj.containsKey("name") ? obj.getString("name") : "";
            RouterUtils.remark = obj.containsKey("nickName") ? obj.getString("nickName") : "";
            RouterUtils.alias = obj.containsKey("displayName") ? obj.getString("displayName") : "";
            RouterUtils.region = obj.containsKey("category") ? obj.getString("category") : "";
            RouterUtils.env = obj.containsKey("env") ? obj.getString("env") : AConfigure.getH5Env();

            // 请求数据成功, 跳转pendingWhat标记的页面
            messageHandler.sendEmptyMessage(pendingWhat);
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        // Mirrors onBusinessFailedMtop for the ALink method, also without calling the base
        // handler.
        if(request.getMethod().equals("app.queryDeviceInfo")) {
            hideLoading();
            Toast.makeText(this, ResourceIds.StringIds.router_refresh_failed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /* accessors that the tab listener and message callback (unnamed.RouterClickListener, RouterMessageCallback) call */
    public static String subdirOf(RouterActivity activity) {
        return activity.subdir;
    }

    public static String subDeviceUuidOf(RouterActivity activity) {
        return activity.subDeviceUuid;
    }

    /**
     * Only this helper passes a Bundle to the fragment; the other open helpers all call
     * openFragment with the class alone and differ only in name.
     */
    public static void openPageWithBundle(RouterActivity activity, Class clazz, Bundle bundle) {
        activity.openFragment(clazz, bundle);
    }

    public static void openDeviceListPage(RouterActivity activity, Class clazz) {
        activity.openFragment(clazz);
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
