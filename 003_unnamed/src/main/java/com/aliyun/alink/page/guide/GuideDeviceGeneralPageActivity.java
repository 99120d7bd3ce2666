/*
 * Shows the detail page for one device, identified by the "uuid" extra. On create it reads the
 * intent extras and hides the optional rows. It then shows a loading dialog and asks GuideBusiness
 * for the device detail, its current location and its firmware update. Replies arrive as events on
 * the page's own channel, and most handlers post a runnable to the UI thread that fills rows
 * through the static accessors below. Row taps open other pages and set flags that make onResume
 * re-query the detail or update state, or re-read the room name from HomeCache. loadingCount
 * tracks open loads so the dialog closes only when the count returns to zero.
 */
package com.aliyun.alink.page.guide;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.devicedetail.data.DeviceInfo;
import com.aliyun.alink.page.guide.event.GuideCustomerPhoneEvent;
import com.aliyun.alink.page.guide.event.GuideDeviceGeneralEvent;
import com.aliyun.alink.page.guide.event.GuideDeviceQueryEvent;
import com.aliyun.alink.page.guide.event.GuideDeviceUpdateInfoEvent;
import com.aliyun.alink.page.guide.event.GuideFeedBackEvent;
import com.aliyun.alink.page.guide.event.GuideHomeDeviceEvent;
import com.aliyun.alink.page.guide.event.GuideHomeLocationListEvent;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.DeviceQueryRunnable;
import unnamed.CustomerPhoneRunnable;
import unnamed.DeviceUpdateInfoRunnable;
import unnamed.GuideBusiness;
import unnamed.GuideUnbindClickListener;
import unnamed.HomeCache;
import unnamed.HomeDeviceLayoutRunnable;
import unnamed.HomeLocationListRunnable;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.LoadingDialog;
import unnamed.ResourceIds3;
import unnamed.RoomLocationRunnable;
import unnamed.ShowPanelRunnable;
import unnamed.ToastHelper3;

/**
 * Binds each event class on the Self channel to a handler method named by string, so renaming a
 * handler below also means changing its string here.
 */
@InjectAEvent(
        {
                @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self,
                        eventClass = GuideDeviceQueryEvent.class,
                        method = "onGuideDeviceQueryoInfoEvent"),
                @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self,
                        eventClass = GuideQueryServerEvent.class,
                        method = "onGuideQueryServerEvent"),
                @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self,
                        eventClass = GuideHomeDeviceEvent.class,
                        method = "onGuideGetLayoutIdEvent"),
                @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self,
                        eventClass = GuideCustomerPhoneEvent.class,
                        method = "onGuideGetCustomerPhoneEvent"),
                @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self,
                        eventClass = GuideFeedBackEvent.class,
                        method = "onGuideGetFeedBackEvent"),
                @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self,
                        eventClass = GuideDeviceUpdateInfoEvent.class,
                        method = "onGuideGetDeviceUpdateEvent"),
                @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self,
                        eventClass = GuideDeviceGeneralEvent.class,
                        method = "onGuideGetDeviceBrandEvent"),
                @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self,
                        eventClass = GuideHomeLocationListEvent.class,
                        method = "onGuideQueryHomeListEvent"),
        }
)

/**
 * 设备具体详情信息界面
 */
public class GuideDeviceGeneralPageActivity extends AActivity implements View.OnClickListener {
    private String logTag = "GuideDeviceGeneralPageActivity";

    private
    @InjectView("relativeLayout_guide_device_general_qrcode")
    View qrcodeLayout;

    private
    @InjectView("relativeLayout_guide_device_general_userid")
    View userIdLayout;

    private
    @InjectView("textview_guide_device_banduserid")
    TextView bindUserIdText;

    private
    @InjectView("relativeLayout_guide_device_general_remarks")
    View remarksLayout;

    private
    @InjectView("textview_guide_device_remarkname")
    TextView remarkNameText;

    private
    @InjectView("relativeLayout_guide_device_general_phone")
    View phoneLayout;

