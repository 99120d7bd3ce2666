/*
 * Runs the add-device entry screen: three entry tiles (QR scan, Bluetooth, manual category), a top
 * bar, and a pull-to-refresh list of devices. All loading and device logic goes to a presenter,
 * which reports back through the view-interface methods here. Presenter results (local discovery,
 * enrollee records, marketing and order lists, Bluetooth finds) flow into the list adapter. User
 * taps flow out either as presenter requests or as forward navigation through the hosting
 * activity's page manager, carrying a Bundle of arguments. The shared loading view is shown before
 * most asynchronous presenter requests and hidden again by the result callbacks.
 */
package com.aliyun.alink.page.adddevice.views.entry;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeData;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeStatus;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.iviews.IDeviceEntryFragment;
import com.aliyun.alink.page.adddevice.models.BluetoothModel;
import com.aliyun.alink.page.adddevice.models.MarketingDeviceModel;
import com.aliyun.alink.page.adddevice.views.DeviceBleBindFragment;
import com.aliyun.alink.page.adddevice.views.DeviceBleScanFragment;
import com.aliyun.alink.page.adddevice.views.DeviceCategoryFragment;
import com.aliyun.alink.page.adddevice.views.DeviceConfigActiveFragment;
import com.aliyun.alink.page.adddevice.views.DeviceConfigFailedFragment;
import com.aliyun.alink.page.adddevice.views.DeviceConfigProcessFragment;
import com.aliyun.alink.page.adddevice.views.DeviceConfigProcessV3Fragment;
import com.aliyun.alink.page.adddevice.views.DeviceIgnoreFragment;
import com.aliyun.alink.page.adddevice.views.DeviceOperationFragment;
import com.aliyun.alink.page.adddevice.views.DeviceWifiConfigFragment;
import com.aliyun.alink.page.pagemanage.APageChangedEvent;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.util.List;

import unnamed.ResourceIds;
import unnamed.ButtonDialog;
import unnamed.DeviceInfo2;
import unnamed.LocalDeviceManager;
import unnamed.DeviceEnrolleeManager;
import unnamed.TbsTracker;
import unnamed.AppConfig;
import unnamed.DeviceSelection;
import unnamed.DeviceEntryPresenter;
import unnamed.ScanDispatcher;
import unnamed.NetworkUtils4;
import unnamed.ThreadUtils;

/**
 * 添加设备入口页面
 */
@InjectTBS(pageKey = "DevicesEntry", pageName = "DevicesEntry")
public class DevicesEntryFragment extends BaseFragment implements View.OnClickListener, ATopBar.OnTopBarClickedListener, IDeviceEntryFragment {
    /**
     * Tag used for every log line written by this fragment and its inner listeners.
     */
    private final String logTag = "DevicesEntryFragment";
    /**
     * Page key passed with each tile click to the analytics click call.
     */
    private final String pageKey = "DevicesEntry";
    /**
     * Request code matched in onActivityResult to pick out the scan result; camera permission
     * requests use the separate code 1.
     */
    private final int requestCode = 100;
    /**
     * Views are bound by the string id in each annotation after the layout is inflated, so they
     * are only usable from onViewCreated onward.
     */
    @InjectView("topbar_devicesentry_topbar")
    private ATopBar topBar;
    @InjectView("relativelayout_devicesentry_scan")
    private RelativeLayout scanLayout;
    @InjectView("relativelayout_devicesentry_ble")
    private RelativeLayout bleLayout;
    @InjectView("relativelayout_devicesentry_manual")
    private RelativeLayout manualLayout;
    @InjectView("swiperefreshlayout_devicesentry_refresh")
    SwipeRefreshLayout refreshLayout;
    @InjectView("recyclerView_devicesentry_list")
    RecyclerView recyclerView;
    @InjectView("aloadview_deviceentry_loading")
    ALoadView loadingView;

