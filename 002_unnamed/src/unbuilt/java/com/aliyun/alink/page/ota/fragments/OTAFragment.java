/*
 * Shows firmware upgrade information for one device, identified by the uuid argument, and drives
 * its over-the-air upgrade through an OTAChannel. Once the activity exists, an ALink request
 * fetches the upgrade info, which is parsed into romDetail. refreshDetailView then shows one of
 * two things. If a newer version exists, it shows that version, prepares the channel, subscribes
 * to progress and fetches device details into deviceInfo. Otherwise it shows the current version.
 * Tapping the update row runs upgrade, which needs both romDetail and deviceInfo before it asks
 * the channel to connect the device. Progress arrives as UpgradeStatus objects, is stored on the
 * UI thread and is drawn by the inner StatusDialog, whose buttons cancel, retry, or close and
 * refetch.
 */
package com.aliyun.alink.page.ota.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.ota.OTAChannel;
import com.aliyun.alink.business.ota.model.RomDetail;
import com.aliyun.alink.business.ota.model.UpgradeStatus;
import com.aliyun.alink.business.ota.request.GetDeviceUpgradeInfoRequest;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.ota.data.DeviceInfo;
import com.aliyun.alink.page.ota.events.BackPressedEvent;
import com.aliyun.alink.page.ota.events.QuitFragmentEvent;
import com.aliyun.alink.page.ota.events.ToDetailEvent;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceGetInfoRequest;
import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceGetdetailRequest;

import unnamed.ToastHelper3;
import unnamed.ConfirmDialog;
import unnamed.ScreenUtils;
import unnamed.OTAChannelManager;
import unnamed.ResourceIds4;
import unnamed.FragmentConnectListener;
import unnamed.FragmentUpgradeListener;
import unnamed.VersionQueryListener;
import unnamed.FragmentDialogListener;
import unnamed.UpdateStatusRunnable;
import unnamed.OtaContentLayout;
import unnamed.ThreadUtils;
import unnamed.HtmlUtils;

/**
 * BackPressedEvent on the fragment's own channel is delivered to the method named
 * "onBackPressedEvent", so renaming that method silently disconnects back handling.
 */
@InjectTBS(pageKey = "OTA",
        pageName = "OTA")
@APageConfigure(pageType = APageConfigure.PageType.Root,
        launchMode = APageConfigure.LaunchMode.SingleTask)
@InjectAEvent(
        value = {
                @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = BackPressedEvent.class, method = "onBackPressedEvent")
        }
)
public class OTAFragment extends AFragment implements View.OnClickListener, ATopBar.OnTopBarClickedListener, ALinkBusiness.IListener,MTopBusiness.IListener {

    // 当前正在进行ota的channel
    public OTAChannel otaChannel;
    // Created in onCreateView; it inflates the page and supplies the top bar.
    private OtaContentLayout otaView;
    // Last successfully parsed upgrade info, null until the first response arrives; goDetail,
    // upgrade and showQuitConfirm do nothing while it is null.
    private RomDetail romDetail;
    // Filled only by MTopListener when the detail request answers with code "1000"; until then
    // upgrade refuses with a toast.
    private DeviceInfo deviceInfo;
    // Read from the "uuid" argument; when it is empty the info request is never sent
    // automatically.
    private String uuid;
    // Optional channel name from the "channel" argument, tried first by initChannel.
    private String channel;
    // Latest progress, written through the static setUpgradeStatus and read by
    // StatusDialog.updateStatus; refreshStatus does nothing while it is null.
    private UpgradeStatus upgradeStatus;

    // Created with the fragment, but its Dialog window is only built on the first show.
    private StatusDialog statusDialog = new StatusDialog();

    // The fields marked with InjectView are bound by their layout names, so renaming an id in the
    // layout requires changing the string here as well.
    @InjectView("linearlayout_ota_rom_detail")
    private View romDetailLayout;
    @InjectView("linearlayout_ota_none_rom")
    private View noRomLayout;
    @InjectView("aloadview_ota")
    private ALoadView loadView;