    private
    @InjectView("view_guide_device_update_mark")
    View updateMarkView;

    private
    @InjectView("relativelayout_guide_info_update")
    View updateLayout;

    private
    @InjectView("textview_guide_device_update")
    TextView updateText;

    private
    @InjectView("imageview_guide_device_update")
    View updateIconView;

    private
    @InjectView("relativeLayout_guide_device_general_feedback")
    View feedbackLayout;

    private
    @InjectView("button_guide_device_info_gocontrolpage")
    Button goControlButton;

    private
    @InjectView("button_guide_device_info_unbinddevice")
    Button unbindButton;
    // Created on the first showLoading call and reused for every later load on this page.
    private LoadingDialog loadingDialog;
    // Taken from the "opendevicepanel" extra; only the value "newView" makes the control button
    // request a layout id instead of closing the page.
    private String openDevicePanel;
    private ConfirmDialog unbindDialog;

    private
    @InjectView("imageview_guide_device_general_url")
    ImageView thumbnailView;

    private
    @InjectView("textview_guide_device_general_name")
    TextView nameText;

    private
    @InjectView("textview_guide_device_general_addtime")
    TextView addTimeText;

    private
    @InjectView("imageview_guide_device_general_back")
    View backView;

    private
    @InjectView("relativeLayout_guide_device_general_room")
    View roomLayout;

    private
    @InjectView("textview_guide_device_room")
    TextView roomText;

    private
    @InjectView("imageview_guide_device_room_next")
    View roomNextIcon;

    private
    @InjectView("relativeLayout_guide_device_general_identify")
    View identifyLayout;

    private
    @InjectView("textview_guide_device_identify")
    TextView identifyText;

    private
    @InjectView("textview_guide_device_phone")
    TextView phoneText;

    private
    @InjectView("relativelayout_guide_device_brand")
    View brandLayout;

    private
    @InjectView("textview_guide_device_brand")
    TextView brandText;

    private
    @InjectView("relativelayout_device_model")
    View modelLayout;

    private
    @InjectView("textview_guide_device_model")
    TextView modelText;

    // Index into HomeCache.homeList of the home that holds this device, or -1 for none; inside
    // this class only setHomeIndex changes it.
    private int homeIndex = -1;

    private String model = "";

    private String uuid = "";

    private String env = "";

    private String version = "";

    private String displayName = "";

    private String mac = "";

    // Copied from DeviceInfo in updateDeviceInfo; the value 0 unlocks the room picker and the QR
    // code row in onClick.
    private int managerFlag = 0;  //管理员标识

    // Picks 0, 1 or 2 in qrcodeUrls and accountListUrls, derived from the global H5 env in
    // readIntent rather than from the intent's env.
    private int envIndex = 0;

    // Set when the user leaves for the QR code, account or remark page, so onResume reloads the
    // detail once on return.
    private boolean pendingDetailRefresh = false;

    // Ordered release, test, alpha to match the envIndex values 0, 1 and 2.
    String[] qrcodeUrls = new String[]{
            "https://h5.cdn-host.example/aic/h5/release/QRcodeSharePage/app.html",
            "https://h5.cdn-host.example/aic/h5/test/QRcodeSharePage/app.html",
            "https://h5.cdn-host.example/aic/h5/alpha/QRcodeSharePage/app.html"
    };

    String[] accountListUrls = new String[]{
            "https://h5.cdn-host.example/aic/h5/release/accountList/app.html",
            "https://h5.cdn-host.example/aic/h5/test/accountList/app.html",
            "https://h5.cdn-host.example/aic/h5/alpha/accountList/app.html"
    };

    // The placeholders are env, uuid, model in that order, while remarkUrlFormat below takes env,
    // model, uuid; onClick passes arguments to each in its own order.
    String feedbackUrlFormat = "https://h5.cdn-host.example/aic/h5/%s/feedback-system/app.html?from=GENERAL_APP_PANEL&uuid=%s&model=%s";

