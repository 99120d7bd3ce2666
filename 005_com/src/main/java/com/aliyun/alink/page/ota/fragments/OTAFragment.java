/*
 * Runs the over-the-air firmware upgrade screen for the one device whose uuid arrives in the
 * fragment arguments. On start it requests the device's upgrade info, parses the reply into a
 * RomDetail, and refreshRomDetail shows either the new rom or the current version. When a newer
 * rom exists, it picks an OTAChannel, attaches a progress listener, asks for the upgrade status
 * and loads the DeviceInfo that upgrade needs. Tapping update connects to the device through the
 * channel and then starts the upgrade. Progress reports replace upgradeStatus on the UI thread and
 * drive UpgradeDialog, whose buttons cancel, retry, re-fetch or leave.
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
import com.alibaba.fastjson.JSONArray;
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

import unnamed.R;
import unnamed.ToastHelper;
import unnamed.ButtonDialog;
import unnamed.DensityUtils;
import unnamed.OtaManager;
import unnamed.TopBarContainer;
import unnamed.ThreadUtils;
import unnamed.HtmlUtils;

/**
 * The annotations route BackPressedEvent to onBackPressedEvent by reflection on the method name,
 * so renaming that method silently stops the back-key handling. The page is a single-task root
 * page.
 */
@InjectAEvent(@InjectAEvent.Listener(
        channel = InjectAEvent.Channel.Self,
        eventClass = BackPressedEvent.class,
        method = "onBackPressedEvent"
))
@InjectTBS(pageKey = "OTA", pageName = "OTA")
@APageConfigure(launchMode = APageConfigure.LaunchMode.SingleTask,
        pageType = APageConfigure.PageType.Root)