    @InjectView("textview_ota_version")
    private TextView versionText;
    @InjectView("textview_ota_des")
    private TextView descriptionText;
    @InjectView("relativelayout_ota_go_detail")
    private RelativeLayout goDetailLayout;
    @InjectView("relativelayout_ota_update")
    private RelativeLayout updateLayout;
    @InjectView("button_ota_upgrade")
    private Button upgradeButton;
    // Made visible when upgrade starts verifying, and exposed to helpers through getProgressBar.
    @InjectView("progressbar_ota_connecting")
    private ProgressBar progressBar;
    @InjectView("textview_ota_current_version")
    private TextView currentVersionText;

    public OTAFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no Bundle was set, so this fragment must always be
        // created with arguments or this line throws.
        uuid = getArguments().getString("uuid");
        channel = getArguments().getString("channel");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        otaView = new OtaContentLayout();
        // The layout is inflated through OtaContentLayout, which also owns the top bar read on the
        // next line.
        View view = otaView.onCreateView(inflater, ResourceIds4.AnimIds.ota_fragment, container);

        ATopBar aTopBar = otaView.getTopBar();

        // Adds a back menu on the left; its clicks arrive in onMenuClicked.
        aTopBar.setAppearance(1);
        aTopBar.setTitle(ResourceIds4.StringIds.ota_title);
        aTopBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        aTopBar.setOnTopBarClickedListener(this);

