/*
 * Shows the detail screen for one bound device, identified by the uuid passed in the launching
 * intent. onCreate reads the intent extras, wires the top bar and row click handlers, hides the
 * optional rows, then starts remote requests whose results come back through the public on...
 * methods. Those callbacks fill rows and set shared state (groupId, isOwner, managerFlag,
 * shareable, infoStatus) that the visibility helpers read, so the QR code, unbind and house rows
 * are recomputed whenever detail or home info arrives, in either order. A counter pairs
 * showLoadingDialog with dismissLoading so the loader stays up until the counted requests return.
 */
package com.aliyun.alink.page.devicedetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.FinishActivityEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.devicedetail.data.DeviceHomeInfoData;
import com.aliyun.alink.page.devicedetail.data.DeviceInfo;
import com.aliyun.alink.page.devicedetail.data.DeviceLayoutDetail;
import com.aliyun.alink.page.devicedetail.data.DeviceUpdateInfoDetail;
import com.aliyun.alink.page.devicedetail.view.DeviceDetailItemView;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.Locale;

import unnamed.ResourceIds;
import unnamed.ToastHelper;
import unnamed.DeviceDetailClickListener;
import unnamed.DeviceDetailActivityListener;
import unnamed.DeviceRemoteBusiness;
import unnamed.ImageUrlUtils;
import unnamed.HtmlUtils;
import unnamed.ImageLoader3;

/**
 * The listener and click helper are constructed with this activity, and many fields are public;
 * the top bar listener lets the back item close the screen.
 */
@InjectTBS(pageKey = "page-deviceDetail", pageName = "page-deviceDetail")
public class DeviceDetailActivity extends AActivity implements ATopBar.OnTopBarClickedListener {

    private static final String TAG = "GuideDeviceGeneralPageActivity";
    @InjectView("topbar_device_detail")
    private ATopBar topBar;

    @InjectView("imageview_device_detail_logo")
    private ImageView logoView;
    @InjectView("textview_device_detail_devicename")
    private TextView deviceNameView;
    @InjectView("textview_device_detail_addtime")
    private TextView addTimeView;
    @InjectView("device_detail_house")
    private DeviceDetailItemView houseItem;
    @InjectView("device_detail_qrcode")
    private DeviceDetailItemView qrCodeItem;
    @InjectView("device_detail_user")
    private DeviceDetailItemView userItem;
    @InjectView("device_detail_remarks")
    private DeviceDetailItemView remarksItem;
    @InjectView("device_detail_brand")
    private DeviceDetailItemView brandItem;

    @InjectView("device_detail_model")
    private DeviceDetailItemView modelItem;
    @InjectView("device_detail_identify")
    private DeviceDetailItemView identifyItem;
    @InjectView("device_detail_feedback")
    private DeviceDetailItemView feedbackItem;

    @InjectView("device_detail_phone")
    private DeviceDetailItemView phoneItem;
    @InjectView("device_detail_update")
    private DeviceDetailItemView updateItem;

    @InjectView("button_device_detail_gocontrolpage")
    private Button goControlButton;
    @InjectView("button_device_detail_unbind")
    private Button unbindButton;
    @InjectView("aloadview2_devicedetail")
    private ALoadView2 loadView;

    private DeviceDetailClickListener clickListener;
    public DeviceDetailActivityListener deviceCallback;
    /**
     * "-1" means home info has not arrived yet, "" means a personal device, and any other value is
     * the device's group id, as set by onGetDeviceHomeInfoData.
     */
    public String groupId = "-1";
    /**
     * Stays at its default of true until a non-personal home info compares the login id with the
     * owner id.
     */
    public boolean isOwner = true;// 是否家庭的所有者
    public DeviceRemoteBusiness deviceService;