    String remarkUrlFormat = "https://h5.cdn-host.example/aic/h5/%s/accountList/changeName/app.html?model=%s&uuid=%s";

    // A model that contains any of these strings anywhere, not only at its start, hides the QR
    // code row even for a manager.
    public String[] productPrefixes = {
            "ALISMART_LIVING_MOBILEPHONE_",
            "ALISMART_ENTERTAINMENT_TVBOX_TEMPLATE_1"
    };
    // Set only through setPendingUpdate; when true, onResume re-queries the firmware update state
    // once.
    private Boolean pendingUpdate = false;

    // Set when the home picker opens, so onResume re-reads the room name from HomeCache after the
    // picker closes.
    private boolean homeNameChanged = false;


    // Counts showLoading calls not yet matched by hideLoading.
    private volatile int loadingCount = 0;
    private String lastText = "";

    // 静态访问方法 (the page's listeners and runnables read and set its fields through these).
    public static void logFor(GuideDeviceGeneralPageActivity activity, String text) {
        activity.log(text);
    }

    public static void showLoadingFor(GuideDeviceGeneralPageActivity activity) {
        activity.showLoading();
    }

    public static void hideLoadingFor(GuideDeviceGeneralPageActivity activity) {
        activity.hideLoading();
    }

    public static void updateDeviceInfoFor(GuideDeviceGeneralPageActivity activity, DeviceInfo info) {
        activity.updateDeviceInfo(info);
    }

    public static void openHomeSelectFor(GuideDeviceGeneralPageActivity activity) {
        activity.openHomeSelectList();
    }

    public static String getModel(GuideDeviceGeneralPageActivity activity) {
        return activity.model;
    }

    public static void setModel(GuideDeviceGeneralPageActivity activity, String model) {
        activity.model = model;
    }

    public static String getUuid2(GuideDeviceGeneralPageActivity activity) {
        return activity.uuid;
    }

    public static String getVersion(GuideDeviceGeneralPageActivity activity) {
        return activity.version;
    }

    public static String getEnv(GuideDeviceGeneralPageActivity activity) {
        return activity.env;
    }

    public static String getMac(GuideDeviceGeneralPageActivity activity) {
        return activity.mac;
    }

    public static int getHomeIndex(GuideDeviceGeneralPageActivity activity) {
        return activity.homeIndex;
    }

    public static void setHomeIndex(GuideDeviceGeneralPageActivity activity, int homeIndex) {
        activity.homeIndex = homeIndex;
    }

    public static void setLastText(GuideDeviceGeneralPageActivity activity, String lastText) {
        activity.lastText = lastText;
    }

    public static void setPendingUpdate(GuideDeviceGeneralPageActivity activity, Boolean pendingUpdate) {
        activity.pendingUpdate = pendingUpdate;
    }

    public static View getPhoneLayout(GuideDeviceGeneralPageActivity activity) {
        return activity.phoneLayout;
    }

    public static TextView getPhoneText(GuideDeviceGeneralPageActivity activity) {
        return activity.phoneText;
    }

    public static Button getGoControlButton(GuideDeviceGeneralPageActivity activity) {
        return activity.goControlButton;
    }

    public static View getModelLayout(GuideDeviceGeneralPageActivity activity) {
        return activity.modelLayout;
    }

    public static TextView getModelText(GuideDeviceGeneralPageActivity activity) {
        return activity.modelText;
    }

    public static View getUpdateMarkView(GuideDeviceGeneralPageActivity activity) {
        return activity.updateMarkView;
    }

    public static TextView getUpdateText(GuideDeviceGeneralPageActivity activity) {
        return activity.updateText;
    }

    public static View getUpdateIconView(GuideDeviceGeneralPageActivity activity) {
        return activity.updateIconView;
    }

    public static View getUpdateLayout(GuideDeviceGeneralPageActivity activity) {
        return activity.updateLayout;
    }

    public static TextView getNameText(GuideDeviceGeneralPageActivity activity) {
        return activity.nameText;
    }