    /**
     * Created in onCreate before any view exists, so initViews and the resume and back-navigation
     * hooks can call it; released in onDestroy.
     */
    private DeviceEntryPresenter presenter;
    /**
     * Created in initViews and fed by every list-result callback (discovery, Bluetooth, enrollee,
     * marketing, order), which must therefore arrive after the views are set up.
     */
    private DevicesRecycleListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The entry event is sent once per fragment creation, not on each resume.
        super.onCreate(savedInstanceState);
        // 添加设备-入口见
        TbsTracker.TBSCommitEvent("addDevice_Entry", "uiaction", "all");
        // The presenter takes this fragment as its view, so its results come back through the
        // interface methods below.
        presenter = new DeviceEntryPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class has handled the new view; initViews relies on the injected
        // fields being set.
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(ResourceIds.layout.fragment_adddevice_devicesentry, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing if creation never reached the presenter
        // assignment.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Sets up listeners, the top bar and the list first, and only then starts the presenter
     * requests, so that any result arriving afterwards finds the adapter already attached.
     */
    private void initViews() {

        scanLayout.setOnClickListener(this);
        bleLayout.setOnClickListener(this);
        manualLayout.setOnClickListener(this);

        topBar.setTitle(getResources().getString(ResourceIds.string.adddevice_tobar_title_devicesentry));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
        // The right-hand menu uses the tag "extends"; onMenuClicked reacts to its Extends type by
        // opening the ignored-devices page.
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "extends", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.ic_adddevice_topbar_more), null);

        // 初始化
        RecycleViewListner listner = new RecycleViewListner();
        refreshLayout.setOnRefreshListener(listner);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DevicesRecycleListAdapter(getActivity(), new DeviceItemListener());
        recyclerView.setAdapter(adapter);