    public DeviceHomeInfoData homeInfo;// 设备的家庭信息
    public String deviceModel = "";
    public String deviceUuid = "";
    private String h5Env = "";
    private String version = "";
    private String displayName = "";
    private String mac = "";
    public String channel = "";
    /**
     * Replaced by each device info; it only decides QR and house row access for personal devices.
     */
    public int managerFlag = 0; // 0 为所有者
    /**
     * Derived from the configured environment, not from the env extra.
     */
    public int h5EnvLevel = 0; // 0: 其他环境, 1: test, 2: alpha
    /**
     * onResume reads these three flags and clears each one before refetching, so each setting
     * triggers one refresh.
     */
    public boolean needRefreshInfo = false;
    public boolean needHomeRefresh = false;
    public Boolean needFirmwareRefresh = false;
    public String openDevicePanel;
    public String customerPhone = "";
    /**
     * A model containing either substring hides the QR code row and the control button.
     */
    String[] livePrefixes = new String[] {"ALISMART_LIVING_MOBILEPHONE_", "ALISMART_ENTERTAINMENT_TVBOX"};

    public boolean isSubDevice = false;// 是否是子设备
    private int infoStatus = -1; // 设备信息接口错误为 1， 成功为 0， 未返回为 -1；用于控制解绑按钮
    private boolean shareable = true; // 是否可以分享，默认是

    // loading
    private volatile int loadingCount = 0;

    /**
     * getStringExtra returns null for absent extras, so these fields can become null; the later
     * TextUtils.isEmpty checks treat null and "" alike.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceModel = intent.getStringExtra("model");
            deviceUuid = intent.getStringExtra("uuid");
            h5Env = intent.getStringExtra("env");
            channel = intent.getStringExtra("channel");

            ALog.d(TAG, "devChannel=" + channel + " uuid=" + deviceUuid);
            if (TextUtils.isEmpty(h5Env)) {
                h5Env = AConfigure.getH5Env();
            }

            version = intent.getStringExtra("version");
            openDevicePanel = intent.getStringExtra("opendevicepanel");
            displayName = intent.getStringExtra("displayName");
            mac = intent.getStringExtra("mac");

            // Example: a configured env of "test" gives level 1 even when the intent passed a
            // different env.
            if ("alpha".equals(AConfigure.getH5Env())) {
                h5EnvLevel = 2;
            } else if ("test".equals(AConfigure.getH5Env())) {
                h5EnvLevel = 1;
            } else {
                h5EnvLevel = 0;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_device_detail);
        super.onCreate(savedInstanceState);

        // The service, callback and click helper must exist before bindClickListeners and
        // loadDeviceData, which hand them to views and requests.
        deviceService = new DeviceRemoteBusiness();
        deviceCallback = new DeviceDetailActivityListener(this);
        clickListener = new DeviceDetailClickListener(this);
        parseIntent();

        initTopBar();
        bindClickListeners();
        loadDeviceData();
    }

    /**
     * Each call must be matched by one dismissLoading; the transparent background is used while
     * loading, and only the error view switches it to white.
     */
    public void showLoadingDialog() {
        loadingCount++;
        loadView.setBackgroundResource(android.R.color.transparent);
        loadView.showLoading();
    }