        String iconFont = getString(ResourceIds4.StringIds.iconfont_face);
        // Builds iconfont markup for the loading screen's back label; Locale.ENGLISH keeps the
        // formatting independent of the device locale.
        String backText = String.format(Locale.ENGLISH, "<iconfont face=\"%s\" >&#x3007;</iconfont>", iconFont);
        Spanned backHTML = HtmlUtils.fromHtml(getActivity(), backText);
        TextView loadingBackTV = (TextView) view.findViewById(ResourceIds4.ViewIds.ota_loading_back);
        loadingBackTV.setText(backHTML);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadView's retry button is routed to onClick(View), which re-sends the upgrade-info
        // request.
        updateLayout.setOnClickListener(new UpdateClickListener());
        goDetailLayout.setOnClickListener(new DetailClickListener());
        loadView.setOnRetryListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a uuid the page stays as inflated, with no request and no loading state.
        if (!TextUtils.isEmpty(uuid)) {
            fetchDetail();
        }
    }

    @Override
    public void onDestroyView() {
        // The channel is destroyed and cleared so that a recreated view gets a fresh one from
        // initChannel.
        super.onDestroyView();
        // 销毁时释放当前channel
        if (otaChannel != null) {
            otaChannel.onDestroy();
            otaChannel = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Used as the load view's retry handler; the response returns to onSuccess or onFailed
        // with method "ota/getDeviceUpgradeInfo".
        GetDeviceUpgradeInfoRequest request = new GetDeviceUpgradeInfoRequest().setUUID(uuid);
        ALinkBusiness business = new ALinkBusiness(this);
        business.request(request);
    }

    public void fetchDetail() {
        // Each call makes a new ALinkBusiness with this fragment as listener, so the result lands
        // in onSuccess(ALinkRequest, ALinkResponse) or onFailed.
        GetDeviceUpgradeInfoRequest request = new GetDeviceUpgradeInfoRequest().setUUID(uuid);
        ALinkBusiness business = new ALinkBusiness(this);
        business.request(request);
        loadView.setVisibility(View.VISIBLE);
        loadView.showLoading(0, ResourceIds4.StringIds.ota_loading);
    }

    // Static accessor that lets helper classes built with this fragment reach the private progress
    // bar.
    public static ProgressBar getProgressBar(OTAFragment otaFragment) {
        return otaFragment.progressBar;
    }

    /**
     * 查看ota rom的详细页面
     */
    public void goDetail(View v) {
        if (null != romDetail) {
            // 通知页面切换到详情页面
            ToDetailEvent detailEvent = ToDetailEvent.build(romDetail);
            // The hosting activity must implement IChannel, or this cast throws
            // ClassCastException.
            AlinkApplication.postEvent((IChannel) getActivity(), detailEvent);
        }
    }

    /**
     * 触发升级流程，该方法会触发升级进入到验请
     */
    public void upgrade(View v) {
        // Does nothing until the upgrade info has been parsed.
        if (null != romDetail) {
            // deviceInfo comes from a separate MTop request started in refreshDetailView, so a tap
            // before it answers only shows a toast.
            if (null == deviceInfo) {
                // 如果获取不到配网信息则给出提示
                new ToastHelper3().toast(getActivity(), "网络不给力，请稍后再试");
                return;
            }
            // The channel receives uuid, target version and rom url, plus a nested "deviceInfo"
            // map holding the device fields.
            Map<String, Object> params = new HashMap<String, Object>(4);
            params.put("uuid", uuid);
            params.put("version", romDetail.version);
            params.put("rom", romDetail.url);

            if (null != deviceInfo) {
                Map<String, Object> devInfo = new HashMap<String, Object>(4);
                devInfo.put("auid", deviceInfo.getAuid());
                devInfo.put("thumbnail", deviceInfo.getThumbnail());
                devInfo.put("nickname", deviceInfo.getNickname());
                devInfo.put("displayName", deviceInfo.getDisplayName());
                devInfo.put("managerFlag", deviceInfo.getManagerFlag());
                devInfo.put("mac", deviceInfo.getMac());

                devInfo.put("bindTime", deviceInfo.getBindTime());
                devInfo.put("name", deviceInfo.getName());
                devInfo.put("model", deviceInfo.getModel());
                devInfo.put("category", deviceInfo.getCategory());
                devInfo.put("brand", deviceInfo.getBrand());

                params.put("deviceInfo", devInfo);
            }

            // The UI switches to the verifying state before connecting; initChannel runs first
            // because otaChannel is null after onDestroyView.
            progressBar.setVisibility(View.VISIBLE);
            upgradeButton.setText("验证中...");
            initChannel();
            // The connect listener receives this fragment and the same params map, which
            // startUpgrade accepts.
            otaChannel.connectDevice(params, new FragmentConnectListener(this, params));
        }

    }

    // Requires otaChannel to be set already, which upgrade or refreshDetailView ensure through
    // initChannel.
    public void startUpgrade(Map<String, Object> params) {
        otaChannel.startUpgrade(params, new FragmentUpgradeListener(this));
    }

    // Picks a channel only once, keeping that choice until onDestroyView clears it. It tries the
    // channel argument first, then romDetail.deviceType, then "wifi". For example, with an empty
    // argument and an empty deviceType, the wifi channel is used. romDetail must be non-null
    // whenever the argument lookup yields nothing, because deviceType is read from it.
    void initChannel() {
        if (otaChannel == null) {
            OTAChannelManager otaChannelManager = OTAChannelManager.getInstance();
            // 如果传入的channel不为空则优先使用
            if (!TextUtils.isEmpty(channel)) {
                otaChannel = otaChannelManager.getOTAChannel(channel);
            }

            // channel 不存在再使用设备类型获取ota
            if (otaChannel == null && !TextUtils.isEmpty(romDetail.deviceType)) {
                otaChannel = otaChannelManager.getOTAChannel(romDetail.deviceType);
            }

            // 默认使用wifi channel
            if (otaChannel == null) {
                otaChannel = otaChannelManager.getOTAChannel("wifi");
            }
        }
    }

    /**
     * 回填数据
     */
    private void refreshDetailView() {

        // isAdded is checked because getString and the views are used below, and getString throws
        // on a detached fragment.
        if (null == romDetail || !isAdded()) {
            return;
        }
        loadView.hide();
        // Any latest value other than 1 or 0 hides the ROM detail and shows no current-version
        // layout either.
        if (1 == romDetail.latest) {
            // 有最新版本
            // 显示rom信息
            romDetailLayout.setVisibility(View.VISIBLE);
            // 版本号
            versionText.setText(getString(ResourceIds4.StringIds.ota_new_version, romDetail.version));
            // 版本描述
            descriptionText.setText(romDetail.desc);
            // 获取otaChannel,并且初始化
            initChannel();
            // The channel is initialised with the activity before any listener or status call is
            // made on it.
            otaChannel.init(getActivity());
            // 订阅升级进度信息
            Map<String, Object> params = new HashMap<String, Object>(1);
            params.put("uuid", uuid);
            // ProgressListener receives each UpgradeStatus the channel reports for this uuid.
            otaChannel.attachProgressListener(params, new ProgressListener());

            // 拉取当前升级状态保存到本地变量
            Map<String, Object> params2 = new HashMap<String, Object>(2);
            params2.put("uuid", uuid);
            params2.put("version", romDetail.version);

            // 获取当前的升级状态
            otaChannel.getUpgradeStatusAsync(params2);

            // 获取设备详情
            MtopAlinkAppCoreDeviceGetdetailRequest request = new MtopAlinkAppCoreDeviceGetdetailRequest();
            request.setUuid(uuid);
            MTopBusiness requestor = new MTopBusiness();
            requestor.setListener(new MTopListener());
            // MTopListener stores the result in deviceInfo, which upgrade requires.
            requestor.request(request, null);

            // The extra info query runs only when the chosen channel is named "wifi", ignoring
            // case. The uuids are sent as a one-element JSON array string, e.g. ["abc"].
            if ("wifi".equalsIgnoreCase(otaChannel.getName())) {
                MTopBusiness topBusiness = new MTopBusiness(new VersionQueryListener(this));
                MtopAlinkAppCoreDeviceGetInfoRequest request2 = new MtopAlinkAppCoreDeviceGetInfoRequest();
                request2.setUuids(JSON.toJSONString(new String[]{uuid}));
                topBusiness.request(request2, null);
            }

        } else {
            // 没有最新版本
            romDetailLayout.setVisibility(View.GONE);
            // latest 0 shows the current-version layout with romDetail.currentVersion.
            if (0 == romDetail.latest) {
                noRomLayout.setVisibility(View.VISIBLE);
                currentVersionText.setText(getString(ResourceIds4.StringIds.ota_current_version, romDetail.currentVersion));
            }
        }
    }

    // Redraws the dialog from the stored status; helpers reach it through the static
    // refreshStatus.
    private void refreshStatus() {
        if (null != upgradeStatus) {
            statusDialog.updateStatus();
        }
    }

    // Parses the device-detail response into deviceInfo by serialising the untyped payload to JSON
    // and parsing it back as DeviceInfo; any code other than "1000" leaves deviceInfo unchanged.
    public class MTopListener implements MTopBusiness.IListener{

        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            if (null != response.data && "1000".equals(response.data.code)) {
                DeviceInfo deviceInfo = (DeviceInfo) JSONObject
                    .parseObject(JSONObject.toJSONString(response.data.data), DeviceInfo.class);
                OTAFragment.this.deviceInfo = deviceInfo;
            }
        }

        @Override public void onFailed(IMTopRequest request, MTopResponse response) {
            // A failure leaves deviceInfo as it was and only shows the server's description, when
            // there is one.
            if (null != response.data && null != response.data.description) {
                new ToastHelper3().toast(getActivity(), response.data.description);
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    private void openOnlineCenter() {
        // Navigation needs an attached activity, so a detached fragment does nothing.
        if (isAdded()) {
            ARouter.navigate(getActivity(), "https://h5.m.taobao.com/app/alinkcenter/app.html");
        }
    }

    private void cancelUpgrade() {
        // The right button is switched to "cancelling" before the channel is asked, so it cannot
        // be pressed again; FragmentDialogListener receives the outcome.
        if (isAdded() && null != otaChannel) {
            Map<String, Object> params = new HashMap<String, Object>(3);
            params.put("uuid", uuid);
            statusDialog.onCancel();
            // 中断升级
            otaChannel.cancelUpgrade(params, new FragmentDialogListener(this));
        }
    }

    // Returns true when a confirmation dialog was shown, telling the caller not to quit yet; a
    // romDetail type of 0, a missing romDetail or a detached fragment skips the dialog. The
    // positive button reruns upgrade(null), and the negative one posts QuitFragmentEvent.
    private boolean showQuitConfirm() {
        boolean result = false;
        if (null != romDetail && 0 != romDetail.type && isAdded()) {
            ConfirmDialog dialog = new ConfirmDialog(getActivity());
            dialog.setTitle(ResourceIds4.StringIds.ota_quit_title);
            dialog.setMessage(ResourceIds4.StringIds.ota_quit_message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds4.StringIds.ota_quit_upgrade), new UpgradeConfirmListener());
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds4.StringIds.ota_quit_leave), new QuitClickListener());
            dialog.show();
            result = true;
        }
        return result;
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menu) {
        // Only the back menu is consumed, and only while attached; other menu types return false.
        boolean result = false;
        if (ATopBar.Type.Back == type && isAdded()) {
            result = true;
            if (!showQuitConfirm()) {
                AlinkApplication.postEvent((IChannel) getActivity(), new QuitFragmentEvent());
            }
        }
        return result;
    }


    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // The ALink and MTop callbacks both route on the "ota/getDeviceUpgradeInfo" method name.
        // Parse errors show a retryable error page and leave the previous romDetail in place.
        if ("ota/getDeviceUpgradeInfo".equals(request.getMethod())) {
            try {
                // Round-trips the untyped result through JSON to get a typed RomDetail; romDetail
                // is replaced only after parsing succeeds.
                RomDetail detail = JSON.parseObject(JSON.toJSONString(response.getResult().data), RomDetail.class);
                romDetail = detail;
                refreshDetailView();
            } catch (Exception e) {
                e.printStackTrace();
                if (isAdded()) {
                    loadView.showError(ResourceIds4.DrawableIds.ota_error_icon, "网络不给力，请稍后再试", true, ResourceIds4.StringIds.retry);
                }
            }
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // Failures of the upgrade-info request show a retryable error in the load view, whose
        // retry calls onClick; any other method only produces a short toast.
        if (isAdded()) {
            if ("ota/getDeviceUpgradeInfo".equals(request.getMethod())) {
                loadView.showError(ResourceIds4.DrawableIds.ota_error_icon, response.getResult().description, true, ResourceIds4.StringIds.retry);
            } else {
                Toast.makeText(getActivity(), "request failed : " + response.getResult().description, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        // Routes MTop replies by API name. An upgrade-info reply follows the same path as the
        // ALink one, except that parse errors are only logged.
        if (null != response && null != response.data) {
            if ("ota/getDeviceUpgradeInfo".equals(response.getApi())) {
                try {
                    RomDetail detail = JSON.parseObject(JSON.toJSONString(response.data.data), RomDetail.class);
                    romDetail = detail;
                    refreshDetailView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("mtop.alink.app.core.device.get.status".equals(response.getApi())) {
                // This cast assumes the status payload is a JSONObject. An onlineState object
                // whose "value" is not "on" disables the update row; for example
                // {"onlineState":{"value":"off"}} disables it. A missing key or a non-object value
                // leaves the row as it is.
                if (((JSONObject) response.data.data).containsKey("onlineState")) {
                    Object onlineState = ((JSONObject) response.data.data).get("onlineState");
                    if (null != onlineState && onlineState instanceof JSONObject
                            && !"on".equals(((JSONObject) onlineState).get("value"))) {
                        updateLayout.setEnabled(false);
                    }
                }

            }
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        // Both branches need an attached fragment and a response with data; the toast uses the
        // application context, not the activity.
        if (isAdded() && null != response && null != response.data) {
            if ("ota/getDeviceUpgradeInfo".equals(response.getApi())) {
                loadView.showError(ResourceIds4.DrawableIds.ota_error_icon, response.data.description, true, ResourceIds4.StringIds.retry);
            } else {
                new ToastHelper3().toast(AlinkApplication.getInstance(), "request failed : " + response.data.description);
            }
        }
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    public class ProgressListener implements OTAChannel.OTAProgressListener {
        @Override
        public void onProgressChanged(UpgradeStatus status) {
            // fixStepIfNeed runs even when the fragment is detached; the view update is posted to
            // the UI thread whatever thread the channel calls from.
            status.fixStepIfNeed();
            if (!isAdded()) {
                return;
            }
            ThreadUtils.runOnUiThread(new UpdateStatusRunnable(this, status));
        }
    }

    // Returns its argument so that callers can store and use the status in one expression.
    public static UpgradeStatus setUpgradeStatus(OTAFragment otaFragment, UpgradeStatus upgradeStatus) {
        otaFragment.upgradeStatus = upgradeStatus;
        return upgradeStatus;
    }

    public static Button getUpgradeButton(OTAFragment otaFragment) {

        return otaFragment.upgradeButton;
    }

    public static UpgradeStatus getUpgradeStatus(OTAFragment otaFragment) {

        return otaFragment.upgradeStatus;
    }

    public static StatusDialog getStatusDialog(OTAFragment otaFragment) {

        return otaFragment.statusDialog;
    }

    public static void refreshStatus(OTAFragment otaFragment) {
        otaFragment.refreshStatus();
    }

    public static String getUuid(OTAFragment otaFragment) {

        return otaFragment.uuid;
    }

    // Owns the progress dialog, which is built lazily by show and torn down by dismiss. The
    // completed and failed flags carry state across successive updateStatus calls.
    public class StatusDialog {
        private Dialog dialog;
        private Button leftButton;
        private Button rightButton;
        private ProgressBar dialogProgressBar;
        private TextView statusText;
        private TextView stepDescriptionText;
        private TextView titleText;
        private View contentView;
        /**
         * True only after a step-6 update, so a later step-0 report is not mistaken for a reset
         * after a failure.
         */
        boolean completed = false;
        /**
         * The right button's original label, captured in show and restored when a failed upgrade
         * resumes at a step below 4.
         */
        private CharSequence cancelText;
        private boolean failed = false;

        private StatusDialog() {}

        public void show() {
            // Builds the dialog only while none exists, so repeated updates reuse one window; it
            // is not cancelable, so the system back key does not close it.
            if (isAdded() && dialog == null) {
                // 显示进度条
                View dialogView = LayoutInflater.from(getActivity()).inflate(ResourceIds4.AnimIds.ota_status_dialog, null);
                leftButton = (Button) dialogView.findViewById(ResourceIds4.ViewIds.ota_left_button);
                leftButton.setOnClickListener(new OnlineCenterClickListener());

                rightButton = (Button) dialogView.findViewById(ResourceIds4.ViewIds.ota_right_button);
                rightButton.setOnClickListener(new CancelClickListener());
                cancelText = rightButton.getText();
                failed = false;
                titleText = (TextView) dialogView.findViewById(ResourceIds4.ViewIds.ota_dialog_title);
                statusText = (TextView) dialogView.findViewById(ResourceIds4.ViewIds.ota_dialog_percent);
                stepDescriptionText = (TextView) dialogView.findViewById(ResourceIds4.ViewIds.ota_dialog_step);

                dialogProgressBar = (ProgressBar) dialogView.findViewById(ResourceIds4.ViewIds.ota_dialog_progress);
                contentView = dialogView.findViewById(ResourceIds4.ViewIds.ota_dialog_content);

                Dialog dialog = new Dialog(getActivity(), ResourceIds4.StyleIds.ota_dialog);
                dialog.setContentView(dialogView);
                dialog.setCancelable(false);
                dialog.show();

                WindowManager.LayoutParams layout = new WindowManager.LayoutParams();
                // Fixes the window at 300 by 280 dp with a 0.5 dim behind it; the fully
                // transparent background leaves the layout's own background visible.
                layout.width = (int) ScreenUtils.convertDp2Px(getActivity(), 300.0f);
                layout.height = (int) ScreenUtils.convertDp2Px(getActivity(), 280.0f);
                layout.dimAmount = 0.5f;
                dialog.getWindow().setAttributes(layout);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));

                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                this.dialog = dialog;

                // Every new dialog starts at 0% on both bars, with the step-0 description.
                dialogProgressBar.setProgress(0);
                dialogProgressBar.setSecondaryProgress(0);
                statusText.setText("0%");
                statusText.setTextColor(getResources().getColor(ResourceIds4.DimenIds.ota_progress_text));
                stepDescriptionText.setText(UpgradeStatus.getDescription(0));
                rightButton.setOnClickListener(new CancelClickListener());
            }
        }

        public void updateStatus() {
            if (isAdded() && null != getUpgradeStatus(OTAFragment.this)) {
                UpgradeStatus status = getUpgradeStatus(OTAFragment.this);
                // An idle (step 0) or finished (step 6) status never opens a new dialog; it only
                // updates one that is already showing.
                if (0 == status.step && null == dialog) {
                    return;
                }
                if (6 == status.step && null == dialog) {
                    // 升级完成，不处理
                    return;
                }
                if (status.step == 0 && null != dialog) {
                    // 进度归零
                    if (!completed && dialogProgressBar.getProgress() > status.percent) {
                        // 去除上一次的升级进度
                        dialogProgressBar.setSecondaryProgress(dialogProgressBar.getProgress());
                        dialogProgressBar.setProgress(0);
                        statusText.setTextColor(Color.RED);
                        titleText.setText(ResourceIds4.StringIds.ota_upgrade_failed);
                        rightButton.setText(ResourceIds4.StringIds.ota_retry_upgrade);
                        rightButton.setEnabled(true);
                        failed = true;

                        rightButton.setOnClickListener(new RetryUpgradeClickListener());
                    }

                } else {
                    if (null == dialog) {
                        show();
                    }
                    // Non-negative steps show normal progress. Steps below 4 keep cancel available
                    // and restore the title and label after a failure. A negative step is a
                    // failure whose percent is kept on the secondary bar: for example, step -1 at
                    // 30 shows 0 on the main bar, 30 on the secondary bar, and a red "30%".
                    if (status.step >= 0) {
                        dialogProgressBar.setProgress(status.percent);
                        dialogProgressBar.setSecondaryProgress(0);
                        statusText.setTextColor(getResources().getColor(ResourceIds4.DimenIds.ota_progress_text));
                        if (4 > status.step) {
                            if (failed) {
                                titleText.setText(ResourceIds4.StringIds.ota_upgrade_title);
                                rightButton.setText(cancelText);
                            }
                            rightButton.setOnClickListener(new CancelClickListener());
                        }
                        failed = false;
                    } else {
                        dialogProgressBar.setProgress(0);
                        dialogProgressBar.setSecondaryProgress(status.percent);

                        statusText.setTextColor(Color.RED);
                        titleText.setText(ResourceIds4.StringIds.ota_upgrade_failed);
                        rightButton.setText(ResourceIds4.StringIds.ota_retry_upgrade);
                        rightButton.setEnabled(true);
                        failed = true;
                        rightButton.setOnClickListener(new RetryUpgradeClickListener());
                    }
                    stepDescriptionText.setText(UpgradeStatus.getDescription(status.step));
                    statusText.setText(String.format("%d%%", status.percent));
                    // At step 4 the button is locked while the device upgrades. Steps 5 and 6 hide
                    // the left button and content and show "done". At step 5 that button stays
                    // disabled; at step 6 it is enabled and closes the dialog and refetches the
                    // info.
                    if (4 == status.step) {
                        rightButton.setEnabled(false);
                        rightButton.setText(ResourceIds4.StringIds.ota_upgrading);
                        titleText.setText(ResourceIds4.StringIds.ota_upgrade_title);
                    } else if (5 == status.step) {
                        leftButton.setVisibility(View.GONE);
                        contentView.setVisibility(View.GONE);
                        rightButton.setEnabled(false);
                        rightButton.setText(ResourceIds4.StringIds.ota_done);
                        rightButton.setOnClickListener(new RetryDetailClickListener());
                        titleText.setText(ResourceIds4.StringIds.ota_upgrade_title);
                    } else if (6 == status.step) {
                        rightButton.setEnabled(true);
                        titleText.setText(ResourceIds4.StringIds.ota_upgrade_title);
                        leftButton.setVisibility(View.GONE);
                        contentView.setVisibility(View.GONE);
                        rightButton.setText(ResourceIds4.StringIds.ota_done);
                        rightButton.setOnClickListener(new RetryDetailClickListener());
                    }

                    // completed is reset by every step other than 6, so a new attempt after
                    // completion is handled as fresh progress.
                    if (6 == status.step) {
                        completed = true;
                    } else {
                        completed = false;
                    }
                }
            }
        }

        public void onCancel() {
            // May run before any dialog was shown, which is why rightButton can still be null.
            if (null != rightButton) {
                rightButton.setEnabled(false);
                rightButton.setText(ResourceIds4.StringIds.ota_cancelling);
            }
        }

        public void dismiss() {
            // Clearing dialog lets the next show rebuild the window from scratch, and only an
            // attached fragment dismisses it.
            if (isAdded() && null != dialog) {
                dialog.dismiss();
                dialog = null;
                statusText = null;
                stepDescriptionText = null;
                dialogProgressBar = null;
            }
        }

    }

    class QuitClickListener implements DialogInterface.OnClickListener {
        private QuitClickListener() {}

        @Override
        public void onClick(DialogInterface dialog, int which) {
            AlinkApplication.postEvent((IChannel) getActivity(), new QuitFragmentEvent());
        }
    }

    class UpgradeConfirmListener implements DialogInterface.OnClickListener {
        private UpgradeConfirmListener() {}

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Confirming on the quit dialog restarts the upgrade through the same checks as the
            // update row.
            upgrade(null);
        }
    }

    class DetailClickListener implements View.OnClickListener {
        private DetailClickListener() {}

        @Override
        public void onClick(View v) {
            goDetail(v);
        }
    }

    class UpdateClickListener implements View.OnClickListener {
        private UpdateClickListener() {}

        @Override
        public void onClick(View v) {
            upgrade(v);
        }
    }

    class RetryUpgradeClickListener implements View.OnClickListener {
        private RetryUpgradeClickListener() {}

        @Override
        public void onClick(View v) {
            // A retry goes through upgrade again, so romDetail and deviceInfo must still be
            // present and the existing channel is reused.
            upgrade(v);
        }
    }

    class RetryDetailClickListener implements View.OnClickListener {
        private RetryDetailClickListener() {}

        @Override
        public void onClick(View v) {
            // The dialog is closed and the upgrade info fetched again, so the page reflects the
            // device's state after the upgrade.
            getStatusDialog(OTAFragment.this).dismiss();
            fetchDetail();
        }
    }

    class OnlineCenterClickListener implements View.OnClickListener {
        private OnlineCenterClickListener() {}

        @Override
        public void onClick(View v) {
            openOnlineCenter();

        }
    }

    class CancelClickListener implements View.OnClickListener {
        private CancelClickListener() {}

        @Override
        public void onClick(View v) {
            cancelUpgrade();
        }
    }

    public void onBackPressedEvent(BackPressedEvent event) {
        // Same decision as the back menu: quit at once unless the confirmation dialog was shown.
        if (!showQuitConfirm()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new QuitFragmentEvent());
        }
    }


}