public class OTAFragment extends AFragment implements
        View.OnClickListener,
        ATopBar.OnTopBarClickedListener,
        ALinkBusiness.IListener,
        MTopBusiness.IListener {

    /**
     * Device id from the arguments, sent with every request and channel call; when it is null or
     * empty, onActivityCreated never fetches.
     */
    private String uuid;
    /**
     * Created lazily by initChannel, possibly replaced by the ixbenix lookup in refreshRomDetail,
     * and destroyed and nulled in onDestroyView.
     */
    public OTAChannel channel;
    /**
     * Null until an upgrade-info reply parses; goDetail, upgrade and confirmQuitIfUpgrading do
     * nothing while it is null.
     */
    private RomDetail romDetail;
    /**
     * Latest progress snapshot, replaced whole by UpgradeProgressListener and reset to step 0 and
     * percent 0 by startUpgrade.
     */
    private UpgradeStatus upgradeStatus;
    /**
     * Filled asynchronously by DeviceInfoListener; upgrade refuses to start while it is still
     * null.
     */
    private DeviceInfo deviceInfo;
    /**
     * A single instance for the fragment's lifetime; only its inner Dialog is built and dropped by
     * show and dismiss.
     */
    private UpgradeDialog upgradeDialog = new UpgradeDialog();
    /**
     * Optional channel name from the arguments, tried first by initChannel before the rom's
     * deviceType and the wifi fallback.
     */
    private String channelName;

    /* view ids*/
    @InjectView("linearlayout_ota_rom_detail") private View romDetailLayout;
    @InjectView("linearlayout_ota_none_rom") private View noRomLayout;
    @InjectView("aloadview_ota") private ALoadView loadView;
    @InjectView("textview_ota_version") private TextView versionView;
    @InjectView("textview_ota_des") private TextView descView;
    @InjectView("relativelayout_ota_go_detail") private RelativeLayout goDetailLayout;
    @InjectView("relativelayout_ota_update") private RelativeLayout updateLayout;
    @InjectView("button_ota_upgrade") private Button upgradeButton;
    @InjectView("progressbar_ota_connecting") private ProgressBar progressBar;
    @InjectView("textview_ota_current_version") private TextView currentVersionView;
    @InjectView("textview_ota_current_version2") private TextView goDetailText;

    private TopBarContainer contentView;

    // Accessors for the listeners and runnables of 002 (FragmentConnectListener, UpgradeSuccessRunnable ...).
    public static ProgressBar getProgressBar(OTAFragment f) { return f.progressBar; }
    public static Button getUpgradeButton(OTAFragment f) { return f.upgradeButton; }
    public static UpgradeDialog getStatusDialog(OTAFragment f) { return f.upgradeDialog; }
    public static UpgradeStatus getUpgradeStatus(OTAFragment f) { return f.upgradeStatus; }
    public static void setUpgradeStatus(OTAFragment f, UpgradeStatus status) { f.upgradeStatus = status; }
    public static void refreshStatus(OTAFragment f) { f.updateUpgradeStatus(); }
    public static String getUuid(OTAFragment f) { return f.uuid; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were set. A missing key just yields null, which disables fetching
        // (uuid) or skips the first initChannel lookup (channel).
        uuid = getArguments().getString("uuid");
        channelName = getArguments().getString("channel");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TopBarContainer inflates fragment_ota under a top bar, and the returned root is what the
        // injected view fields are looked up in.
        contentView = new TopBarContainer();
        View view = contentView.onCreateView(inflater, R.layout.fragment_ota, container);

        ATopBar bar = contentView.getTopBar();
        bar.setAppearance(1);
        bar.setTitle(R.string.ota_title_fragment);
        bar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        bar.setOnTopBarClickedListener(this);

        String iconFont = getString(R.string.font_name_alink_iconfont);
        // Wraps a glyph in a custom iconfont tag carrying the icon-font face from resources, so
        // HtmlUtils renders it in that font rather than the default typeface.
        String iconArrow = String.format(Locale.ENGLISH,
                "<iconfont face=\"%s\" >&#x3007;</iconfont>", iconFont);
        Spanned spanned = HtmlUtils.fromHtml(getActivity(), iconArrow);
        TextView textView = (TextView) view.findViewById(R.id.textview_ota_arrow);
        textView.setText(spanned);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The click targets are bound only after super.onViewCreated, which runs before the
        // injected fields are used here.
        updateLayout.setOnClickListener(new UpgradeClickListener());
        goDetailLayout.setOnClickListener(new DetailClickListener());
        // Retrying from the load view lands in this fragment's onClick, which re-sends the
        // upgrade-info request.
        loadView.setOnRetryListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no uuid the load view is never shown and no request is made.
        if (!TextUtils.isEmpty(uuid)) {
            fetchDetail();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The channel is released with the view; when the view comes back, the next
        // refreshRomDetail creates a fresh one through initChannel.
        if (null != channel) {
            channel.onDestroy();
            channel = null;
        }
    }

    public void fetchDetail() {
        // The reply comes back to this fragment's ALink onSuccess or onFailed, which recognise it
        // by the method name ota/getDeviceUpgradeInfo.
        GetDeviceUpgradeInfoRequest request = new GetDeviceUpgradeInfoRequest().setUUID(uuid);
        new ALinkBusiness(this).request(request);
        loadView.setVisibility(View.VISIBLE);
        loadView.showLoading(0, R.string.ota_hint_fetch_rom);
    }


    public void goDetail(View view){
        if (null != romDetail) {
            // Posted to the hosting activity, which must implement IChannel or the cast throws.
            AlinkApplication.postEvent((IChannel) getActivity(), ToDetailEvent.build(romDetail));
        }
    }

    /**
     * Builds the parameters for the device, connects through the channel, and only on a successful
     * connect calls startUpgrade with the same map. The view argument is not used, so
     * ConfirmUpgradeListener can pass null.
     */
    public void upgrade(View view) {
        if (null != romDetail) {
            // deviceInfo arrives from a separate request started in refreshRomDetail; until it
            // lands, the user gets a toast and nothing else happens.
            if (null == deviceInfo) {
                new ToastHelper().toast(getActivity(), "网络不给力，请稍后再试");
                return;
            }

            final Map<String, Object> params = new HashMap<>(4);
            // The map holds uuid, version and rom url, plus a nested deviceInfo map of eleven
            // fields, and it is passed unchanged to both connectDevice and startUpgrade.
            params.put("uuid", uuid);
            params.put("version", romDetail.version);
            params.put("rom", romDetail.url);

            if (null != deviceInfo) {
                Map<String, Object> deviceInfoMap = new HashMap<>(4);
                deviceInfoMap.put("auid", deviceInfo.getAuid());
                deviceInfoMap.put("thumbnail", deviceInfo.getThumbnail());
                deviceInfoMap.put("nickname", deviceInfo.getNickname());
                deviceInfoMap.put("displayName", deviceInfo.getDisplayName());
                deviceInfoMap.put("managerFlag", deviceInfo.getManagerFlag());
                deviceInfoMap.put("mac", deviceInfo.getMac());
                deviceInfoMap.put("bindTime", deviceInfo.getBindTime());
                deviceInfoMap.put("name", deviceInfo.getName());
                deviceInfoMap.put("model", deviceInfo.getModel());
                deviceInfoMap.put("category", deviceInfo.getCategory());
                deviceInfoMap.put("brand", deviceInfo.getBrand());

                params.put("deviceInfo", deviceInfoMap);
            }

            // A spinner and a verifying label show while the device connects; both callbacks
            // restore the button label, but only if the fragment is still attached.
            progressBar.setVisibility(View.VISIBLE);
            upgradeButton.setText("验证中...");
            // Must run before connectDevice because channel may still be null here.
            initChannel();
            channel.connectDevice(params, new OTAChannel.OTAUpgradeListener() {
                @Override
                public void onSuccess() {
                    // The callback can arrive after the fragment is detached, and then the views
                    // and the upgrade are skipped entirely.
                    if (isAdded()) {
                        progressBar.setVisibility(View.GONE);
                        upgradeButton.setText(R.string.ota_update);
                        startUpgrade(params);
                    }
                }

                @Override
                public void onFailed(String errorMessage) {
                    if (isAdded()) {
                        progressBar.setVisibility(View.GONE);
                        upgradeButton.setText(R.string.ota_update);

                        String title = "";
                        String message = "";
                        // errorMessage is expected to be a JSON object with title and message; plain
                        // text is shown as the message, and the fixed connection-failed title is used
                        // when no title comes back.
                        if (!TextUtils.isEmpty(errorMessage)) {
                            try {
                                JSONObject jsonObject = JSON.parseObject(errorMessage);
                                title = jsonObject.getString("title");
                                message = jsonObject.getString("message");
                            } catch (RuntimeException e) {
                                message = errorMessage;
                            }
                        }

                        // Worked case: an errorMessage of {"message":"B"} parses with no title, so
                        // title becomes null and is replaced by the fixed connection-failed title,
                        // while the message stays B.
                        if (TextUtils.isEmpty(title)) {
                            title = "连接设备失败";
                        }

                        ButtonDialog dialog = new ButtonDialog(getActivity());
                        dialog.setTitle(title);
                        dialog.setMessage(message);
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定");
                        dialog.show();
                    }
                }
            });
        }
    }

    /**
     * The channel must already be set, which upgrade guarantees by calling initChannel before
     * connectDevice. Both outcomes are posted to the UI thread because the callbacks may arrive on
     * another thread.
     */
    public void startUpgrade(Map<String, Object> params) {
        channel.startUpgrade(params, new OTAChannel.OTAUpgradeListener() {

            @Override
            public void onSuccess() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null == upgradeStatus) {
                            upgradeStatus = new UpgradeStatus();
                        }
                        // show only builds a dialog when none exists, so dismissing first forces a
                        // freshly inflated dialog with zeroed progress. The following
                        // updateUpgradeStatus then sees step 0 with bar progress 0, which is not
                        // greater than percent 0, so it leaves the fresh dialog untouched.
                        upgradeDialog.dismiss();
                        upgradeStatus.step = 0;
                        upgradeStatus.percent = 0;
                        upgradeDialog.show();
                        updateUpgradeStatus();
                    }
                });
            }

            @Override
            public void onFailed(final String message) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Null once the fragment is detached, and then the failure message is
                        // dropped.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Resolves the channel only when none is held, trying channelName first, then
     * romDetail.deviceType, then "wifi". For example, with no channel argument and a deviceType
     * lookup that yields null, the wifi channel is used. It reads romDetail, so callers call it
     * only after a detail has loaded.
     */
    void initChannel() {
        if (null == channel) {
            OtaManager otaManager = OtaManager.getInstance();
            if (!TextUtils.isEmpty(channelName)) {
                channel = otaManager.getOTAChannel(channelName);
            }
            // 是否可以保证detail存在
            if (null == channel && !TextUtils.isEmpty(romDetail.deviceType)) {
                channel = otaManager.getOTAChannel(romDetail.deviceType);
            }

            if (null == channel) {
                channel = otaManager.getOTAChannel("wifi");
            }
        }
    }

    /**
     * Applies a loaded RomDetail to the screen. It returns quietly when nothing has loaded or the
     * fragment is detached, because the views may be gone.
     */
    private void refreshRomDetail() {

        if (null == romDetail || !isAdded()) {
            return;
        }
        // Hides the loading or error state shown by fetchDetail and by the request failure
        // handlers.
        loadView.hide();
        // latest: 1 = a newer rom is available, 0 = already up to date
        if (1 == romDetail.latest) {
            romDetailLayout.setVisibility(View.VISIBLE);
            versionView.setText(getString(R.string.ota_format_rom_version, romDetail.version));
            descView.setText(romDetail.desc);
            goDetailText.setText(getString(R.string.ota_go_detail, romDetail.currentVersion));

            // The channel is initialised with the activity before any listener is attached or any
            // status is asked for.
            initChannel();
            channel.init(getActivity());
            final Map<String, Object> params = new HashMap<>(1);
            params.put("uuid", uuid);
            // Progress for this uuid flows into UpgradeProgressListener, which stores it in
            // upgradeStatus and refreshes the dialog.
            channel.attachProgressListener(params, new UpgradeProgressListener());

            final Map<String, Object> params2 = new HashMap<>(2);
            params2.put("uuid", uuid);
            params2.put("version", romDetail.version);
            // Asks the channel for the status of this uuid and rom version, with no callback
            // passed here.
            channel.getUpgradeStatusAsync(params2);

            MTopBusiness business = new MTopBusiness();
            MtopAlinkAppCoreDeviceGetdetailRequest request = new MtopAlinkAppCoreDeviceGetdetailRequest();
            request.setUuid(uuid);
            // DeviceInfoListener stores deviceInfo when the reply code is 1000, which unlocks
            // upgrade.
            business.setListener(new DeviceInfoListener());
            business.request(request, null);

            // A device reached through the wifi channel may report a version containing "ixbenix".
            // In that case the channel is swapped for the "ixbenix" one and the progress listener is
            // attached again.
            if ("wifi".equalsIgnoreCase(channel.getName())) {
                MTopBusiness.IListener refreshCb = new MTopBusiness.IListener() {
                    @Override
                    public void onSuccess(IMTopRequest request, MTopResponse response) {
                        if (!isAdded()) {
                            return;
                        }
                        // Only the first element of the returned array is inspected, and the match
                        // ignores case. For example, a version of 2.0-IXBENIX lowercases to
                        // contain ixbenix, so the swap happens.
                        if (null != response && response.isSuccess()) {
                            if (response.data.data instanceof JSONArray) {
                                JSONArray dataArray = (JSONArray) response.data.data;
                                if (dataArray.size() >= 1) {
                                    JSONObject jsonObject = dataArray.getJSONObject(0);
                                    String version = jsonObject.getString("version");
                                    if (null != version && version.toLowerCase().contains("ixbenix")) {
                                        // The old channel is destroyed before being replaced,
                                        // unless it already is the ixbenix channel.
                                        if (null != channel && !"ixbenix".equalsIgnoreCase(channel.getName())) {
                                            channel.onDestroy();
                                        }
                                        // The new channel starts with no listener, so it is
                                        // initialised and gets its own UpgradeProgressListener,
                                        // just as the first channel did above.
                                        channel = OtaManager.getInstance().getOTAChannel("ixbenix");
                                        channel.init(getActivity());
                                        Map<String, Object> params = new HashMap<>(1);
                                        params.put("uuid", uuid);
                                        channel.attachProgressListener(params, new UpgradeProgressListener());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(IMTopRequest request, MTopResponse response) {

                    }

                    @Override
                    public boolean needUISafety() {
                        return true;
                    }
                };
                MtopAlinkAppCoreDeviceGetInfoRequest getInfoRequest = new MtopAlinkAppCoreDeviceGetInfoRequest();
                // The request takes a JSON array string of uuids, here a single-element array
                // built from this uuid.
                getInfoRequest.setUuids(JSON.toJSONString(new String[]{uuid}));
                new MTopBusiness(refreshCb).request(getInfoRequest, null);
            }
        } else {
            // Only a latest value of 0 shows the no-rom layout with the current version; any other
            // value leaves both layouts hidden.
            romDetailLayout.setVisibility(View.GONE);
            if (0 == romDetail.latest) {
                noRomLayout.setVisibility(View.VISIBLE);
                currentVersionView.setText(getString(R.string.ota_format_current_rom, romDetail.currentVersion));
            }
        }
    }

    /**
     * The dialog itself also checks for a null status and a detached fragment; this guard just
     * skips the call early.
     */
    private void updateUpgradeStatus() {
        if (null != upgradeStatus) {
            upgradeDialog.updateStatus();
        }
    }

    private void openWebCenter() {
        // Navigation needs an attached activity, so taps after detach do nothing.
        if (isAdded()) {
            ARouter.navigate(getActivity(), "https://h5.m.taobao.com/app/alinkcenter/app.html");
        }
    }

    private void cancelUpgrade() {
        // Without a channel there is nothing to cancel. onCancel disables the action button first,
        // so repeated taps cannot send a second cancel while the first is pending.
        if (isAdded() && null != channel) {
            Map<String, Object> params = new HashMap<>(3);
            params.put("uuid", uuid);
            upgradeDialog.onCancel();
            channel.cancelUpgrade(params, new OTAChannel.OTAUpgradeListener() {
                @Override
                public void onSuccess() {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog closes only once the channel confirms the cancel; on
                            // failure it stays open with its button still disabled and a toast
                            // shows the message.
                            upgradeDialog.dismiss();
                        }
                    });
                }

                @Override
                public void onFailed(final String message) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows a confirm dialog instead of leaving when the loaded rom has a nonzero type. The
     * positive button starts upgrade and the negative one posts the quit event. It returns true
     * when the dialog was shown, so the caller must not quit itself.
     */
    private boolean confirmQuitIfUpgrading() {
        if (null != romDetail
                && romDetail.type != 0
                && isAdded()) {
            ButtonDialog dialog = new ButtonDialog(getActivity());
            dialog.setTitle(R.string.ota_dialog_title);
            dialog.setMessage(R.string.ota_dialog_message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ota_dialog_positive), new ConfirmUpgradeListener());
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.ota_dialog_negative), new QuitConfirmListener());
            dialog.show();
            return true;
        }

        return false;
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String text) {
        // Consumes the back menu even when only the dialog is shown; other menu types return false
        // so they are not treated as handled here.
        if (ATopBar.Type.Back == type && isAdded()) {
            if (!confirmQuitIfUpgrading()) {
                AlinkApplication.postEvent((IChannel) getActivity(), new QuitFragmentEvent());
            }
            return true;
        }
        return false;
    }

    public void onBackPressedEvent(BackPressedEvent event) {
        // The hardware back key, delivered through the annotated event, gets the same
        // confirm-or-quit decision as the top-bar back button.
        if (!confirmQuitIfUpgrading()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new QuitFragmentEvent());
        }
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // Only the upgrade-info method is handled. Other ALink replies are ignored.
        if ("ota/getDeviceUpgradeInfo".equals(request.getMethod())) {
            try {
                // The result data is turned back into a JSON string and parsed as RomDetail, so
                // any map-like payload maps onto the model's fields. A parse or refresh exception
                // falls back to the retryable error view.
                romDetail = JSON.parseObject(JSON.toJSONString(response.getResult().data), RomDetail.class);
                refreshRomDetail();
            } catch (Exception e) {
                e.printStackTrace();
                if (isAdded()) {
                    loadView.showError(R.drawable.ic_loading_1, "网络不给力，请稍后再试", true, R.string.aloadview_retry);
                }
            }
        }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // Detached fragments have no load view to update, so the failure is dropped.
        if (!isAdded()) {
            return;
        }
        if ("ota/getDeviceUpgradeInfo".equals(request.getMethod())) {
            // Upgrade-info failures show the server's description with a retry button; failures of
            // any other method only raise a toast.
            loadView.showError(R.drawable.ic_loading_1, response.getResult().description, true, R.string.aloadview_retry);
        } else {
            Toast.makeText(getActivity(), "request failed : " + response.getResult().description, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        if (null != response && null != response.data) {
            // MTop replies are routed by API name. The upgrade-info path mirrors the ALink
            // onSuccess, and the device status path checks whether the device is online.
            if ("ota/getDeviceUpgradeInfo".equals(response.getApi())) {
                try {
                    romDetail = JSON.parseObject(JSON.toJSONString(response.data.data), RomDetail.class);
                    refreshRomDetail();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isAdded()) {
                        loadView.showError(R.drawable.ic_loading_1, "网络不给力，请稍后再试", true, R.string.aloadview_retry);
                    }
                }
            } else if ("mtop.alink.app.core.device.get.status".equals(response.getApi())) {
                // The status payload is cast to JSONObject. For example,
                // {"onlineState":{"value":"off"}} disables the update row, and so does an
                // onlineState with no value, because null is not "on".
                if (((JSONObject) response.data.data).containsKey("onlineState")) {
                    Object onlineState = ((JSONObject) response.data.data).get("onlineState");
                    if (onlineState != null
                            && (onlineState instanceof JSONObject)) {
                        Object onlineStateValue = ((JSONObject) onlineState).get("value");
                        if (!"on".equals(onlineStateValue)) {
                            // 在线状态离线
                            updateLayout.setEnabled(false);
                        }

                    }
                }
            }
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        // A detached fragment, or a reply without data, is ignored without any message.
        if (!isAdded()) {
            return;
        }

        if (null != response && null != response.data) {
            if ("ota/getDeviceUpgradeInfo".equals(response.getApi())) {
                loadView.showError(R.drawable.ic_loading_1, response.data.description, true, R.string.aloadview_retry);
            } else {
                // The toast uses the application context, so it still shows even if the activity
                // is going away.
                new ToastHelper().toast(AlinkApplication.getInstance(), "request failed : " + response.data.description);
            }
        }
    }

    @Override
    public boolean needUISafety() {
        // Returns true for both the ALink and MTop listener interfaces that this fragment
        // implements.
        return true;
    }

    /**
     * Serves as the load view's retry. Unlike fetchDetail it re-sends the request without calling
     * showLoading, so the error view stays until a reply arrives.
     */
    @Override
    public void onClick(View v) {
        GetDeviceUpgradeInfoRequest request = new GetDeviceUpgradeInfoRequest().setUUID(uuid);
        new ALinkBusiness(this).request(request);
    }

    /**
     * Opens the rom details through goDetail, which does nothing until romDetail is loaded.
     */
    class DetailClickListener implements View.OnClickListener {
        private DetailClickListener() {}

        @Override
        public void onClick(View v) {
            goDetail(v);
        }
    }

    /**
     * Receives channel progress. The fragment field gives access to the outer instance.
     */
    public class UpgradeProgressListener implements OTAChannel.OTAProgressListener {
        public final OTAFragment fragment = OTAFragment.this;

        @Override
        public void onProgressChanged(final UpgradeStatus status) {
            // The step is normalised on the callback thread, before the status is handed to the UI
            // thread.
            status.fixStepIfNeed();
            // Attachment is checked before posting; updateStatus checks isAdded again when the
            // runnable runs.
            if (isAdded()) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        upgradeStatus = status;
                        updateUpgradeStatus();
                    }
                });
            }
        }
    }

    /**
     * Owns the blocking progress dialog. show builds it only when none exists, dismiss closes it
     * and drops it, and updateStatus maps upgradeStatus step and percent onto its views and action
     * button.
     */
    public class UpgradeDialog {

        private TextView progressText;
        private TextView statusText;
        private ProgressBar progressBar;
        private Dialog dialog;
        private TextView noticeText;
        private Button backHomeButton;
        private Button actionButton;
        private View dividerView;

        /**
         * True only right after a step-6 update, so a following step-0 report is not mistaken for
         * a failed restart.
         */
        boolean setupDone = false;
        /**
         * The layout's original cancel and notice texts are kept here so that leaving the failed
         * state can restore them; failed records whether the action button currently means retry.
         */
        private CharSequence cancelText;
        private CharSequence noticeTextDefault;
        private boolean failed = false;

        private UpgradeDialog() {}

        public void show() {
            // Repeated calls while a dialog is open are no-ops, which is why startUpgrade
            // dismisses first.
            if (isAdded() && null == dialog) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_ota, null);
                backHomeButton = (Button) view.findViewById(R.id.button_ota_back_home);
                backHomeButton.setOnClickListener(new GoHomeClickListener());
                actionButton = (Button) view.findViewById(R.id.button_ota_cancel);
                actionButton.setOnClickListener(new CancelUpgradeClickListener());

                noticeText = (TextView) view.findViewById(R.id.textview_ota_notice);
                progressText = (TextView) view.findViewById(R.id.textview_ota_progress);
                statusText = (TextView) view.findViewById(R.id.textview_ota_status);
                progressBar = (ProgressBar) view.findViewById(R.id.progressbar_ota);
                // Captured right after inflation, before any status changes the texts.
                cancelText = actionButton.getText();
                noticeTextDefault = noticeText.getText();
                failed = false;

                dividerView = view.findViewById(R.id.view_ota_divider);

                Dialog base = new Dialog(getActivity(), R.style.OTA_Dialog);
                base.setContentView(view);
                // The dialog is not cancelable, so the back key cannot close it; only its buttons
                // or dismiss can.
                base.setCancelable(false);
                base.show();

                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.width = (int) DensityUtils.convertDp2Px(getActivity(), 300f);
                layoutParams.height = (int) DensityUtils.convertDp2Px(getActivity(), 280f);
                // FLAG_DIM_BEHIND with a dim amount of 0.5 darkens the content behind the dialog,
                // and the transparent background lets the layout draw its own frame.
                layoutParams.dimAmount = 0.5f;
                base.getWindow().setAttributes(layoutParams);
                base.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                base.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                dialog = base;

                // Starts at a clean zero state, and the status text shows the description for step
                // 0.
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
                progressText.setText("0%");
                progressText.setTextColor(getResources().getColor(R.color.color_999999));
                statusText.setText(UpgradeStatus.getDescription(0));
                actionButton.setOnClickListener(new CancelUpgradeClickListener());

            }
        }

        // step: negative = failed, 4 = installing, 5 = installed, 6 = finished
        public void updateStatus() {
            // Detached fragments and missing statuses are ignored, because the views may be gone
            // or there is nothing to show.
            if (!isAdded() || null == upgradeStatus) {
                return;
            }

            UpgradeStatus status = upgradeStatus;

            // Step 0 or step 6 arriving with no open dialog is ignored, so an idle or finished
            // report does not pop the dialog up on its own.
            if (0 == status.step && null == dialog) {
                return;
            }

            if (6 == status.step && null == dialog) {
                return;
            }

            // While the dialog is open, a step-0 report with a lower percent than the bar shows is
            // treated as a failed restart, unless setupDone is set. For example, with the bar at
            // 40 and the status at 0%, the 40 moves to secondary progress, the primary drops to 0
            // and the retry button appears. Step 0 always returns here.
            if (0 == status.step && null != dialog) {
                if (!setupDone && progressBar.getProgress() > status.percent) {
                    progressBar.setSecondaryProgress(progressBar.getProgress());
                    progressBar.setProgress(0);
                    progressText.setTextColor(Color.RED);
                    noticeText.setText(R.string.ota_notice_failed);
                    actionButton.setText(R.string.ota_retry);
                    actionButton.setEnabled(true);
                    failed = true;
                    actionButton.setOnClickListener(new RetryUpgradeClickListener());
                }
                return;
            }

            // Any other step opens the dialog if it is closed, such as when progress arrives after
            // the screen was reopened.
            if (null == dialog) {
                show();
            }

            // A non-negative step shows percent as primary progress. Below step 4, the texts are
            // restored after a failure and the cancel action is bound again.
            if (status.step >= 0) {
                progressBar.setProgress(status.percent);
                progressBar.setSecondaryProgress(0);
                progressText.setTextColor(getResources().getColor(R.color.color_999999));
                if (4 > status.step) {
                    if (failed) {
                        noticeText.setText(noticeTextDefault);
                        actionButton.setText(cancelText);
                    }
                    actionButton.setOnClickListener(new CancelUpgradeClickListener());
                }
                failed = false;
            } else {
                // A negative step means failure: percent moves to red secondary progress and the
                // action button becomes an enabled retry that reruns upgrade.
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(status.percent);
                progressText.setTextColor(Color.RED);
                noticeText.setText(R.string.ota_notice_failed);
                actionButton.setText(R.string.ota_retry);
                actionButton.setEnabled(true);
                failed = true;
                actionButton.setOnClickListener(new RetryUpgradeClickListener());
            }

            statusText.setText(UpgradeStatus.getDescription(status.step));
            // For example, percent 37 renders as 37%.
            progressText.setText(String.format("%d%%", status.percent));

            // Step 4 locks the button while installing. Step 5 hides the home button and divider
            // and disables OK. Step 6 enables OK, which closes the dialog and re-fetches the rom
            // info.
            if (4 == status.step) {
                actionButton.setEnabled(false);
                actionButton.setText(R.string.ota_setup);
                noticeText.setText(R.string.ota_notice_setup);
            } else if (5 == status.step) {
                backHomeButton.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                actionButton.setEnabled(false);
                actionButton.setText(R.string.ok);
                actionButton.setOnClickListener(new RetryFetchClickListener());
                noticeText.setText(R.string.ota_notice_setup);
            } else if (6 == status.step) {
                actionButton.setEnabled(true);
                noticeText.setText(R.string.ota_notice_setup);
                backHomeButton.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                actionButton.setText(R.string.ok);
                actionButton.setOnClickListener(new RetryFetchClickListener());
            }

            if (6 == status.step) {
                setupDone = true;
            } else {
                setupDone = false;
            }
        }

        /**
         * Only changes the button while a cancel is pending; the dialog stays until
         * cancelUpgrade's success callback dismisses it.
         */
        public void onCancel() {
            if (null != actionButton) {
                actionButton.setEnabled(false);
                actionButton.setText(R.string.ota_cancelling);
            }
        }

        public void dismiss() {
            // Clearing dialog lets the next show rebuild the views. The other view fields keep
            // their old references until that rebuild replaces them.
            if (isAdded() && null != dialog) {
                dialog.dismiss();
                dialog = null;
                progressText = null;
                statusText = null;
                progressBar = null;
            }
        }
    }

    class UpgradeClickListener implements View.OnClickListener {
        private UpgradeClickListener() {}

        @Override
        public void onClick(View v) {
            upgrade(v);
        }
    }

    /**
     * Used by the failure state; it reruns the whole upgrade, including connecting to the device
     * again.
     */
    class RetryUpgradeClickListener implements View.OnClickListener {
        private RetryUpgradeClickListener() {}

        @Override
        public void onClick(View v) {
            upgrade(v);
        }
    }

    class CancelUpgradeClickListener implements View.OnClickListener {
        private CancelUpgradeClickListener() {}

        @Override
        public void onClick(View v) {
            cancelUpgrade();
        }
    }

    class GoHomeClickListener implements View.OnClickListener {
        private GoHomeClickListener() {}

        @Override
        public void onClick(View v) {
            openWebCenter();
        }
    }

    class RetryFetchClickListener implements View.OnClickListener {
        private RetryFetchClickListener() {}

        @Override
        public void onClick(View v) {
            // Closes the finished dialog and reloads the upgrade info, so the screen shows the
            // device's new rom state.
            upgradeDialog.dismiss();
            fetchDetail();
        }
    }

    class ConfirmUpgradeListener implements DialogInterface.OnClickListener {
        private ConfirmUpgradeListener() {}

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Passing null is fine because upgrade ignores its view argument.
            upgrade(null);
        }
    }

    class QuitConfirmListener implements DialogInterface.OnClickListener {
        private QuitConfirmListener() {}

        @Override
        public void onClick(DialogInterface dialog, int which) {
            AlinkApplication.postEvent((IChannel) getActivity(), new QuitFragmentEvent());
        }
    }


    /**
     * Fills deviceInfo from the device detail request started in refreshRomDetail.
     */
    public class DeviceInfoListener implements MTopBusiness.IListener {
        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            if (response.data != null) {
                // Only reply code 1000 is taken as usable. The data is turned into a JSON string
                // and parsed as DeviceInfo, and any other code leaves deviceInfo unchanged.
                if ("1000".equals(response.data.code)) {
                    DeviceInfo deviceInfo = JSONObject.parseObject(JSONObject.toJSONString(response.data.data), DeviceInfo.class);
                    OTAFragment.this.deviceInfo = deviceInfo;
                }
            }

        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            // A failure with a description raises a toast; one without a description, or without
            // data, is silent and leaves deviceInfo null.
            if (response.data != null) {
                if (null == response.data.description) {
                    return;
                } else {
                    new ToastHelper().toast(getActivity(), response.data.description);
                }
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
