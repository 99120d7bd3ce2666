/*
 * Handles scanned QR codes that add or bind devices. executePlugin claims a code by its URL host,
 * and dealCode sends the raw code to a backend query that returns a device URL. addDevice then
 * routes that URL by prefix and query parameters to one of four paths: a BLE search page, a
 * share-code bind, a register-then-bind by mac/sn, or a product-detail lookup by model.
 * setupPlugin fetches scanConfigJson in the background, and non-standard codes are matched against
 * it. Every callback uses the shared context field and a single loadingDialog, and each path ends
 * in a navigation, a device panel or a modal dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.FastRouterHelper;
import com.aliyun.alink.scan.IScanPlugin;
import com.aliyun.alink.scan.plugins.adddevice.AddDeviceCommonRequest;
import com.aliyun.alink.scan.plugins.adddevice.MtopAlinkAppProductBlescanListRequest;
import com.aliyun.alink.scan.plugins.adddevice.MtopAlinkAppProductDetailGetRequest;
import com.aliyun.alink.scan.plugins.adddevice.MtopAlinkAppQrcodeQueryRequest;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.Iterator;

public class ScanQRCodePlugin implements IScanPlugin {
    private static final String TAG = "NewQRCodePlugin";
    private static final String alipayQrHost = "qr.alipay.com";
    private static final String aliplusQrHost = "qr.aliplus.com";
    /**
     * Set on each dealCode or addDevice call and read by every later dialog and navigation.
     * showErrorDialog calls methods on it directly, so it must be set before any request path can
     * reach an error.
     */
    private Context context = null;
    /**
     * At most one loading dialog exists at a time. showLoading reuses it while it is non-null, and
     * hideLoading dismisses it and sets it back to null, so the next showLoading builds a fresh
     * one.
     */
    private Dialog loadingDialog = null;
    /**
     * Set through setFromAddDeviceActivity and passed on unchanged to the device-panel navigation
     * in openDevicePanel.
     */
    private boolean fromAddDeviceActivity = false;//是否是从添加设备页面进入详情页面的
    /**
     * JSON object text whose keys are matched as substrings of a scanned code and whose values are
     * model names. It stays null until loadScanConfig4's request succeeds with a JSON object
     * payload.
     */
    private String scanConfigJson = null;
    /**
     * These are the PAGE parameter values and connectMode strings compared in routeByDeviceModel.
     */
    private final String pageOperation = "Operation";
    private final String pageWifiConfig = "WifiConfig";
    private final String pageConfigProcess = "ConfigProcess";
    private final String connectModeBluetooth = "bluetooth";
    private final String connectModeSmartConfig = "alibaba_smartconfig_v3";

    /**
     * Only exceptions thrown while issuing the request are caught here, because the reply arrives
     * later on the listener inside loadScanConfig4.
     */
    public void setupPlugin() {
        // load scan config
        try {
            loadScanConfig4();
        } catch (Exception e) {
            ALog.d(TAG, "setupPlugin(), load loadScanConfig error");
        }
    }

    public void setFromAddDeviceActivity(boolean fromAddDeviceActivity) {
        this.fromAddDeviceActivity = fromAddDeviceActivity;
    }

    /**
     * Returns true only when the code parses as a URL whose host equals the first QR host or
     * contains the second, so a host that embeds the second one also matches. Any exception is
     * logged and yields false.
     */
    @Override
    public boolean executePlugin(Context context, String qrcode) {
        boolean ret = false;
        try {
            URL url = new URL(qrcode);
            if (url != null) {
                ret = url.getHost().equals(alipayQrHost) || url.getHost().contains(aliplusQrHost);
            }
        } catch (Exception e) {
            ALog.d(TAG, "executePlugin: error,e=" + e);
        }
        return ret;
    }

    /**
     * An empty code does nothing, not even show the loading dialog. Otherwise loading stays up
     * until the reply. A successful reply whose payload holds a non-empty url goes to addDevice,
     * and every other outcome shows a message dialog. The server's description is preferred for
     * that message, with the generic invalid-code text as fallback.
     */
    @Override
    public void dealCode(final Context context, String code) {
        this.context = context;
        if (!TextUtils.isEmpty(code)) {
            showLoading();
            MTopBusiness business = new MTopBusiness();
            MtopAlinkAppQrcodeQueryRequest request = new MtopAlinkAppQrcodeQueryRequest();
            request.setCode(code);
            business.setListener(new MTopBusiness.IListener() {
                @Override
                public void onSuccess(IMTopRequest request, MTopResponse response) {
                    hideLoading();
                    if (response != null && response.data != null) {
                        // Computed before the success check, so the same message serves a failed
                        // reply, a missing url and a parse error.
                        String errorDesc = TextUtils.isEmpty(response.data.description) ? "二维码无效,请检查是否为阿里智能二维码" : response.data.description;
                        if (!response.isSuccess()) {
                            showMessageDialog(errorDesc);
                        } else {
                            String url = null;
                            try {
                                // The cast throws if the payload is not a JSON object, and the
                                // catch below turns that into the same message dialog.
                                JSONObject data = (JSONObject) response.data.data;
                                if (data != null && data.containsKey("url")) {
                                    url = data.getString("url");
                                }
                                if (!TextUtils.isEmpty(url)) {
                                    addDevice(context, url);
                                } else {
                                    showMessageDialog(errorDesc);
                                }
                            } catch (Exception e) {
                                showMessageDialog(errorDesc);
                                ALog.d(TAG, "request succ, parse error, e=" + e.toString());
                            }
                        }
                    } else {
                        showMessageDialog("二维码无效,请检查是否为阿里智能二维码");
                    }
                }

                @Override
                public void onFailed(IMTopRequest request, MTopResponse response) {
                    hideLoading();
                    if (null != response && null != response.data) {
                        // A response whose data has no code falls through to the description.
                        if ("3206".equals(response.data.code)) {
                            showMessageDialog("此二维码已失效，请刷新二维码后再扫一次");
                        } else {
                            String errorMsg = TextUtils.isEmpty(response.data.description) ? "二维码无效,请检查是否为阿里智能二维码" : response.data.description;
                            showMessageDialog(errorMsg);
                        }
                    } else {
                        showMessageDialog("二维码无效,请检查是否为阿里智能二维码");
                    }
                }

                @Override
                public boolean needUISafety() {
                    return true;
                }
            });
            business.request(request, null);
        }
    }

    /***处理扫码出来的二维码
     *
     * @param context
     * @param code
     */
    public void addDevice(Context context, String code) {
        this.context = context;
        ALog.d(TAG, "dealCode: code=" + code);
        try {
            String model = "";
            // startsWith is exact and case-sensitive, so the scheme must match as written. An
            // https form of the first two prefixes falls through to the config match.
            if (code.startsWith("http://smart.aliyun.com") || code.startsWith("http://product.ali-jk.com") || code.startsWith("https://open.aliplus.com")) {
                //为阿里智能二维码
                Uri uri = Uri.parse(code);
                model = uri.getQueryParameter("model");
                String mac = uri.getQueryParameter("mac");
                String sn = uri.getQueryParameter("sn");
                String shareCode = uri.getQueryParameter("sharecode");
                String type = uri.getQueryParameter("type");
                // The ble check runs first, so a BLE code ignores any sharecode, mac or sn it also
                // carries.
                if (!TextUtils.isEmpty(type) && type.equals("ble")) {
                    //BLE设备二维码
                    ALog.d(TAG, "dealCode: match type=ble, route to ble search page");
                    ARouter.navigate(context, "https://act.yun.taobao.com/market/yunos/alink_ble_search_device.php");
                    return;
                }
                // A share code takes priority over mac and sn. Only when it is absent are mac and
                // sn checked, and a code carrying either one goes to registration.
                if (!TextUtils.isEmpty(shareCode)) {
                    ALog.d(TAG, "dealCode: match contains");
                    bindScanQRCode(shareCode);
                    return;
                } else if (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn)) {
                    //直接打开model详情页
                    routeByDeviceModel(model);
                    return;
                }
                reToBindDeviceWithMac(model, mac, sn);
                return;
            }
            ALog.d(TAG, "executePlugin: not standard qr code");
            // The result is null when the config has not loaded or no key matches. The detail
            // lookup below is still sent, and its reply decides which page or dialog follows.
            model = matchModelFromConfig(code);
            //直接打开model详情页
            routeByDeviceModel(model);
        } catch (Exception e) {
            // Parsing or routing exceptions are only logged, so the user sees no dialog for them.
            e.printStackTrace();
            ALog.d(TAG, "dealCode: Error, e=" + e);
        }
    }

    //---------------------------------------private method---------------------------------------
    private void showMessageDialog(String msg) {
        // The dialog is shown only when context is an Activity, and for any other context,
        // including null, the message is dropped. Unlike showErrorDialog this does not hide the
        // loading dialog, so the dealCode callers hide it first.
        if (context != null && context instanceof Activity) {
            ButtonDialog dialog = new ButtonDialog(context);
            dialog.setTitle("提示");
            dialog.setMessage(msg);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Requests the list of type "qrcodes". On success with a JSON object payload, it stores that
     * payload re-serialised in scanConfigJson. A failure or a non-object payload leaves any
     * earlier value in place, and neither listener touches the UI.
     */
    private void loadScanConfig4() {
        MtopAlinkAppProductBlescanListRequest request = new MtopAlinkAppProductBlescanListRequest();
        request.setType("qrcodes");
        MTopBusiness b = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d(TAG, "loadScanConfig(),onSuccess, rsp = " + (response != null && response.data != null ? response.data.toString() : "null"));
                if (response != null && response.data != null) {
                    try {
                        JSONObject data = (JSONObject) response.data.data;
                        if (data != null) {
                            scanConfigJson = data.toJSONString();
                        }
                    } catch (Exception e) {
                        ALog.d(TAG, "loadScanConfig succ, parse error, e=" + e.toString());
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d(TAG, "loadScanConfig(),onFail,rsp = " + (response != null && response.data != null ? response.data.toString() : "null"));
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        b.request(request, null);
    }

    /**
     * Returns the value of the first config key that occurs anywhere in qrcode, taken in the
     * parsed object's key iteration order. It returns null when the config is empty, nothing
     * matches or parsing fails. Example: with config {"abc":"M1"}, the code "xabcx" yields "M1".
     * If two keys both occur, the one reached first in that order wins.
     */
    private String matchModelFromConfig(String qrcode) {
        ALog.d(TAG, "isConfigQR: qrcode =" + qrcode);
        String model = null;
        if (TextUtils.isEmpty(scanConfigJson)) {
            ALog.d(TAG, "isConfigQR: config is empty");
            return model;
        }
        try {
            JSONObject querys = JSON.parseObject(scanConfigJson);
            Iterator<String> iterator = querys.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (qrcode.contains(key)) {
                    model = querys.getString(key);
                    break;
                }
            }
            if (model == null) {
                ALog.d(TAG, "isConfigQR: cannot found model");
                return model;
            }
        } catch (Exception e) {
            ALog.d(TAG, "isConfigQR: error, e" + e);
        }
        return model;
    }

    /**
     * Binding happens only when registration reports errorCode "1000", and it uses the uuid
     * returned by registration. On bind success, hideLoading runs and the device panel opens. On
     * every other branch showErrorDialog runs, which also dismisses the loading dialog shown here.
     */
    private void reToBindDeviceWithMac(String model, String mac, String sn) {
        //model, mac, sn先注册, 返回uuid进行绑定
        showLoading();
        AddDeviceCommonRequest.mtopRegisterDeviceByUser(model, mac, sn, new AddDeviceCommonRequest.IRegisterDeviceByUser() {

            @Override
            public void onResult(String errorCode, final String uuid) {
                if (errorCode.equals("1000")) {
                    AddDeviceCommonRequest.mtopBindDeviceByUser(uuid, new AddDeviceCommonRequest.IBindDeviceByUserDetail() {
                        @Override
                        public void onSuccess() {
                            hideLoading();
                            openDevicePanel(uuid);
                        }

                        @Override
                        public void onDevExistMgr(String iotId, String tipMsg) {
                            // The resource string carries the placeholder "zoro", which is
                            // replaced by iotId. A non-empty tipMsg is appended directly after the
                            // result.
                            String msg = AlinkApplication.getInstance().getString(ResourceIds.Strings.adddevice_dialog_msg_msgauth).replace("zoro", iotId);
                            msg = TextUtils.isEmpty(tipMsg) ? msg : msg + tipMsg;
                            showErrorDialog(msg);
                        }

                        @Override
                        public void onFail(String errorCode, String errorMsg) {
                            // The bind's own errorCode and errorMsg are not shown, only the
                            // generic code-error text.
                            showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.Strings.adddevice_code_error));
                        }
                    });
                } else if (errorCode.equals("INVOKE_NET_ERROR")) {
                    //网络错误的展示
                    showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.Strings.scan_invoke_net_error));
                } else {
                    //注册设备失败
                    showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.Strings.adddevice_code_error) + errorCode);
                }
            }
        });
    }


    /**
     * A failed result shows a dialog chosen by code: 3206 and 3208 share one message, 3212 has its
     * own, INVOKE_NET_ERROR shows the server's msg, and any other code shows the generic error
     * plus the code. A successful result, and also a failed one with code 3086, counts as bound.
     * Its uuid is read from the payload to open the device panel.
     */
    private void bindScanQRCode(String shareCode) {
        showLoading();
        AddDeviceCommonRequest.mtopScanBindQRCode(shareCode, new AddDeviceCommonRequest.IScanBindQRCode() {
            @Override
            public void onResult(boolean isResult, MTopResponse rsp) {
                // 3086 is excluded here so that it reaches the success branch below together with
                // true results.
                if (!isResult && !"3086".equals(rsp.data.code)) {
                    if ("3206".equals(rsp.data.code) || "3208".equals(rsp.data.code)) {
                        //此二维码已经失效
                        showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.Strings.adddevice_code_3206));
                    } else if ("3212".equals(rsp.data.code)) {
                        showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.Strings.adddevice_tips_nomrgshare));
                    } else if ("INVOKE_NET_ERROR".equals(rsp.data.code)) {
                        //网络问题
                        showErrorDialog(rsp.data.msg);
                    } else {
                        //二维码绑定设备失败
                        showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.Strings.adddevice_code_error) + rsp.data.code);
                    }
                } else {
                    //绑定成功或返回3086
                    try {
                        // Loading is hidden before parsing, so an empty uuid or a non-object
                        // payload leaves nothing on screen and is only logged.
                        hideLoading();
                        JSONObject extra = (JSONObject) rsp.data.data;
                        String uuid = extra.getString("uuid");
                        if (!TextUtils.isEmpty(uuid)) {
                            openDevicePanel(uuid);
                        } else {
                            ALog.d(TAG, "scanBindQRCode(),succ, uuid empty");
                        }
                    } catch (Exception e) {
                        ALog.d(TAG, "scanBindQRCode(),succ, get uuid fail");
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /***
     * 根据model路由到对应页面
     * @param model
     */
    private void routeByDeviceModel(String model) {
        showLoading();
        // request device info
        MtopAlinkAppProductDetailGetRequest rq = new MtopAlinkAppProductDetailGetRequest();
        rq.setModel(model);
        // Sent as "false" when AConfigure.debugble() is true and as "true" otherwise.
        rq.setIsPublished(String.valueOf(!AConfigure.debugble()));

        MTopBusiness b = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                // On a null response this shows the scan-fail dialog, which also hides the loading
                // dialog, and returns early.
                if (response == null || response.data == null) {
                    showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.Strings.adddevice_dialog_msg_scanfail));
                    return;
                }
                ALog.d(TAG, "loadDeviceModelInfoMtop(),onSuccess, rsp" + response.data.toString());
                hideLoading();
                try {
                    JSONObject device = (JSONObject) response.data.data;

                    if (device == null) {
                        showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.Strings.adddevice_dialog_msg_scanfail));
                        return;
                    }

                    device.getIntValue("deviceId");
                    final String templateModel = device.getString("templateModel");
                    final String deviceModel = device.getString("deviceModel");
                    String connectMode = device.getString("connectMode");
                    String name = device.getString("deviceName");
                    LocalDeviceManager dm = LocalDeviceManager.getInstance();
                    // The local lookup is keyed by templateModel, while the pages receive
                    // deviceModel as model and templateModel as modelX.
                    DeviceInfo2 localDevice = dm.getLocalDeviceWithModel(templateModel);

                    // This branch needs a non-empty deviceModel, a local device for the template
                    // model and that device's mac not yet bound. It is checked before connectMode,
                    // so a discovered unbound device skips the bluetooth and smartconfig routes.
                    if (!TextUtils.isEmpty(deviceModel) && localDevice != null && !AddDeviceCommonRequest.isBindedWithMac(localDevice.mac)) {
                        URL url = new URL("https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html");
                        url.addParameter("PAGE", pageConfigProcess);
                        url.addParameter("model", deviceModel);
                        url.addParameter("modelX", templateModel);
                        url.addParameter("mac", localDevice.mac);
                        url.addParameter("sn", localDevice.deviceId);
                        url.addParameter("isDiscovery", "1");
                        url.addParameter("alinkVersion", localDevice.version);
                        ARouter.navigate(context, url.toString());
                        return;
                    } else if (!TextUtils.isEmpty(connectMode) && connectModeBluetooth.equals(connectMode)) {
                        // 蓝牙设备
                        ARouter.navigate(context, "https://act.yun.taobao.com/market/yunos/alink_ble_search_device.php");
                    } else if (!TextUtils.isEmpty(connectMode) && connectModeSmartConfig.equals(connectMode)) {
                        // alibaba_smartconfig_v3
                        URL url = new URL("https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html");
                        url.addParameter("PAGE", pageWifiConfig);
                        url.addParameter("model", deviceModel);
                        url.addParameter("modelX", templateModel);
                        url.addParameter("connectMode", connectMode);
                        url.addParameter("name", name);
                        ARouter.navigate(context, url.toString());
                    } else {
                        URL url = new URL("https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html");
                        url.addParameter("PAGE", "Operation");
                        url.addParameter("model", deviceModel);
                        ARouter.navigate(context, url.toString());
                    }
                } catch (Exception e) {
                    // Reached for a non-object payload or any exception while building a route,
                    // and it ends in the scan-fail dialog.
                    ALog.d(TAG, "getDeviceIDWithModel(),get deviceID error");
                    e.printStackTrace();
                    showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.Strings.adddevice_dialog_msg_scanfail));
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d(TAG, "loadDeviceCategoryData(),onFailed(), rsp = " + (response != null && response.data != null ? response.data.toString() : "empty"));
                // Any request failure shows the same scan-fail dialog, which also dismisses the
                // loading dialog.
                showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.Strings.adddevice_dialog_msg_scanfail));
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        b.request(rq, null);
    }

    /**
     * An empty uuid is ignored. Otherwise the navigation receives the shared context and the
     * fromAddDeviceActivity flag.
     */
    private void openDevicePanel(final String uuid) {
        if (!TextUtils.isEmpty(uuid)) {
            FastRouterHelper.navigateDevicePanel(context, uuid, fromAddDeviceActivity);
        }
    }

    /**
     * 显示错误提示框
     */
    private void showErrorDialog(String msg) {
        hideLoading();
        ButtonDialog dialog = new ButtonDialog(context);
        dialog.setTitle(context.getString(ResourceIds.Strings.scan_dialog_title_tips));
        dialog.setMessage(msg);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(ResourceIds.Strings.scan_iknow), (DialogInterface.OnClickListener) null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Does nothing without a context. Otherwise it builds the full-screen, non-cancelable-by-touch
     * loading dialog on first use and shows it, reusing that instance until hideLoading clears it.
     */
    private void showLoading() {
        if (context != null) {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, ResourceIds.Style.alink_arouter_loading_dialog);
                ALoadView aloadView = new ALoadView(context);
                aloadView.showLoading(0, 0);
                loadingDialog.setContentView(aloadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
        }
    }

    /**
     * Repeated calls are harmless, because after the first call the field is null and later calls
     * do nothing.
     */
    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