    private void initTopBar() {
        // Builds the back-arrow glyph from an icon font through HTML markup.
        Spanned sp = HtmlUtils.fromHtml(this, String.format(Locale.ENGLISH, "<afont face=\"alink_iconfont\" size=\"20\" color=\"#00C7B2\">&#xe618</iconfont>"));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0, sp);
        topBar.setOnTopBarClickedListener(this);
        topBar.setTitle("设备详情");
    }

    /**
     * Only the identify row can come back before any callback, when a mac extra was passed.
     */
    private void hideDeviceItems() {
        // 先隐藏， 获取详情的时候在进行设置
        modelItem.setVisibility(View.GONE);
        phoneItem.setVisibility(View.GONE);
        feedbackItem.setVisibility(View.GONE);
        brandItem.setVisibility(View.GONE);
        updateItem.setVisibility(View.GONE);
        identifyItem.setVisibility(View.GONE);
    }

    /**
     * With an empty uuid nothing is requested and no loader is shown, so the optional rows stay
     * hidden.
     */
    private void loadDeviceData() {

        hideDeviceItems();
        if (TextUtils.isEmpty(deviceUuid)) {
            logMessage("device general page: uuid is empty");
        } else {
            if (!TextUtils.isEmpty(displayName)) {
                deviceNameView.setText(displayName);
            }

            if (!TextUtils.isEmpty(mac)) {
                identifyItem.setMenuString(mac);
                identifyItem.setVisibility(View.VISIBLE);
            }
            requestDeviceDetail();
        }
    }

    /**
     * Also run again by the retry on the error view, which re-fires all three requests and raises
     * the loader count by two. On the first run groupId is still "-1".
     */
    private void requestDeviceDetail() {
        // Three requests start here, but only the detail and home-info callbacks call
        // dismissLoading, so the loader is counted once for each of those two.
        showLoadingDialog();
        showLoadingDialog();
        // 请求设备详情
        deviceService.getDeviceDetailInfo(groupId, deviceUuid, deviceCallback);
        // The three callbacks can return in any order, which is why both the detail and home-info
        // callbacks rerun the visibility helpers.
        deviceService.queryDeviceHomeInfo(deviceUuid, channel, deviceCallback);
        deviceService.getDeviceFirmwareUpdate(deviceUuid, deviceCallback);
    }

    /**
     * The update row is left out here; onGetDeviceUpdateInfo attaches the listener only when
     * update details exist.
     */
    private void bindClickListeners() {
        houseItem.setOnClickListener(clickListener);
        qrCodeItem.setOnClickListener(clickListener);
        remarksItem.setOnClickListener(clickListener);
        feedbackItem.setOnClickListener(clickListener);
        goControlButton.setOnClickListener(clickListener);
        unbindButton.setOnClickListener(clickListener);
        phoneItem.setOnClickListener(clickListener);
        userItem.setOnClickListener(clickListener);
    }

    /**
     * Example: shareable, groupId "" (personal) and managerFlag 0 shows the row; managerFlag 1,
     * any group id, or the "-1" placeholder hides it; a sub device always hides it.
     */
    private void updateQrCodeVisibility() {

        if (!shareable) {
            qrCodeItem.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(groupId)) {
                if (managerFlag == 0) {
                    qrCodeItem.setVisibility(View.VISIBLE);
                } else {
                    qrCodeItem.setVisibility(View.GONE);
                }
            } else {
                qrCodeItem.setVisibility(View.GONE);
            }

            if (isSubDevice) {
                qrCodeItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hidden first, then kept hidden until both a detail response (infoStatus not -1) and home
     * info (groupId not "-1") have arrived. A failed detail response (1) does not block it.
     * Personal devices show it; group devices show it only to the owner.
     */
    private void updateUnbindVisibility() {
        unbindButton.setVisibility(View.GONE);
        if (infoStatus == -1 || "-1".equals(groupId)) {
            return;
        }

        if (TextUtils.isEmpty(groupId)) {
            unbindButton.setVisibility(View.VISIBLE);
        } else {
            if (isOwner) {
                unbindButton.setVisibility(View.VISIBLE);
            } else {
                unbindButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null info returns before touching any row, so earlier values stay on screen.
     */
    private void showDeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            logMessage("device info is null");
            return;
        }
        managerFlag = deviceInfo.getManagerFlag();

        // shareable is only ever switched from true to false, so once a response marks it
        // unshareable it stays so.
        if ("false".equals(deviceInfo.shareable)) {
            shareable = false;
        }

        updateQrCodeVisibility();
        updateUnbindVisibility();

        // Runs after updateQrCodeVisibility so it overrides that helper's result here.
        if (!TextUtils.isEmpty(deviceModel)) {
            for (int i = 0; i < livePrefixes.length; i++) {
                if (deviceModel.contains(livePrefixes[i])) {
                    qrCodeItem.setVisibility(View.GONE);
                    break;
                }
            }
        }

        // 绑定的用户
        if (deviceInfo.getRelAccounts() != null) {
            userItem.setVisibility(View.VISIBLE);
            // The row shows the number of related accounts as text.
            userItem.setMenuString(deviceInfo.getRelAccounts().size() + "");
        } else {
            userItem.setVisibility(View.GONE);
        }

        // 备注
        if (TextUtils.isEmpty(deviceInfo.getNickname())) {
            remarksItem.setMenuString("未设置");
        } else {
            remarksItem.setMenuString(deviceInfo.getNickname());
        }

        // Name fallback order: display name, then name, then device name, then a placeholder; this
        // replaces any name taken from the intent.
        if (!TextUtils.isEmpty(deviceInfo.getDisplayName())) {
            deviceNameView.setText(deviceInfo.getDisplayName());
        } else if (!TextUtils.isEmpty(deviceInfo.getName())) {
            deviceNameView.setText(deviceInfo.getName());
        } else if (!TextUtils.isEmpty(deviceInfo.getDevName())) {
            deviceNameView.setText(deviceInfo.getDevName());
        } else {
            deviceNameView.setText("未命名");
        }

        // A mac passed in the intent wins; the device info mac is used only when none was passed.
        if (TextUtils.isEmpty(mac)) {
            mac = deviceInfo.getMac();

            if (!TextUtils.isEmpty(mac)) {
                identifyItem.setMenuString(mac);
                identifyItem.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(deviceInfo.getBrand())) {
            brandItem.setMenuString(deviceInfo.getBrand());
            brandItem.setVisibility(View.VISIBLE);
        }

        // A null bind time throws here and the label is cleared; otherwise dots become slashes,
        // e.g. "x.y" becomes "x/y".
        try {
            String joinDate = deviceInfo.getBindTime().replace(".", "/");
            addTimeView.setText("加入时间 " + joinDate);
        } catch (Exception e) {
            addTimeView.setText("");
        }

        if (!TextUtils.isEmpty(deviceInfo.getThumbnail())) {
            // Requests a thumbnail sized for 140 and falls back to the error drawable while
            // loading or on failure.
            int size = ImageUrlUtils.getValidImageSize(140, true);
            String url = ImageUrlUtils.picUrlProcessWithQX(deviceInfo.getThumbnail(), size, "100");
            ImageLoader3.instance().with(this).load(url).placeholder(ResourceIds.Drawable2.im_err)
                    .error(ResourceIds.Drawable2.im_err)
                    .into(logoView);
        }

    }

    /**
     * Counts as one dismissal of the loader. A version from the intent is kept over the layout's
     * version. The built URL carries the device parameters; a native URL is navigated to at once
     * with a fromDetail extra, otherwise the control button is either shown directly or decided by
     * a panel query answered through onQueryDevicePanel.
     */
    public void onGetDeviceLayoutId(DeviceLayoutDetail deviceLayoutDetail, boolean isNativeUrl) {
        // 获取设备布局id
        dismissLoading();

        logMessage("devChannel------>" + channel);
        String layout = "";
        String layoutVersion = "";
        String nvExtData = null;

        if (deviceLayoutDetail != null && deviceLayoutDetail.data != null) {
            layout = deviceLayoutDetail.data.layout;
            layoutVersion = deviceLayoutDetail.data.layoutVersion;
            nvExtData = deviceLayoutDetail.data.nvExtData;

            if (TextUtils.isEmpty(version)) {
                version = deviceLayoutDetail.version;
            }
        }

        logMessage("layout id:" + layout);
        String url = ARouterUtil.getDevicePageUrlByLayout(layout, layoutVersion);
        logMessage("device page url is :" + url);

        URL jump = new URL(url);

        jump.addParameter("model", deviceModel);
        jump.addParameter("uuid", deviceUuid);
        jump.addParameter("version", version);
        jump.addParameter("env", h5Env);
        jump.addParameter("mac", mac);

        if (!TextUtils.isEmpty(channel)) {
            jump.addParameter("channel", channel);
        }
        // Uses the label text, which holds the name chosen by showDeviceInfo if it has run, or
        // else the intent's display name.
        jump.addParameter("displayName", deviceNameView.getText().toString());

        if (!TextUtils.isEmpty(layout)) {
            jump.addParameter("homeJsLayoutID", layout);
        }

        if (!TextUtils.isEmpty(nvExtData)) {
            jump.addParameter("extData", nvExtData);
        }
        Bundle bundle = new Bundle();
        bundle.putString("fromDetail", "fromDetail");

        if (isNativeUrl) {
            ARouter.putExtras(bundle).navigate(this, jump.toString());
            return;
        }
        if (ARouterUtil.isAlinkNativeDeviceUrl(jump.toString())) {
            onQueryDevicePanel(true);
        } else {
            deviceService.queryDevicePanel(deviceModel, deviceCallback);
        }
    }

    @Override
    protected void onResume() {
        // 从设备详情跳转回来重新获取详情信息
        super.onResume();

        // 需要刷新设备信息
        if (needRefreshInfo) {
            // Cleared before the request, so a second resume does not fetch again.
            needRefreshInfo = false;
            showLoadingDialog();
            deviceService.getDeviceDetailInfo(groupId, deviceUuid, deviceCallback);
        }

        // No loader is shown here, matching requestDeviceDetail, where the firmware request is not
        // counted either.
        if (needFirmwareRefresh) {
            needFirmwareRefresh = false;
            deviceService.getDeviceFirmwareUpdate(deviceUuid, deviceCallback);
        }

        // needHomeRefresh is cleared here, so home info is fetched again only once per setting.
        if (needHomeRefresh) {
            showLoadingDialog();
            needHomeRefresh = false;
            deviceService.queryDeviceHomeInfo(deviceUuid, channel, deviceCallback);
        }
    }

    /**
     * A null info sets infoStatus to 1, shows a toast with ":" and the error message when one
     * exists, and puts up a white error view whose retry repeats requestDeviceDetail. A non-null
     * info sets infoStatus to 0 before the rows are filled.
     */
    public void onGetDeviceInfo(DeviceInfo info, String errorMsg) {
        dismissLoading();
        if (info == null) {
            infoStatus = 1;
            new ToastHelper().toast(DeviceDetailActivity.this, "获取设备信息失败" + (TextUtils.isEmpty(errorMsg) ? "" : (":" + errorMsg)));
            loadView.setBackgroundResource(android.R.color.white);
            loadView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestDeviceDetail();
                }
            });
            return;
        }
        infoStatus = 0;
        isSubDevice = info.isSubDevice();
        String model = info.getOriginModel();
        deviceModel = info.getModel();
        if (!TextUtils.isEmpty(deviceModel)) {
            // The layout lookup, phone and feedback requests all start only when the response
            // carries a model.
            deviceService.getLayoutIdByUuid(deviceUuid, deviceCallback, false);

            for (int i = 0; i < livePrefixes.length; i++) {
                if (deviceModel.contains(livePrefixes[i])) {
                    goControlButton.setVisibility(View.GONE);
                    break;
                }
            }

            // With no origin model, the text after the third underscore is used; e.g. "A_B_C_D"
            // gives indexes 1, 3 and 5, so the result is "D". A model without underscores gives -1
            // at each step, so substring(0) returns the whole model.
            if (TextUtils.isEmpty(model)) {
                model = "";
                try {
                    int index = deviceModel.indexOf("_");
                    int index2 = deviceModel.indexOf("_", index + 1);
                    model = deviceModel.substring(deviceModel.indexOf("_", index2 + 1) + 1);
                } catch (Exception e) {

                }
            }

            deviceService.getCustomerPhone(deviceModel, deviceCallback);
            deviceService.getSupportFeedBack(deviceModel, deviceCallback);
        }

        // An empty model only changes the row text; the row stays hidden from hideDeviceItems.
        if (!TextUtils.isEmpty(model)) {
            modelItem.setMenuString(model);
            modelItem.setVisibility(View.VISIBLE);
        } else {
            modelItem.setMenuString("暂无型号信息");
        }

        // showDeviceInfo must run first, because updateHouseItem reads the managerFlag and
        // shareable values it sets.
        showDeviceInfo(info);
        updateHouseItem();
    }


    /**
     * Hides the loader directly instead of going through the counter. On success it broadcasts a
     * FinishActivityEvent and closes this screen; error code "3001" gets the device-offline
     * message, any other failure the generic one.
     */
    public void onUnbindDevice(boolean isSuccess, String errorCode) {
        loadView.hide();
        if (isSuccess) {
            new ToastHelper().toast(this, "解绑设备成功");
            AlinkApplication.postBroadcastEvent(new FinishActivityEvent());
            finish();
        } else {
            // 设备不在线操作提示
            if ("3001".equals(errorCode)) {
                new ToastHelper().toast(DeviceDetailActivity.this, "设备不在线，解绑失败，请稍后再试");
            } else {
                new ToastHelper().toast(DeviceDetailActivity.this, "解绑失败，请稍后重试！");
            }
        }

    }


    public void onGetCustomerPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            phoneItem.setVisibility(View.GONE);
        } else {
            phoneItem.setVisibility(View.VISIBLE);
            phoneItem.setMenuString(phone);
        }
        // Stored even when empty or null, since the row's visibility already reflects that case.
        customerPhone = phone;
    }

    /**
     * Shows the feedback row only when the model supports feedback.
     */
    public void onGetFeedBackEvent(boolean support) {
        if (support) {
            feedbackItem.setVisibility(View.VISIBLE);
        } else {
            feedbackItem.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is removed first, so only a supported device with update details gets a
     * clickable row. When unsupported, the text and arrow change but visibility is left as it was.
     */
    public void onGetDeviceUpdateInfo(boolean support, DeviceUpdateInfoDetail deviceUpdateInfoDetail) {
        updateItem.setOnClickListener(null);
        if (!support) {
            updateItem.setMenuString("暂不支持固件升级");
            updateItem.showMask(false);
            updateItem.showNext(false);
            return;
        }

        if (deviceUpdateInfoDetail == null) {
            updateItem.setVisibility(View.GONE);
        } else {
            updateItem.setOnClickListener(clickListener);
            updateItem.setVisibility(View.VISIBLE);
            // 设备固件升级
            if ("1".equals(deviceUpdateInfoDetail.getLatest())) {
                // 当前是最新版本
                updateItem.showMask(true);
                updateItem.setMenuString(deviceUpdateInfoDetail.getCurrentVersion());
                updateItem.showNext(true);
            } else {
                updateItem.showMask(false);
                updateItem.setMenuString(deviceUpdateInfoDetail.getCurrentVersion());
            }
        }
    }


    /**
     * Example: two shows set the count to 2; the first callback leaves 1 and the loader stays, the
     * second reaches 0 and hides it. Extra dismissals are clamped at zero.
     */
    private void dismissLoading() {
        loadingCount--;
        if (loadingCount < 0) {
            loadingCount = 0;
        }
        if (loadingCount == 0) {
            loadView.hide();
        }

    }

    private void logMessage(String message) {
        ALog.i(TAG, message);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String name) {
        // Every menu click returns false; only the back item does anything.
        if (type == ATopBar.Type.Back) {
            finish();
        }
        return false;
    }

    /**
     * Filled from home info; until then the group branch of updateHouseItem shows an empty label.
     */
    private String houseName = "";

    /**
     * Personal devices get the personal label and are clickable only for managerFlag 0; group
     * devices are clickable only for the owner and show the house name. Before home info, groupId
     * "-1" takes the group branch. An unshareable device is never clickable.
     */
    private void updateHouseItem() {
        if (TextUtils.isEmpty(groupId)) {
            houseItem.setMenuString("个人");
            if (managerFlag != 0) {
                houseItem.setOnClickListener(null);
                houseItem.showNext(false);
            } else {
                houseItem.setOnClickListener(clickListener);
                houseItem.showNext(true);
            }
        } else {
            if (!isOwner) {
                houseItem.showNext(false);
                houseItem.setOnClickListener(null);
            } else {
                houseItem.setOnClickListener(clickListener);
                houseItem.showNext(true);
            }
            houseItem.setMenuString(houseName);
        }

        // 如果不可分享，不允许点击
        if (!shareable) {
            houseItem.setOnClickListener(null);
            houseItem.showNext(false);
        }
    }

    /**
     * Counts as one dismissal of the loader. A null response hides the house row and leaves
     * groupId at "-1", which keeps the unbind button hidden.
     */
    public void onGetDeviceHomeInfoData(DeviceHomeInfoData data) {
        dismissLoading();
        homeInfo = data;

        if (data != null) {
            // A personal state leaves isOwner unchanged; otherwise the login id is compared with
            // the owner id using a null-safe equals.
            if ("personal".equals(data.state)) {
                groupId = "";
            } else {
                groupId = data.groupId;
                String myId = LoginBusiness.getAuid();
                isOwner = TextUtils.equals(myId, data.ownerId);
            }

            updateQrCodeVisibility();
            updateUnbindVisibility();

            houseName = data.houseName;
            updateHouseItem();
        } else {
            houseItem.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the control button only when the panel is supported.
     */
    public void onQueryDevicePanel(boolean support) {
        if (support) {
            goControlButton.setVisibility(View.VISIBLE);
        } else {
            goControlButton.setVisibility(View.GONE);
        }
    }


}
