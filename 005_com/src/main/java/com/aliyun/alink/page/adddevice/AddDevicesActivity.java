/*
 * Hosts the add-device flow. onCreate picks a first fragment from the intent's data path or its
 * PAGE extra and hands it to an AFragmentManager, which later screens reach through getPageManager
 * to move forward and back. Two QR scan flows share onActivityResult: handleDeviceManagerAuth and
 * handleGRPSBind each store a callback and start a scan with their own request code. The scanned
 * text is parsed and sent to AddDeviceCommonRequest, whose answers are mapped back onto that
 * stored callback. Provisioning ends in provisionSucc, which runs the AddDevicesBusiness success
 * listeners and then either shows success and routes to the device page or just exits. Other
 * components can register for activity results, and they receive each result before the activity's
 * own handling.
 */
package com.aliyun.alink.page.adddevice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.bluetooth.IOnActivityResultListener;
import com.aliyun.alink.bluetooth.IOnActivityResultProvider;
import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.phoneap.AlinkPhoneAPProvision;
import com.aliyun.alink.business.devicecenter.devicediscovery.ILocalDeviceDiscoveryListener;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.adddevice.base.AddDeviceCommonRequest;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.base.Page;
import com.aliyun.alink.page.adddevice.subdevice.IAddSubDevice;
import com.aliyun.alink.page.adddevice.views.DeviceBleScanFragment;
import com.aliyun.alink.page.adddevice.views.DeviceCategoryDetailFragment;
import com.aliyun.alink.page.adddevice.views.DeviceConfigProcessFragment;
import com.aliyun.alink.page.adddevice.views.DeviceConfigProcessV3Fragment;
import com.aliyun.alink.page.adddevice.views.DeviceOperationFragment;
import com.aliyun.alink.page.adddevice.views.DeviceRemarkFragment;
import com.aliyun.alink.page.adddevice.views.DeviceWifiConfigFragment;
import com.aliyun.alink.page.adddevice.views.entry.DevicesEntryFragment;
import com.aliyun.alink.page.pagemanage.AFragmentManager;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ButtonDialog;
import unnamed.ConfigFetcher2;
import unnamed.HouseSubDeviceAdder;
import unnamed.LocalDeviceManager;
import unnamed.ResourceIds;
import unnamed.ScanDispatcher;
import unnamed.ThreadUtils;
import unnamed.ToastHelper;

/**
 * 添加设备Activity
 */

public class AddDevicesActivity extends AActivity implements IOnActivityResultProvider {

    private final String tag = "AddDevicesActivity";

    /**
     * Owns the fragment stack shown in framelayout_provision_container; it is created in onCreate,
     * so getPageManager returns null before that.
     */
    private AFragmentManager pageManager;
    private ConfigFetcher2 volleyNetBusiness;
    /**
     * Request code for the share-code scan started by handleDeviceManagerAuth; onActivityResult
     * sends its result to scanBindQrCode.
     */
    private final int scanRequestCode = 101;
    /**
     * Request code for the scan started by handleGRPSBind; its result goes to
     * registerDeviceByQrCode.
     */
    private final int gprsScanRequestCode = 102;

    /**
     * Set by handleDeviceManagerAuth and read later in onActivityResult, so only the most recent
     * caller's callback receives the scan outcome.
     */
    private IDevMrgQRCallback devMgrQRCallback;
    /**
     * Same pattern for handleGRPSBind; a second call before the scan returns replaces the first
     * callback.
     */
    private IGPRSBindCallback gprsBindCallback;
    private LocalDeviceManager localDeviceDiscovery;
    /**
     * Activity-result listeners in registration order; duplicates are refused, and a listener
     * drops out once it returns false.
     */
    private List<IOnActivityResultListener> activityResultListeners = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置adddevice子项目是否正式
        AppConfig.debugEnabled = !AConfigure.debugble();
        // mockMode is on only when both debugble() and IsDeviceTest() return true; offlineMode
        // starts false on every onCreate and is read by showSuccAndNavigate.
        AppConfig.mockMode = AConfigure.debugble() && AConfigure.IsDeviceTest();
        AppConfig.offlineMode = false;