        // Order of startup requests: load config for this activity, check the session, then
        // request the list data.
        presenter.loadConfig(getActivity());
        presenter.checkSID();
        presenter.requestListData();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (this.presenter != null) {
            presenter.startDiscovery();
            presenter.enrolleeGetList();
        }
    }

    @Override
    public void onAPageChangedEvent(APageChangedEvent event) {
        super.onAPageChangedEvent(event);

        // Returning to this page through the page manager runs the same refresh as onResume.
        if (event.isBack) {
            if (this.presenter != null) {
                presenter.startDiscovery();
                presenter.enrolleeGetList();
            }
        }
    }

    /**
     * Shared by the scan tile and by a granted camera permission. It checks the network first,
     * then login and the config flag, and only then starts the scanner through the dispatcher with
     * the scan plugin name in the Intent.
     */
    private void scanQRCode() {
        // 添加设备-入口见
        // control: scan
        TBS.Adv.ctrlClickedOnPage(pageKey, CT.Button, "scan");

        if (!NetworkUtils4.isAvailable(getActivity())) {
            showNetworkError();
        } else {
            // Both conditions must hold for the scan to start; if either fails, the login prompt
            // is shown instead.
            if (LoginBusiness.isLogin() && AppConfig.analyticsEnabled) {
                TbsTracker.TBSCommitEvent("addDevice_Entry", "uiaction", "scanQR");

                Intent data = new Intent();
                data.putExtra("pluginName", "AddDeviceScanPlugin");
                ScanDispatcher.getInstance().startScan(getActivity(), data);
            } else {
                LoginBusiness.showLogin();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, because one listener serves all three tiles.
        final int id = v.getId();
        if (id == ResourceIds.id.relativelayout_devicesentry_scan) {//扫一扫
            // Runtime permissions exist only from API 23; older devices scan directly, because the
            // camera permission is granted at install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // True when the user has denied the camera before without blocking further
                    // prompts. An explanation dialog is shown first; its positive button
                    // re-requests with code 1, and the neutral button just closes it.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        ButtonDialog buttonDialog = ButtonDialog.createDialogWithDefaultUI(getActivity(), "是否允许开通相机权限？", "该权限将用于扫码添加设备的场景，拒绝可能会影响设备的正常使用。");
                        buttonDialog.setCancelable(false);
                        buttonDialog.setCanceledOnTouchOutside(false);
                        buttonDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "取消");
                        buttonDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //重新申请权限
                                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                            }
                        });
                        buttonDialog.show();
                    } else {
                        //申请权限
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                    }
                } else {
                    scanQRCode();
                }
            } else {
                scanQRCode();
            }

        } else if (id == ResourceIds.id.relativelayout_devicesentry_ble) {//蓝牙
            // 添加设备-入口见
            // control: ble
            TBS.Adv.ctrlClickedOnPage(pageKey, CT.Button, "ble");

            // The Bluetooth tile uses the same network, login and flag checks as the scan path
            // before opening the BLE flow.
            if (!NetworkUtils4.isAvailable(getActivity())) {
                showNetworkError();
            } else {
                if (LoginBusiness.isLogin() && AppConfig.analyticsEnabled) {
                    TbsTracker.TBSCommitEvent("addDevice_Entry", "uiaction", "ble");

                    toBLEScanPage();
                } else {
                    LoginBusiness.showLogin();
                }
            }

        } else if (id == ResourceIds.id.relativelayout_devicesentry_manual) {//手动添加
            // 添加设备-入口见
            // control: manual
            TBS.Adv.ctrlClickedOnPage(pageKey, CT.Button, "manual");
            // The manual path has no network or login check and goes straight to the category
            // page.
            TbsTracker.TBSCommitEvent("addDevice_Entry", "uiaction", "category");

            ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceCategoryFragment.class, null, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the camera request, is handled. An empty grantResults array, as
        // when the request is interrupted, counts as a denial and shows the failure toast.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanQRCode();
                } else {
                    Toast.makeText(getActivity(), "获取摄像头权限失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        switch (type) {
            case Back:
                getActivity().finish();

                break;
            case Extends:
                ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceIgnoreFragment.class, null, true);
                break;
        }

        return true;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case requestCode:
                if (resultCode == Activity.RESULT_OK) {
                    String qrcode = null;
                    if (data != null) {
                        qrcode = data.getStringExtra("qrcode");
                    }
                    try {
                        JSONObject jsonObject = null;
                        if (qrcode != null) {
                            // The scanned text is parsed as JSON only to look for a debug "url"
                            // field. Text that is not a JSON object makes the parse or the cast
                            // throw, which is caught below so the code still reaches the
                            // presenter.
                            jsonObject = (JSONObject) JSON.parse(qrcode);
                        }
                        String url = null;
                        if (jsonObject != null) {
                            url = jsonObject.getString("url");
                        }

                        com.aliyun.alink.utils.ALog.d(logTag, "QRSCAN.url: " + url);

                        // Debug-only shortcut: a url such as "load_url page/x" has the prefix
                        // stripped and is trimmed to "page/x", then routed, and the method returns
                        // without calling the presenter.
                        if (!TextUtils.isEmpty(url) && AConfigure.debugble()) {
                            String prefex = "load_url";
                            if (url.startsWith(prefex)) {
                                url = url.substring(prefex.length());
                                url = url.trim();
                                ARouter.navigate(getActivity(), url);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        com.aliyun.alink.utils.ALog.e(logTag, "onActivityResult()", e);
                    }

                    ALog.d(logTag, "scanResult = " + qrcode);
                    // The loading view stays up until a presenter callback such as toRemarkPage,
                    // toDeviceOperationPage, showResult or qrcodeErrorAndTryManual hides it; a
                    // null qrcode is still passed on.
                    loadingView.showLoading(0, 0);
                    presenter.handleQRCode(getActivity(), qrcode);
                }

                break;
        }
    }

    @Override
    public void toRemarkPage(String uuId) {
        ((AddDevicesActivity) getActivity()).provisionSucc(uuId, new AddDevicesActivity.IProvisionSucc() {
            @Override
            public void beforeHandle() {
                loadingView.hide();
            }
        });
    }

    @Override
    public void toDeviceOperationPage(String model) {
        // Opens the operation page for the given model; the model is passed under the key "model".
        loadingView.hide();
        Bundle bundle = new Bundle();
        bundle.putString("model", model);
        ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceOperationFragment.class, bundle, true);
    }

    @Override
    public void toLocalDeviceBindPage(String modelName, String model) {
        loadingView.hide();
        // Looks up the discovered local device for this model to supply its mac, sn and version.
        // The Bundle puts the display name under "model" and the model itself under "modelX".
        DeviceInfo2 localDevice = LocalDeviceManager.getInstance().getLocalDeviceWithModel(model);

        Bundle bundle = new Bundle();
        bundle.putString("model", modelName);
        bundle.putString("modelX", model);
        bundle.putString("mac", localDevice.mac);
        bundle.putString("sn", localDevice.sn);
        // isDiscovery is the string "1", matching the flag set for mDNS-found devices in
        // onLocalDeviceClick.
        bundle.putString("isDiscovery", "1");
        bundle.putString("alinkVersion", localDevice.alinkVersion);
        ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceConfigProcessFragment.class, bundle, true);
    }

    @Override
    public void toWifiConfigPage(String connectMode, String name, String modelName, String model) {
        // Carries the connect mode and device name to the Wi-Fi config page, with the same
        // "model"/"modelX" split as toLocalDeviceBindPage.
        Bundle bundle = new Bundle();
        bundle.putString("connectMode", connectMode);
        bundle.putString("model", modelName);
        bundle.putString("modelX", model);
        bundle.putString("name", name);
        ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceWifiConfigFragment.class, bundle, true);
    }

    @Override
    public void toBLEScanPage() {
        // Hidden first because this is reached both from the tile and from the presenter after a
        // loading state.
        loadingView.hide();

        try {
            // 先用PackageManager检测手机是否支持BLE设备，不支持就不加载相关蓝牙服务
            if (!AlinkApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                // 该机型不支持蓝牙
                showResult(getResources().getString(ResourceIds.string.adddevice_dialog_blenotsupport));
                return;
            }
            // 再检测和使用BluetoothAdapter.getDefaultAdapter()，不支持就用户错误的提示
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // A null default adapter means the device has no Bluetooth at all, and it gets the
            // same unsupported tip.
            if (adapter == null) {
                // 该机型不支持蓝牙
                showResult(getResources().getString(ResourceIds.string.adddevice_dialog_blenotsupport));
                return;
            }

            // With Bluetooth on, the scan page opens. Otherwise the system enable prompt is
            // started and this page does not wait for its outcome, so the scan page is not opened
            // automatically after the user enables it.
            if (adapter.isEnabled()) {
                //蓝牙开启了，就可以进入蓝牙扫描界面
                ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceBleScanFragment.class, null, true);

            } else if (!adapter.isEnabled()) {
                //去打开蓝牙
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure while checking or navigating is logged and swallowed, leaving the user
            // on this page.
            e.printStackTrace();
            ALog.d(logTag, "ble scan click, ble error");
        }
    }

    @Override
    public void showResult(String tips) {
        // Hides loading and shows the tip through the activity's dialog.
        loadingView.hide();
        ((AddDevicesActivity) getActivity()).showTipsDialog(tips);
    }

    @Override
    public void qrcodeErrorAndTryManual() {
        // The negative button only closes the dialog; the positive one forwards to the manual
        // category page. Touching outside does not dismiss it.
        loadingView.hide();

        ButtonDialog buttonDialog = new ButtonDialog(getActivity());
        buttonDialog.setTitle(getResources().getString(ResourceIds.string.adddevice_dialog_title_scanfail));
        buttonDialog.setMessage(getResources().getString(ResourceIds.string.adddevice_dialog_msg_scanfailtrymanual));
        buttonDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(ResourceIds.string.adddevice_iknow), (DialogInterface.OnClickListener) null);
        buttonDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(ResourceIds.string.adddevice_button_gomanual), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceCategoryFragment.class, null, true);
            }
        });
        buttonDialog.setCanceledOnTouchOutside(false);
        buttonDialog.show();
    }


    private void showNetworkError() {

        // Shown by both the scan and Bluetooth tiles when no network is available; it has a single
        // acknowledge button and does nothing else.
        ButtonDialog buttonDialog = new ButtonDialog(getActivity());
        buttonDialog.setMessage(getResources().getString(ResourceIds.string.cookbook_badnet));
        buttonDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.string.adddevice_iknow), (DialogInterface.OnClickListener) null);
        buttonDialog.setCanceledOnTouchOutside(false);
        buttonDialog.show();
    }

    /**
     * Shared by the OK and Cancel buttons of the ignore dialog built in onEnrolleeDelete. Each
     * button carries that dialog as its tag.
     */
    class RemoveDialogClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ASlideDialog dialog = (ASlideDialog) v.getTag();
            // The tag is cleared so the button no longer holds the dialog once it has been used.
            v.setTag(null);
            // Closing the dialog is guarded, so a failure to cancel is logged without stopping the
            // ignore request below.
            try {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
            } catch (Exception e) {
                ALog.e(logTag, "onClick()", e);
            }

            // Only the OK button acts: it reads the enrollee record stored as the dialog's custom
            // context and asks the presenter to ignore it; enrolleeIngoreDeviceResult hides the
            // loading view.
            if (v.getId() == ResourceIds.id.textview_home_setttings_devmanager_removepoup_ok) {
                DeviceEnrolleeData data = (DeviceEnrolleeData) dialog.getCustomContext();
                loadingView.showLoading(0, 0);
                presenter.enrolleeIngore(data);
            }

        }
    }

    @Override
    public void discoveryDevicesFound(List<DeviceSelection> lists) {
        // Applied directly, with no hop to the UI thread, unlike the Bluetooth result below.
        ALog.d(logTag, "discoveryDevicesFound()");
        adapter.refreshLocalDevicesList(lists);
    }

    @Override
    public void discoveryBLEFound(final BluetoothModel bleDev) {

        // The update is posted to the UI thread because the adapter and RecyclerView may only be
        // touched there; a null device is logged as "null" and still passed on.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ALog.d(logTag, "discoveryBLEFound(), bleDev = " + String.valueOf(bleDev != null ? bleDev.toString() : "null"));
                adapter.refreshBluetooth(bleDev);
            }
        });
    }

    @Override
    public void enrolleeDeviceResult(boolean success, List<DeviceEnrolleeData> deviceList) {
        ALog.d(logTag, "enrolleeDeviceResult()");
        // The callback can arrive after the fragment is detached; it returns early so the views
        // and resources are not touched then.
        if (!isAdded()) {
            return;
        }

        // The pull-to-refresh spinner is stopped on both success and failure; on failure the list
        // keeps its old entries.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if (success) {
            adapter.refreshEnrolleeData(deviceList);
        }
    }

    @Override
    public void marketingOrderResult(List<MarketingDeviceModel> list) {
        ALog.d(logTag, "marketingOrderResult()");
        adapter.refreshOrderList(list);
    }


    @Override
    public void marketingListResult(List<MarketingDeviceModel> lists) {
        ALog.d(logTag, "marketingListResult: call");
        adapter.refreshMarktingList(lists);
    }

    @Override
    public void enrolleeIngoreDeviceResult(boolean succ, List<DeviceEnrolleeData> deviceList) {
        loadingView.hide();
        if (succ) {
            enrolleeDeviceResult(true, deviceList);
        } else {
            AddDevicesActivity activity = ((AddDevicesActivity) getActivity());
            activity.getToast().toast(getActivity(), getString(ResourceIds.string.adddevice_ignore_fail));
        }
    }

    /**
     * A pull refreshes only the enrollee list; discovery and marketing data are left as they are.
     */
    class RecycleViewListner implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            ALog.d(logTag, "onRefresh: ");
            presenter.enrolleeGetList();
        }
    }


    /**
     * Receives item taps from the adapter and turns each one into a presenter call or a page
     * change.
     */
    class DeviceItemListener implements DevicesRecycleListAdapter.IDevicesRecycleListListener {

        @Override
        public void onMaretingDeviceClick(final MarketingDeviceModel data) {
            ALog.d(logTag, "onMaretingDeviceClick: data=" + data.toString());
            if (data != null) {
                // An empty tradeId marks a promoted item and a non-empty one marks an order, which
                // only changes the analytics event. Both then look up the device id by model, with
                // loading shown.
                if (TextUtils.isEmpty(data.tradeId)) {
                    //营销
                    TbsTracker.TBSCommitEvent("addDevice_Entry", "uiaction", "marketing_topSell");

                } else {
                    //订单
                    TbsTracker.TBSCommitEvent("addDevice_Entry", "uiaction", "marketing_order");
                }

                loadingView.showLoading(0, 0);
                presenter.getDeviceIDWithModel(data.model);
            }
        }

        @Override
        public void onLocalDeviceClick(DeviceSelection deviceInfo2) {
            // Routers go to Wi-Fi config in "router" mode. Other discovered devices go to the
            // config process with their mac, sn and version and isDiscovery "1".
            if (deviceInfo2.device.isRouter) {
                TbsTracker.TBSCommitEvent("addDevice_Entry", "uiaction", "local_router");

                Bundle bundle = new Bundle();
                bundle.putString("connectMode", "router");
                ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceWifiConfigFragment.class, bundle, true);
            } else {
                TbsTracker.TBSCommitEvent("addDevice_Entry", "uiaction", "local_mdns");

                Bundle bundle = new Bundle();
                bundle.putString("isDiscovery", "1");
                bundle.putString("model", deviceInfo2.device.model);
                bundle.putString("mac", deviceInfo2.device.mac);
                bundle.putString("sn", deviceInfo2.device.sn);
                bundle.putString("alinkVersion", deviceInfo2.device.alinkVersion);
                ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceConfigProcessFragment.class, bundle, true);
            }
        }

        @Override
        public void onEnrolleeDeviceClick(DeviceEnrolleeData data) {
            ALog.d(logTag, "onEnrolleeDeviceClick: data=" + data.toString());
            if (data != null) {
                // Dispatch by status: START or ONLINING continues the v3 process, ONLINEFAILURE
                // shows the failure page, TOBEACTIVE or ACTIVING opens activation, ACTIVEFAILURE
                // retries or fails, and ACTIVED without a uuid or any other status does nothing.
                if (data.status == DeviceEnrolleeStatus.START || data.status == DeviceEnrolleeStatus.ONLINING) {
                    ALog.d(logTag, "onEnrolleeDeviceClick: to config process v3");
                    if (data.status == DeviceEnrolleeStatus.START) {
                        // 添加设备-入口见
                        // control: enrollee_Add
                        TbsTracker.TBSCommitEvent("addDevice_Entry", "uiaction", "enrollee_Add");
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("connectMode", "alibaba_smartconfig_v3");
                    bundle.putBoolean("isEnrollee", true);
                    // Only START asks the v3 page to add the enrollee; ONLINING resumes a record
                    // that is already going online.
                    bundle.putBoolean("shouldEnrolleeAdd", data.status == DeviceEnrolleeStatus.START ? true : false);
                    bundle.putParcelable("enrolleeData", data);

                    ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceConfigProcessV3Fragment.class, bundle, true);

                } else if (data.status == DeviceEnrolleeStatus.ONLINEFAILURE) {
                    ALog.d(logTag, "onEnrolleeDeviceClick: to fail page");

                    Bundle bundle = new Bundle();
                    bundle.putString("connectMode", "alibaba_smartconfig_v3");
                    // The failure page is told to delete the v3 record and that the failure
                    // happened during the add step.
                    bundle.putBoolean("shouleV3Delete", true);
                    bundle.putBoolean("isV3Add", true);
                    bundle.putString("model", data.model);
                    bundle.putString("mac", data.mac);
                    bundle.putString("sn", data.sn);

                    ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceConfigFailedFragment.class, bundle, true);

                } else if (data.status == DeviceEnrolleeStatus.TOBEACTIVE || data.status == DeviceEnrolleeStatus.ACTIVING) {

                    // Past failures count only for ACTIVING; TOBEACTIVE starts with the full
                    // attempt budget.
                    int aCount = 0;
                    if (data.status == DeviceEnrolleeStatus.ACTIVING) {
                        if (data.statusExtra != null) {
                            // A missing "activeFailTimes" counts as zero failures.
                            aCount = data.statusExtra.getIntValue("activeFailTimes");
                        }
                    }

                    ALog.d(logTag, "onEnrolleeDeviceClick: to config active");

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("enrolleeData", data);
                    bundle.putBoolean("shouldActive", data.status == DeviceEnrolleeStatus.TOBEACTIVE ? true : false);
                    // Remaining attempts are the retry setting plus the first try, minus past
                    // failures; for example, 2 retries and 1 failure give 2 + 1 - 1 = 2, and
                    // TOBEACTIVE gives 3.
                    bundle.putInt("maxActiveTime", DeviceEnrolleeManager.getInstance().getActiveRetryTimes() + 1 - aCount);

                    ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceConfigActiveFragment.class, bundle, true);

                } else if (data.status == DeviceEnrolleeStatus.ACTIVEFAILURE) {
                    // As above, a missing "activeFailTimes" counts as zero failures.
                    int aCount = 0;
                    if (data.statusExtra != null) {
                        aCount = data.statusExtra.getIntValue("activeFailTimes");
                    }

                    // Total allowed attempts. For example, with 2 retries max is 3: aCount 2
                    // retries with maxActiveTime 1, while aCount 3 goes to the failure page.
                    int max = DeviceEnrolleeManager.getInstance().getActiveRetryTimes() + 1;

                    if (max > aCount) {
                        ALog.d(logTag, "onEnrolleeDeviceClick: active retry");

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("enrolleeData", data);
                        bundle.putBoolean("shouldActive", true);
                        bundle.putInt("maxActiveTime", DeviceEnrolleeManager.getInstance().getActiveRetryTimes() + 1 - aCount);

                        ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceConfigActiveFragment.class, bundle, true);
                    } else {
                        ALog.d(logTag, "onEnrolleeDeviceClick: acitve fail ,to fail page");
                        Bundle bundle = new Bundle();
                        bundle.putString("connectMode", "alibaba_smartconfig_v3");
                        bundle.putBoolean("shouleV3Delete", true);
                        bundle.putBoolean("isV3Active", true);
                        bundle.putString("model", data.model);
                        bundle.putString("mac", data.mac);
                        bundle.putString("sn", data.sn);

                        ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceConfigFailedFragment.class, bundle, true);
                    }

                } else if (data.status == DeviceEnrolleeStatus.ACTIVED) {
                    // Success is handled only when the record carries a uuid; without one the tap
                    // does nothing.
                    if (data.statusExtra != null && data.statusExtra.containsKey("uuid")) {
                        //到达激活成功状态
                        presenter.enrolleeDelete(data);

                        // The enrollee record is deleted first, then provisioning success is
                        // reported for the uuid, with no pre-handle hook because no loading is
                        // shown.
                        String uuid = data.statusExtra.getString("uuid");
                        ((AddDevicesActivity) getActivity()).provisionSucc(uuid, null);

                    }
                }
            }
        }

        @Override
        public void onEnrolleeDelete(DeviceEnrolleeData data) {
            ALog.d(logTag, "onEnrolleeDelete: data=" + data.toString());
            // Builds a centered slide dialog from the removal popup layout and stores the record
            // as its custom context, where RemoveDialogClickListener reads it.
            ASlideDialog dialog = ASlideDialog.newInstance(getActivity(),
                    ASlideDialog.Gravity.Center,
                    ResourceIds.layout.fragment_adddevice_settings_devmanager_removepopup);
            dialog.setCustomContext(data);

            RemoveDialogClickListener listener = new RemoveDialogClickListener();

            // The OK label is replaced with the ignore-device text; each button gets the dialog as
            // its tag so the shared listener can close it.
            View okView = dialog.findViewById(ResourceIds.id.textview_home_setttings_devmanager_removepoup_ok);
            ((TextView) okView).setText(getString(ResourceIds.string.adddevice_ignore_device));
            okView.setOnClickListener(listener);
            okView.setTag(dialog);

            View cancelView = dialog.findViewById(ResourceIds.id.textview_home_setttings_devmanager_removepoup_cancel);
            cancelView.setOnClickListener(listener);
            cancelView.setTag(dialog);
            dialog.show();
        }

        @Override
        public void onBleDeviceClick(BluetoothModel data) {
            // Loading is shown while the presenter checks the device; enterBleBindPage,
            // palBleUnsupport and palBleFail each hide it.
            loadingView.showLoading(0, 0);
            presenter.confirmWhiteList(data);
        }


    }

    @Override
    public void enterBleBindPage(BluetoothModel curBolBluetoothModel) {

        // Passes the chosen Bluetooth model to the bind page under "KEY_BLE_MODEL".
        loadingView.hide();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_BLE_MODEL", curBolBluetoothModel);
        ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceBleBindFragment.class, bundle, true);
    }

    @Override
    public void palBleUnsupport() {
        loadingView.hide();
        // The list is redrawn before the notice dialog is shown; the dialog has only an OK button.
        adapter.notifyDataSetChanged();
        ButtonDialog buttonDialog = new ButtonDialog(getActivity());
        buttonDialog.setTitle(getResources().getString(ResourceIds.string.adddvice_bluetooth_not_support_dialog_title));
        buttonDialog.setMessage(getResources().getString(ResourceIds.string.adddvice_bluetooth_not_support_dialog_msg));
        buttonDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(ResourceIds.string.adddvice_bluetooth_not_support_dialog_ok), (DialogInterface.OnClickListener) null);
        buttonDialog.setCanceledOnTouchOutside(false);
        buttonDialog.show();
    }

    @Override
    public void palBleFail(final BluetoothModel model) {
        loadingView.hide();
        ButtonDialog buttonDialog = new ButtonDialog(getActivity());
        buttonDialog.setTitle(getResources().getString(ResourceIds.string.adddevice_bluetooth_add_fail_dialog_title));
        buttonDialog.setMessage(getResources().getString(ResourceIds.string.adddevice_bluetooth_add_fail_dialog_msg));
        buttonDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(ResourceIds.string.adddevice_iknow), (DialogInterface.OnClickListener) null);
        buttonDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(ResourceIds.string.adddvice_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadingView.showLoading(0, 0);
                presenter.confirmWhiteList(model);
            }
        });
        buttonDialog.setCanceledOnTouchOutside(false);
        buttonDialog.show();

    }
}