    public static View getRoomLayout(GuideDeviceGeneralPageActivity activity) {
        return activity.roomLayout;
    }

    public static TextView getRoomText(GuideDeviceGeneralPageActivity activity) {
        return activity.roomText;
    }

    public static View getFeedbackLayout(GuideDeviceGeneralPageActivity activity) {
        return activity.feedbackLayout;
    }


    // getStringExtra returns null for a missing extra, so the "" defaults are replaced by null
    // here. A null intent keeps all defaults.
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {

            model = intent.getStringExtra("model");
            uuid = intent.getStringExtra("uuid");
            env = intent.getStringExtra("env");
            // An empty or missing env extra falls back to the global H5 env, which the remark and
            // feedback URLs use.
            if (TextUtils.isEmpty(env)) {
                env = AConfigure.getH5Env();
            }
            version = intent.getStringExtra("version");
            openDevicePanel = intent.getStringExtra("opendevicepanel");
            displayName = intent.getStringExtra("displayName");
            mac = intent.getStringExtra("mac");

            // envIndex always follows the global config, even when the intent carried a different
            // env. For example "test" gives 1, and any value other than "alpha" or "test" gives 0.
            if ("alpha".equals(AConfigure.getH5Env())) {
                envIndex = 2;
            } else if ("test".equals(AConfigure.getH5Env())) {
                envIndex = 1;
            } else {
                envIndex = 0;
            }
            // A non-empty mainUuid marks a sub-device.
            String mainUuid = intent.getStringExtra("mainUuid");
            //子设备不能输入备注名和解绑
            if (!TextUtils.isEmpty(mainUuid)) {
                remarksLayout.setVisibility(View.GONE);
                unbindButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate. The steps below use the injected views, and
        // readIntent must run first because initViews needs uuid, mac and displayName.
        setContentView(ResourceIds3.layout.activity_guide_device_general);
        super.onCreate(savedInstanceState);
        readIntent();
        bindViewEvent();
        initViews();
    }

    private void initViews() {
        String tmpMac = null;

        // 如果uuid为空呢
        if (TextUtils.isEmpty(uuid)) {
            // 这种情况需要做容错处理
            log("device general page: uuid is empty");
        } else {
            // uuid 不为空 展示 device general page
            if (!TextUtils.isEmpty(displayName)) {
                nameText.setText(displayName);
            }

            // 先把第一次进入时的不关心的区域逻辑隐藏
            roomLayout.setVisibility(View.GONE);
            modelLayout.setVisibility(View.GONE);
            qrcodeLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            feedbackLayout.setVisibility(View.GONE);
            brandLayout.setVisibility(View.GONE);
            updateIconView.setVisibility(View.GONE);
            updateLayout.setVisibility(View.GONE);
            identifyLayout.setVisibility(View.GONE);

            tmpMac = mac;
            if (!TextUtils.isEmpty(tmpMac)) {
                identifyText.setText(mac);
                identifyLayout.setVisibility(View.VISIBLE);
            }

            // loadingCount rises by one here even though three requests follow.
            showLoading();
            //发送网络请求
            GuideBusiness.getInstance(getChannelID()).getDeviceDetailInfo(uuid);
            //获取所在房间的Id

            GuideBusiness.getInstance(getChannelID()).getCurrentDeviceLocation(uuid);

            // 是否显示固件升级
            GuideBusiness.getInstance(getChannelID()).getDeviceFirmwareUpdate(uuid);
        }
    }

    // All nine clickable views share onClick, which tells them apart by view id.
    private void bindViewEvent() {
        roomLayout.setOnClickListener(this);
        qrcodeLayout.setOnClickListener(this);
        userIdLayout.setOnClickListener(this);
        remarksLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        backView.setOnClickListener(this);
        goControlButton.setOnClickListener(this);
        unbindButton.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
    }

    // Sets homeNameChanged so that onResume refreshes the room text once this picker returns.
    private void openHomeSelectList() {
        homeNameChanged = true;
        Intent intent = new Intent(this, GuideSelectHomeListActivity.class);
        intent.putExtra("GUIDE_FROM_DEVICE_CONTROL_PAGE", true);
        intent.putExtra("uuid", uuid);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceIds3.id.relativeLayout_guide_device_general_room) {
            // Non-managers get no response at all from a room tap. A device with no home (-1)
            // opens the picker directly. Otherwise the cached home's owner id must equal the
            // logged-in user id, and other users get a toast.
            if (managerFlag == 0) {
                if (homeIndex == -1) {
                    log("该设备不归属于任何一个家");
                    openHomeSelectList();
                } else if (HomeCache.homeList.get(homeIndex).getOwnerId().equals(LoginBusiness.getUserId())) {
                    log("devicde admin ,go to select home");
                    // When the home cache is empty, a home list load is requested before the
                    // picker opens.
                    if(HomeCache.homeList == null || HomeCache.homeList.size() == 0) {
                        GuideBusiness.getInstance(getChannelID()).getUserHomeInfoList("", false);
                    }
                    openHomeSelectList();
                } else {
                    new ToastHelper3().toast(GuideDeviceGeneralPageActivity.this, "只有设备管理员才可以设置房间");
                    log("not device admin");
                }
            }
        } else if (viewId == ResourceIds3.id.relativeLayout_guide_device_general_phone) {
            // ACTION_DIAL opens the dialer with the number from phoneText already filled in; it
            // does not place the call.
            Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneText.getText()));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else if (viewId == ResourceIds3.id.relativeLayout_guide_device_general_qrcode) {
            if (managerFlag == 0) {
                // For example, envIndex 1 gives the test page followed by "?uuid=" and the uuid.
                // Only managers (flag 0) get this navigation.
                String url = qrcodeUrls[envIndex] + "?uuid=" + uuid;
                log("url:" + url);
                ARouter.navigate(GuideDeviceGeneralPageActivity.this, new URL(url).toString());
                // The flag is set after navigating, so the next onResume, on return from the
                // shared page, reloads the detail.
                pendingDetailRefresh = true;
            }
        } else if (viewId == ResourceIds3.id.relativeLayout_guide_device_general_userid) {
            ARouter.navigate(GuideDeviceGeneralPageActivity.this, "alink://router.app-host.example/rn-device-account?uuid=" + uuid);
            pendingDetailRefresh = true;
        } else if (viewId == ResourceIds3.id.relativeLayout_guide_device_general_remarks) {
            // With env "test", model M and uuid U, this builds the test changeName page with
            // "?model=M&uuid=U".
            String url = String.format(remarkUrlFormat, env, model, uuid);
            log("remark url:" + url);
            ARouter.navigate(GuideDeviceGeneralPageActivity.this, new URL(url).toString());
            pendingDetailRefresh = true;
        } else if (viewId == ResourceIds3.id.relativeLayout_guide_device_general_feedback) {
            // Unlike the QR code, account and remark rows, feedback does not set
            // pendingDetailRefresh.
            String url = String.format(feedbackUrlFormat, env, uuid, model);
            log("feed back url:" + url);
            ARouter.navigate(GuideDeviceGeneralPageActivity.this, new URL(url).toString());
        } else if (viewId == ResourceIds3.id.imageview_guide_device_general_back) {
            finish();
        } else if (viewId == ResourceIds3.id.button_guide_device_info_gocontrolpage) {
            // The isEmpty check adds nothing to the equals test. Only "newView" shows loading and
            // requests a layout id, whose reply comes back through onGuideGetLayoutIdEvent; any
            // other value just closes this page.
            if (!TextUtils.isEmpty(openDevicePanel) && "newView".equals(openDevicePanel)) {
                showLoading();
                GuideBusiness.getInstance(getChannelID()).getLayoutIdByUuid(uuid);
            } else {
                finish();
            }
        } else if (viewId == ResourceIds3.id.button_guide_device_info_unbinddevice) {
            // Without a uuid the unbind button does nothing. The positive button hands this page
            // to GuideUnbindClickListener, which carries out the unbind.
            if (!TextUtils.isEmpty(uuid)) {
                unbindDialog = new ConfirmDialog(this);
                unbindDialog.setTitle("确认解除绑定？");

                unbindDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
                unbindDialog.setButton(DialogInterface.BUTTON_POSITIVE, "解绑", new GuideUnbindClickListener(GuideDeviceGeneralPageActivity.this));
                unbindDialog.setCanceledOnTouchOutside(true);
                unbindDialog.show();
            }
        }
    }

    // Each call raises loadingCount, even when the dialog is already showing, so every call needs
    // a matching hideLoading.
    private void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);

        loadingCount++;
        loadingDialog.show();
    }

    // For example, two showLoading calls give a count of 2. The first hide leaves 1 and keeps the
    // dialog, and the second reaches 0 and dismisses it. Clamping at 0 keeps extra hides from
    // pushing the count negative, which would stop a later pair from dismissing the dialog.
    private void hideLoading() {
        loadingCount--;

        if (loadingCount < 0) {
            loadingCount = 0;
        }

        if (loadingCount == 0 && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    // runOnUiThread runs the runnable at once when called on the UI thread and posts it otherwise.
    // The other event handlers use it the same way.
    public void onGuideDeviceQueryoInfoEvent(final GuideDeviceQueryEvent event) {
        log("onGuideDeviceQueryoInfoEvent");
        runOnUiThread(new DeviceQueryRunnable(this, event));
    }

    public void onGuideQueryServerEvent(final GuideQueryServerEvent event) {
        runOnUiThread(new RoomLocationRunnable(this, event));
    }

    // A null info leaves every row as it was.
    private void updateDeviceInfo(DeviceInfo info) {
        if (info == null) {
            log("device info is null");
            return;
        }
        // The stored flag also gates the room and QR code taps in onClick.
        managerFlag = info.getManagerFlag();
        if (managerFlag == 0) {
            roomNextIcon.setVisibility(View.VISIBLE);
            qrcodeLayout.setVisibility(View.VISIBLE);
        } else {
            qrcodeLayout.setVisibility(View.GONE);
            roomNextIcon.setVisibility(View.GONE);
        }
        //这几个型号不展示二维码
        if (!TextUtils.isEmpty(model)) {
            for (int i = 0; i < productPrefixes.length; i++) {
                String prefix = productPrefixes[i];
                if (model.contains(prefix)) {
                    qrcodeLayout.setVisibility(View.GONE);
                    break;
                }
            }
        }

        // A null account list hides the row; a list of three accounts shows "3".
        if (info.getRelAccounts() != null) {
            userIdLayout.setVisibility(View.VISIBLE);
            bindUserIdText.setText(info.getRelAccounts().size() + "");
        } else {
            userIdLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(info.getNickname())) {
            remarkNameText.setText("未设置");
        } else {
            remarkNameText.setText(info.getNickname());
        }

        //优先使用返回消息里的displayName，然后是name，然后才是devName
        if (!TextUtils.isEmpty(info.getDisplayName())) {
            nameText.setText(info.getDisplayName());
        } else if (!TextUtils.isEmpty(info.getName())) {
            nameText.setText(info.getName());
        } else if (!TextUtils.isEmpty(info.getDevName())) {
            nameText.setText(info.getDevName());
        } else {
            nameText.setText("未命名");
        }

        // A mac from the intent takes precedence. The detail's mac is used only when the intent
        // gave none, and it is also stored so getMac returns it.
        if (TextUtils.isEmpty(mac)) {
            mac = info.getMac();
            if (!TextUtils.isEmpty(mac)) {
                identifyText.setText(mac);
                identifyLayout.setVisibility(View.VISIBLE);
            }
        }

        // With no brand, the row stays hidden as initViews left it.
        if (!TextUtils.isEmpty(info.getBrand())) {
            brandText.setText(info.getBrand());
            brandLayout.setVisibility(View.VISIBLE);
        }

        // A null bindTime throws inside the try and leaves the text empty. Otherwise dots become
        // slashes, so "1.2.3" is shown as "1/2/3".
        try {
            String bindTime = info.getBindTime();
            bindTime = bindTime.replace(".", "/");
            addTimeText.setText("加入时间 " + bindTime);
        } catch (Exception e) {
            addTimeText.setText("");
        }
        // Without a thumbnail the image view is left unchanged. Otherwise the URL is sized by
        // getValidImageSize(140, true), and the default device icon serves as both placeholder and
        // error image.
        if (!TextUtils.isEmpty(info.getThumbnail())) {


            int dimension = ImageUrlUtils.getValidImageSize(140, true);
            String picUrl = ImageUrlUtils.picUrlProcessWithQX(
                    info.getThumbnail(),
                    dimension,
                    "100"
            );
            ImageLoader3.instance()
                    .with(this)
                    .load(picUrl)
                    .placeholder(ResourceIds3.mipmap.ic_device_default)
                    .error(ResourceIds3.mipmap.ic_device_default)
                    .into(thumbnailView);
        }
    }


    public void onGuideGetLayoutIdEvent(GuideHomeDeviceEvent event) {
        runOnUiThread(new HomeDeviceLayoutRunnable(this, event));
    }




    // Each of the three flags is cleared before its work runs, so a later resume does not repeat
    // the refresh.
    @Override
    protected void onResume() {
        super.onResume();
        if (homeNameChanged) {
            log("update  home name");
            homeNameChanged = false;
            if (!TextUtils.isEmpty(uuid)) {
                // HomeCache.homeList must be non-null here. Every device in every cached home is
                // scanned; the last uuid match sets the room text, and no match leaves it
                // unchanged.
                for (int i = 0; i < HomeCache.homeList.size(); i++) {

                    List<DeviceInfo> list = HomeCache.homeList.get(i)
                            .getDeviceList();

                    for (int j = 0; j < list.size(); j++) {
                        if (uuid.equals(list.get(j).getUuid())) {
                            roomText.setText(list.get(j).getRoomName());
                        }
                    }
                }
            }
        }

        if (pendingDetailRefresh) {
            pendingDetailRefresh = false;
            // This reload raises loadingCount, like the first load in initViews.
            showLoading();
            //发送网络请求
            GuideBusiness.getInstance(getChannelID()).getDeviceDetailInfo(uuid);
        }

        // The firmware re-query runs without raising loadingCount.
        if (pendingUpdate) {
            pendingUpdate = false;
            GuideBusiness.getInstance(getChannelID()).getDeviceFirmwareUpdate(uuid);
        }
    }

    public void onGuideGetCustomerPhoneEvent(GuideCustomerPhoneEvent event) {
        // A reply with an empty phone posts nothing, so the phone row keeps the hidden state set
        // in initViews.
        if (!TextUtils.isEmpty(event.getPhone())) {
            runOnUiThread(new CustomerPhoneRunnable(this, event));
        }
    }


    public void onGuideGetFeedBackEvent(GuideFeedBackEvent event){
        // An unsupported reply posts nothing.
        if(event.isSupportFlag()){
            runOnUiThread(new ShowPanelRunnable(this));
        }
    }


    public void onGuideGetDeviceUpdateEvent(GuideDeviceUpdateInfoEvent event){
        log(" get event");

        runOnUiThread(new DeviceUpdateInfoRunnable(this, event));
    }

    // The brand row is filled from the detail reply in updateDeviceInfo.
    public void onGuideGetDeviceBrandEvent(GuideDeviceGeneralEvent event) {
        log("onGuideGetDeviceBrandEvent");
    }

    public void onGuideQueryHomeListEvent(GuideHomeLocationListEvent event) {
        runOnUiThread(new HomeLocationListRunnable(this, event));
    }

    // All page logs go to ALog at info level under logTag.
    private void log(String text) {
        ALog.i(logTag, text);
    }

}