        setContentView(ResourceIds.Layout.activity_adddevice);
        this.volleyNetBusiness = new ConfigFetcher2(AlinkApplication.getInstance());
        this.localDeviceDiscovery = LocalDeviceManager.getInstance();
        pageManager = new AFragmentManager(this, ResourceIds.ViewIds.framelayout_provision_container);
        pageManager.setNeedFragmentAnimator(true);

        // Ends up as the fragment class opened first; every branch below assigns it.
        Class clz = null;
        Uri uri = getIntent().getData();

        Bundle bundle = getIntent().getExtras();
        String pageStr = null;
        if (bundle != null) {
            pageStr = bundle.getString("PAGE");
        }

        ALog.d(tag, "onCreate(), pageStr = " + pageStr);
        Page page = null;
        if (pageStr != null) {
            // Enum valueOf throws IllegalArgumentException if PAGE is not the exact name of a Page
            // constant.
            page = Page.valueOf(pageStr);
        }

        Bundle args = null;
        // The fragment gets a copy of the extras, so added keys such as isOuter do not touch the
        // intent; with no extras it gets an empty Bundle.
        if (bundle == null) {
            args = new Bundle();
        } else {
            args = new Bundle(bundle);
        }

        // URI paths are checked before the PAGE extra, so an intent carrying both, e.g. path
        // /remarks.html with PAGE=WifiConfig, opens DeviceRemarkFragment.
        if (uri != null && uri.getPath().equals("/remarks.html")) { // 增加修改备注
            args.putBoolean("isOuter", true);
            clz = DeviceRemarkFragment.class;
        } else if (uri != null && uri.getPath().equals("/market/yunos/alink_ble_search_device.php")) { // search device
            clz = DeviceBleScanFragment.class;
        } else if (uri != null &&
                (uri.getPath().equals("/addspecial.html")
                        || uri.getPath().equals("/add_device/category_detail_list"))) {// 添加设备，进入二级品类页面
            // This branch reads the copied arguments, which are empty when the intent carries no
            // extras on the category-detail paths; "type" defaults to
            // "normal", which skips the sub-device setup.
            String type = args.getString("type", "normal");
            // For type quanwu, the home sub-device handler is registered on first use and is then
            // given the gateway uuid from the extras before the category detail page opens.
            if (type.equals("quanwu")) {
                IAddSubDevice subDeiceImp = AddDevicesBusiness.getInstance().getSubDeiceImp("quanwu");
                if (subDeiceImp == null) {
                    subDeiceImp = new HouseSubDeviceAdder();
                    AddDevicesBusiness.getInstance().setAddHomeSubDeviceImp(subDeiceImp);
                }

                // Read back from the registry, so the same instance is configured whether it was
                // just created or was set earlier.
                subDeiceImp = AddDevicesBusiness.getInstance().getSubDeiceImp("quanwu");
                if (subDeiceImp != null && subDeiceImp instanceof HouseSubDeviceAdder) {
                    String gatewayUuid = bundle.getString("gatewayUuid");
                    ((HouseSubDeviceAdder) subDeiceImp).setContextInfo(gatewayUuid);
                }
            }
            clz = DeviceCategoryDetailFragment.class;
        } else if (page != null) {
            switch (page) {
                case WifiConfig:
                    clz = DeviceWifiConfigFragment.class;
                    break;
                case ConfigProcess:
                    clz = DeviceConfigProcessFragment.class;
                    break;
                case ConfigProcessV3:
                    clz = DeviceConfigProcessV3Fragment.class;
                    break;
                case Operation:
                    clz = DeviceOperationFragment.class;
                    break;
                // Any Page constant other than the four listed opens the entry page, as does an
                // intent with neither a matching path nor PAGE.
                default:
                    clz = DevicesEntryFragment.class;
                    break;
            }
        } else {
            clz = DevicesEntryFragment.class;
        }

        pageManager.forward(clz, args, false);

    }

    /**
     * A BaseFragment that returns true from onBackPressed has handled the key itself, and the
     * stack is left alone; otherwise one page is popped, and when pageManager.back() returns false
     * the activity finishes.
     */
    @Override
    public void onBackPressed() {

        // 当前是BaseFragment，且消费了back键，则不处理
        if (pageManager.getCurrentPage() instanceof BaseFragment
                && ((BaseFragment) pageManager.getCurrentPage()).onBackPressed()) {
            return;
        }

        if (!pageManager.back()) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and destroys the LocalDeviceManager cached in onCreate.
        stopDiscoveryLocal();
    }

    /**
     * Fragments reach the shared page stack through this to move forward and back.
     */
    public AFragmentManager getPageManager() {
        return pageManager;
    }

    public ConfigFetcher2 getVolleyNetBusiness() {
        return this.volleyNetBusiness;
    }

    /**
     * Shared by all instances of this activity; getToast creates it on first use and returns the
     * same object afterwards.
     */
    private static ToastHelper toastInstance = null;

    public static ToastHelper getToast() {
        if (toastInstance == null)
            toastInstance = new ToastHelper();

        return toastInstance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Registered listeners see every result first, including both scan request codes, and can
        // unregister themselves by returning false.
        notifyActivityResultListeners(requestCode, resultCode, data);

        switch (requestCode) {
            case scanRequestCode:
                // The scanner returns its decoded text in the qrcode extra.
                if (resultCode == Activity.RESULT_OK) {
                    String scanResult = data.getStringExtra("qrcode");
                    ALog.d(tag, "scanResult = " + scanResult);
                    scanBindQrCode(scanResult, devMgrQRCallback);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled scan is reported through onScanCancel, separately from the
                    // dialog's own negative button, which calls onCancel.
                    devMgrQRCallback.onScanCancel();
                }
                break;
            case gprsScanRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    String scanResult = data.getStringExtra("qrcode");
                    ALog.d(tag, "scanResult = " + scanResult);
                    registerDeviceByQrCode(scanResult, gprsBindCallback);
                }
                break;
        }

        // Any returning activity whose result carries isFinish=true closes this one without
        // animation. exitProvision sets that flag, so when an AddDevicesActivity started for
        // result exits that way, the one that started it closes as well, and so on up the chain.
        if (data != null) {
            boolean isFinish = data.getBooleanExtra("isFinish", false);
            if (isFinish) {
                ALog.d(tag, "onActivityResult(), should finish");
                AddDevicesActivity.this.finish();
                AddDevicesActivity.this.overridePendingTransition(0, 0);
            }
        }
    }

    public void showTipsDialog(String tips) {
        ButtonDialog tipsDialog = new ButtonDialog(this);
        tipsDialog.setMessage(tips);
        tipsDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.StringIds.adddevice_button_title_ok), (DialogInterface.OnClickListener) null);
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.show();
    }

    public static interface IDevMrgQRCallback {
        void onSuccess(String uuid);

        void onFail(String errCode);

        void onCancel();

        void onScanCancel();
    }


    /**
     * Stores the callback for onActivityResult and builds the dialog on the UI thread. The
     * positive button starts the scanner with scanRequestCode; the negative button calls onCancel.
     */
    public void handleDeviceManagerAuth(String name, String model, final IDevMrgQRCallback callback) {

        this.devMgrQRCallback = callback;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                ButtonDialog tipsDialog = new ButtonDialog(AddDevicesActivity.this);
                tipsDialog.setTitle(getString(ResourceIds.StringIds.adddevice_dialog_title_msgauth));
                // The message resource holds the placeholder zoro, which is replaced by the device
                // name, and a non-empty model is appended directly; e.g. name Lamp and model X1
                // give the text with Lamp in place of zoro, followed by X1.
                String tips = getString(ResourceIds.StringIds.adddevice_dialog_msg_msgauth)
                        .replace("zoro", name);

                if (!TextUtils.isEmpty(model)) {
                    tips += model;
                }

                tipsDialog.setMessage(tips);
                tipsDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                        getString(ResourceIds.StringIds.adddevice_button_scanqr), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                ScanDispatcher.getInstance().startScanForResult(
                                        AddDevicesActivity.this, scanRequestCode);
                            }
                        });
                tipsDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                        getString(ResourceIds.StringIds.adddevice_iknow), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                callback.onCancel();
                            }
                        });
                tipsDialog.setCanceledOnTouchOutside(false);
                tipsDialog.show();
            }
        });


    }

    public static interface IGPRSBindCallback {
        void onSuccess(String uuid);

        void onFail(String errCode);

        void onDevMgr(String errCode, String dataStr);
    }

    /**
     * Stores the callback for onActivityResult and opens the scanner; the outcome arrives through
     * registerDeviceByQrCode.
     */
    public void handleGRPSBind(final IGPRSBindCallback callback) {
        this.gprsBindCallback = callback;
        ScanDispatcher.getInstance().startScanForResult(this, gprsScanRequestCode);
    }

    public static interface IProvisionSucc {
        void beforeHandle();
    }

    /**
     * Registers the listener with the LocalDeviceManager singleton and then starts discovery with
     * the application context; stopDiscoveryLocal ends it and also runs from onDestroy.
     */
    public void startDiscoveryLocal(ILocalDeviceDiscoveryListener listener) {
        LocalDeviceManager.getInstance().registerLocalDeviceListner(listener, false);
        LocalDeviceManager.getInstance().startDiscovery(AlinkApplication.getInstance());
    }

    public void stopDiscoveryLocal() {
        if (localDeviceDiscovery != null) {
            localDeviceDiscovery.stopDiscovery();
            localDeviceDiscovery.destroy();
        }
    }

    /**
     * Runs every success listener registered in AddDevicesBusiness for the new uuid. Once all have
     * answered, the registry is cleared and the combined result decides between showing success
     * and exiting.
     */
    public void provisionSucc(final String uuid, final IProvisionSucc succ) {

        final Activity context = getContext();
        AddDevicesBusiness.getInstance().notifySuccListeners(
                context, uuid,
                new AddDevicesBusiness.INotifySuccListenersResult() {
                    @Override
                    public void onResult(boolean allSucc) {
                        // Clearing here keeps listeners set for this provisioning from running
                        // again for the next device.
                        AddDevicesBusiness.getInstance().resetSuccListeners();

                        // allSucc is true when no listeners were registered or when none finished
                        // with true; any listener reporting true leads to exitProvision, with no
                        // toast and no navigation.
                        if (allSucc) {
                            //只有当所有的listener都成功的情况下，才显示成功
                            showSuccAndNavigate(uuid, succ);
                        } else {
                            //退出配网页面
                            exitProvision();
                        }

                    }
                });

    }


    /**
     * 展示配网成功的toast
     * <p/>
     * 跳转至设备状态页面
     */
    private void showSuccAndNavigate(String uuid, IProvisionSucc succ) {
        // 设置弹框，跳转
        getToast().toast(this, getResources().getString(ResourceIds.StringIds.adddevice_toast_addsucc),
                1);
        // The device guide page receives the new uuid as a query parameter; isSubDevice=true is
        // added only while offlineMode is on.
        String pageUrl = "alink://local/guide/device";
        URL url = new URL(pageUrl);
        url.addParameter("uuid", uuid);

        if (AppConfig.offlineMode) {
            url.addParameter("isSubDevice", "true");
        }

        if (succ != null) {
            // beforeHandle runs before routing and before the activity finishes, so the caller can
            // act while this activity is still alive.
            succ.beforeHandle();
        }
        String newUrl = "alink://local/guide/device";
        if (TextUtils.isEmpty(newUrl)) {
            exitProvision();
        } else {
            // newUrl is a non-empty literal, so this branch runs: the router opens the URL built
            // above, and then provisioning closes.
            ARouter.navigate(AddDevicesActivity.this, url.toString());
            exitProvision();
        }
    }

    private void exitProvision() {
        new AlinkPhoneAPProvision().recoverWiFiConnect(AddDevicesActivity.this);
        //设置成功标记
        //恢复wifi连接
        //结束配网相关页面
        Intent intent = new Intent();
        intent.putExtra("isFinish", true);
        AddDevicesActivity.this.setResult(Activity.RESULT_OK, intent);
        AddDevicesActivity.this.finish();
        // Passing 0 for both animations closes the activity without a transition; the RESULT_OK
        // data carries isFinish so the starting activity can close too.
        AddDevicesActivity.this.overridePendingTransition(0, 0);
    }


    private void registerDeviceByQrCode(String qrString, final IGPRSBindCallback callback) {
        try {
            com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(qrString);
            String realUrlString = jsonObj.getString("url");
            Uri realUrl = Uri.parse(realUrlString);
            String productKey = realUrl.getQueryParameter("model");
            String mac = realUrl.getQueryParameter("mac");
            String sn = realUrl.getQueryParameter("sn");
            if (TextUtils.isEmpty(productKey)) {
                callback.onFail(AlinkApplication.getInstance()
                        .getString(ResourceIds.StringIds.adddevice_tips_norightqrcode));
            } else if (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn)) {
                callback.onFail(AlinkApplication.getInstance()
                        .getString(ResourceIds.StringIds.adddevice_tips_norightqrcode));
            } else {
                AddDeviceCommonRequest.mtopRegisterDeviceByUser(productKey, mac, sn, new RegisterDeviceByUserCallback(callback));
            }
        } catch (Exception e) {
            // Any exception while parsing the scan text ends here, and the callback gets the
            // adddevice_tips_nomrgshare text rather than the invalid-code text used above.
            e.printStackTrace();
            callback.onFail(AlinkApplication.getInstance()
                    .getString(ResourceIds.StringIds.adddevice_tips_nomrgshare));
            return;
        }


    }

    /**
     * Second stage of the GPRS flow. After registration, it binds the returned uuid to the user
     * and reports to the IGPRSBindCallback given to handleGRPSBind.
     */
    private class RegisterDeviceByUserCallback implements AddDeviceCommonRequest.IRegisterDeviceByUser {
        private IGPRSBindCallback callback;

        public RegisterDeviceByUserCallback(IGPRSBindCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(String code, final String uuid) {
            // Only code 1000 goes on to the bind request. The local named callback here is the
            // bind callback, while the else branch uses the field.
            if (code.equals("1000")) {
                RegisterDeviceByUserMTopCallback callback = new RegisterDeviceByUserMTopCallback(uuid);
                AddDeviceCommonRequest.mtopBindDeviceByUser(uuid, callback);
            } else {
                callback.onFail(AlinkApplication.getInstance()
                        .getString(ResourceIds.StringIds.adddevice_code_error));
            }
        }

        /**
         * A non-static inner class, so its methods reach the enclosing callback field of
         * RegisterDeviceByUserCallback.
         */
        private class RegisterDeviceByUserMTopCallback implements AddDeviceCommonRequest.IBindDeviceByUserDetail {
            private String uuid;

            public RegisterDeviceByUserMTopCallback(String uuid) {
                this.uuid = uuid;
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(uuid);
            }

            @Override
            public void onDevExistMgr(String code, String dataStr) {
                // The device already has a manager: the code and raw data string are passed
                // through unchanged for the caller to handle.
                callback.onDevMgr(code, dataStr);
            }

            @Override
            public void onFail(String code, String msg) {
                // The server's code and message are dropped; the caller receives the generic
                // adddevice_code_error text.
                callback.onFail(AlinkApplication.getInstance()
                        .getString(ResourceIds.StringIds.adddevice_code_error));
            }
        }
    }

    /**
     * Reads the sharecode query parameter from the url inside the scanned JSON. Without one it
     * fails at once; otherwise the share code goes to the server, and MTopScanBindQRCode reports
     * back.
     */
    private void scanBindQrCode(String qrString, IDevMrgQRCallback callback) {

        try {
            com.alibaba.fastjson.JSONObject jsonObj = JSON.parseObject(qrString);
            String realUrlString = jsonObj.getString("url");
            Uri realUrl = Uri.parse(realUrlString);
            String shareCode = realUrl.getQueryParameter("sharecode");
            if (TextUtils.isEmpty(shareCode)) {
                callback.onFail(AlinkApplication.getInstance()
                        .getString(ResourceIds.StringIds.adddevice_tips_nomrgshare));
            } else {

                AddDeviceCommonRequest.mtopScanBindQRCode(shareCode, new MTopScanBindQRCode(callback));
            }

        } catch (Exception e) {
            // Parse errors report the same message as a missing share code.
            e.printStackTrace();
            callback.onFail(AlinkApplication.getInstance()
                    .getString(ResourceIds.StringIds.adddevice_tips_nomrgshare));
            return;
        }

    }

    /**
     * AddDeviceCommonRequest回调的扫描二维码的回调
     */
    private class MTopScanBindQRCode implements AddDeviceCommonRequest.IScanBindQRCode {
        private IDevMrgQRCallback callback;

        public MTopScanBindQRCode(IDevMrgQRCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(boolean isSuccess, final MTopResponse response) {
            // Code 3086 is handled like success: the uuid is still read from the response data.
            if (isSuccess || "3086".equals(response.data.code)) {
                try {
                    // The data must be a fastjson JSONObject; another type throws
                    // ClassCastException and lands in the catch below as a failure.
                    com.alibaba.fastjson.JSONObject responseDataObj = (com.alibaba.fastjson.JSONObject) response.data.data;
                    String uuid = responseDataObj.getString("uuid");
                    if (!TextUtils.isEmpty(uuid)) {
                        callback.onSuccess(uuid);
                    } else {
                        ALog.d(tag, "scanBindQRCode(),succ, uuid empty");
                        callback.onFail(AlinkApplication.getInstance()
                                .getString(ResourceIds.StringIds.adddevice_tips_nomrgshare));
                    }
                } catch (Exception e) {
                    ALog.d(tag, "scanBindQRCode(),succ, get uuid fail");
                    e.printStackTrace();
                    callback.onFail(AlinkApplication.getInstance()
                            .getString(ResourceIds.StringIds.adddevice_tips_nomrgshare));
                }
            } else if ("3206".equals(response.data.code) || "3208".equals(response.data.code)) {
                // Codes 3206 and 3208 share one message; 3212 reuses the missing-share-code text.
                callback.onFail(AlinkApplication.getInstance().getString(ResourceIds.StringIds.adddevice_code_3206));
            } else if ("3212".equals(response.data.code)) {
                callback.onFail(AlinkApplication.getInstance()
                        .getString(ResourceIds.StringIds.adddevice_tips_nomrgshare));
            } else {
                // Other codes append the raw code to the error text, e.g. code 4001 gives the
                // adddevice_code_error string followed by 4001.
                callback.onFail(AlinkApplication.getInstance()
                        .getString(ResourceIds.StringIds.adddevice_code_error) + response.data.code);
            }
        }
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void registerOnActivityResultListener(IOnActivityResultListener iOnActivityResultListener) {
        // contains uses equals, so registering the same listener twice keeps one entry at its
        // original place in the order.
        if (!activityResultListeners.contains(iOnActivityResultListener)) {
            activityResultListeners.add(iOnActivityResultListener);
        }
    }

    @Override
    public void unregisterOnActivityResultListener(IOnActivityResultListener iOnActivityResultListener) {
        activityResultListeners.remove(iOnActivityResultListener);
    }

    private void notifyActivityResultListeners(int requestCode, int resultCode, Intent data) {
        Iterator<IOnActivityResultListener> iterator = activityResultListeners.iterator();
        while (iterator.hasNext()) {
            IOnActivityResultListener listener = iterator.next();
            // A false return means the listener is done, and iterator.remove drops it during the
            // walk; listeners returning true stay for later results.
            boolean goon = listener.onActivityResult(this, requestCode, resultCode, data);
            if (!goon) {
                iterator.remove();
            }
        }
    }

}
