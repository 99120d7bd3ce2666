/*
 * Resolves scanned QR codes into device-adding actions. executePlugin accepts a code only when its
 * URL host equals alipayQrHost or contains aliplusQrHost. dealCode sends the code to a server
 * query, and a returned url goes to addDevice. addDevice branches on URL prefix and query
 * parameters to BLE search, share-code binding, register-then-bind, or a product lookup whose
 * result picks a config or operation page. The context, loadingDialog and scanConfigJson fields
 * are shared across these steps, and scanConfigJson stays null until the setupPlugin request
 * succeeds.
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

/**
 * Per-scan state lives in instance fields, so a second dealCode or addDevice call replaces context
 * for any callbacks still pending from the first.
 */
public class QrCodeScanPlugin implements IScanPlugin {
    /**
     * Page names go into the PAGE parameter, and the two mode strings are compared against the
     * connectMode returned by the product detail request.
     */
    private final String operationPage = "Operation";
    private final String wifiConfigPage = "WifiConfig";
    private final String configProcessPage = "ConfigProcess";
    private final String bluetoothMode = "bluetooth";
    private final String smartConfigMode = "alibaba_smartconfig_v3";

    /**
     * alipayQrHost must equal the host exactly, while aliplusQrHost only has to appear somewhere
     * inside it.
     */
    private final String alipayQrHost = "qr.alipay.com";
    private final String aliplusQrHost = "qr.aliplus.com";

    /**
     * Set by dealCode and addDevice; showLoading skips work when it is null, but showErrorDialog
     * reads it directly, so it must be set before any request starts.
     */
    private Context context = null;
    /**
     * Built lazily by showLoading and set back to null by dismissLoading, so each new loading
     * phase gets a fresh dialog on the current context.
     */
    private Dialog loadingDialog = null;
    /**
     * Forwarded unchanged to FastRouterHelper.navigateDevicePanel when a device panel is opened.
     */
    private boolean fromAddDeviceActivity = false;
    /**
     * JSON object text whose keys are substrings to look for in a scanned code and whose values
     * are model names. It stays null until loadScanConfig4's onSuccess stores it.
     */
    private String scanConfigJson = null;

    /**
     * Exceptions thrown while building or sending the config request are logged and swallowed; a
     * failed load just leaves matchConfigModel returning null.
     */
    public void setupPlugin() {
        try {
            loadScanConfig4();
        } catch (Exception e) {
            ALog.d("NewQRCodePlugin", "setupPlugin(), load loadScanConfig error");
        }

    }

    public void setFromAddDeviceActivity(boolean fromAddDeviceActivity) {
        this.fromAddDeviceActivity = fromAddDeviceActivity;
    }

    @Override
    public boolean executePlugin(Context ctx, String code) {

        try {
            URL url = new URL(code);
            if (url != null) {
                if (!url.getHost().equals(alipayQrHost) && !url.getHost().contains(aliplusQrHost)) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            ALog.d("NewQRCodePlugin", "executePlugin: error,e=" + e);
        }
        return false;
    }

    @Override
    public void dealCode(final Context ctx, String code) {
        context = ctx;

        if (TextUtils.isEmpty(code)) {
            return;
        }

        showLoading();

        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkAppQrcodeQueryRequest mtopAlinkAppQrcodeQueryRequest = new MtopAlinkAppQrcodeQueryRequest();
        mtopAlinkAppQrcodeQueryRequest.setCode(code);
        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public boolean needUISafety() {
                return true;
            }

            @Override
            public void onSuccess(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
                dismissLoading();
                // With no response body there is no server description, so the fixed invalid-code
                // text is shown.
                if (mTopResponse == null || mTopResponse.data == null) {
                    showTipDialog("二维码无效,请检查是否为阿里智能二维码");
                    return;
                }

                // The server description, or the fixed invalid-code text when it is empty, serves
                // as the message for every failure below.
                String description = TextUtils.isEmpty(mTopResponse.data.description) ? "二维码无效,请检查是否为阿里智能二维码" : mTopResponse.data.description;

                // onSuccess can still carry an unsuccessful result, and that case shows the
                // description instead of continuing.
                if (!mTopResponse.isSuccess()) {
                    showTipDialog(description);
                } else {
                    try {
                        // If data is not a JSONObject, the cast throws and the catch shows the
                        // description.
                        JSONObject dataObj = (JSONObject) mTopResponse.data.data;
                        String urlStr = null;
                        if (dataObj != null && dataObj.containsKey("url")) {
                            urlStr = dataObj.getString("url");
                        }

                        // Only a non-empty url value continues to addDevice; a missing key or an
                        // empty value shows the description.
                        if (!TextUtils.isEmpty(urlStr)) {
                            addDevice(ctx, urlStr);
                        } else {
                            showTipDialog(description);
                        }

                    } catch (Exception e) {
                        showTipDialog(description);
                        ALog.d("NewQRCodePlugin", "request succ, parse error, e=" + e.toString());
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
                // The loading dialog is dismissed first because showTipDialog does not dismiss it.
                dismissLoading();
                if (mTopResponse == null || mTopResponse.data == null) {
                    showTipDialog("二维码无效,请检查是否为阿里智能二维码");
                    return;
                }

                // Server code 3206 gets its own fixed message, while every other code falls back
                // to the description logic used in onSuccess.
                if ("3206".equals(mTopResponse.data.code)) {
                    showTipDialog("此二维码已失效，请刷新二维码后再扫一次");
                } else {
                    String str = TextUtils.isEmpty(mTopResponse.data.description) ? "二维码无效,请检查是否为阿里智能二维码" : mTopResponse.data.description;
                    showTipDialog(str);
                }
            }
        });
        mTopBusiness.request(mtopAlinkAppQrcodeQueryRequest, null);
    }

    /**
     * This method also accepts raw codes from outside dealCode. Codes with one of the three
     * prefixes are read as query parameters, checked in order: type, sharecode, then mac/sn.
     * Example: a prefixed code with model=M1&mac=AA has no type or sharecode, so it calls
     * registerDevice("M1", "AA", null). With only model=M1, it falls through to
     * navigateToDeviceModel("M1"). Any other code takes its model from matchConfigModel.
     */
    public void addDevice(final Context ctx, String code) {
        context = ctx;
        ALog.d("NewQRCodePlugin", "dealCode: code=" + code);

        try {
            String model = null;

            // Prefix matching is case-sensitive and scheme-specific, so an https form of the first
            // two prefixes takes the config lookup branch instead.
            if (code.startsWith("http://smart.aliyun.com")
                    || code.startsWith("http://product.ali-jk.com")
                    || code.startsWith("https://open.aliplus.com")) {
                // special qrcode
                Uri uricode = Uri.parse(code);
                model = uricode.getQueryParameter("model");
                String mac = uricode.getQueryParameter("mac");
                String sn = uricode.getQueryParameter("sn");
                String sharecode = uricode.getQueryParameter("sharecode");
                String type = uricode.getQueryParameter("type");

                // The type check runs first, so a ble code that also carries a sharecode still
                // opens the BLE search page.
                if (!TextUtils.isEmpty(type) && type.equals("ble")) {
                    ALog.d("NewQRCodePlugin", "dealCode: match type=ble, route to ble search page");
                    String routeAddress = "https://act.yun.taobao.com/market/yunos/alink_ble_search_device.php";
                    ARouter.navigate(ctx, routeAddress);
                    return;
                }

                if (!TextUtils.isEmpty(sharecode)) {
                    ALog.d("NewQRCodePlugin", "dealCode: match contains");
                    scanBindQrCode(sharecode);
                    return;
                }

                // Either identifier is enough; the other is passed as null or empty.
                if (!TextUtils.isEmpty(mac) || !TextUtils.isEmpty(sn)) {
                    registerDevice(model, mac, sn);
                    return;
                }
            } else {
                // look the model up in the loaded scan config
                ALog.d("NewQRCodePlugin", "executePlugin: not standard qr code");
                model = matchConfigModel(code);
            }

            // model can be null here, either from a prefixed code without a model parameter or
            // from a failed config match, and the product request is still sent with it.
            navigateToDeviceModel(model);
        } catch (Exception e) {
            e.printStackTrace();
            ALog.d("NewQRCodePlugin", "dealCode: Error, e=" + e);
        }
    }

    /**
     * Nothing is shown unless the stored context is an Activity, and the loading dialog is left to
     * the callers to dismiss.
     */
    private void showTipDialog(String tip) {
        if (context != null && context instanceof Activity) {
            CustomDialog dialog = new CustomDialog(context);
            dialog.setTitle("提示");
            dialog.setMessage(tip);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }
            });
            // Touching outside will not close the dialog, so the button is the visible way out.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Requests the list of type "qrcodes". A successful response replaces scanConfigJson, while a
     * failure keeps whatever value was stored before.
     */
    private void loadScanConfig4() {
        MtopAlinkAppProductBlescanListRequest request = new MtopAlinkAppProductBlescanListRequest();
        request.setType("qrcodes");
        MTopBusiness mTopBusiness = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public boolean needUISafety() {
                return false;
            }

            @Override
            public void onSuccess(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
                ALog.d("NewQRCodePlugin", "loadScanConfig(),onSuccess, rsp = " + (mTopResponse != null && mTopResponse.data != null ? mTopResponse.data.toString() : "null"));
                if (mTopResponse != null && mTopResponse.data != null) {
                    try {
                        // Data that is not a JSONObject throws here and is logged, leaving
                        // scanConfigJson as it was.
                        JSONObject object = (JSONObject) mTopResponse.data.data;
                        if (object != null) {
                            scanConfigJson = object.toJSONString();
                        }
                    } catch (Exception e) {
                        ALog.d("NewQRCodePlugin", "loadScanConfig succ, parse error, e=" + e.toString());
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
                ALog.d("NewQRCodePlugin", "loadScanConfig(),onFail,rsp = " + (mTopResponse != null && mTopResponse.data != null ? mTopResponse.data.toString() : "null"));
            }
        });
        mTopBusiness.request(request, null);
    }

    /**
     * The stored text is parsed on every call, and the first key found inside qrcode wins.
     * Example: config {"abc":"M1"} with qrcode "xxabcyy" returns "M1". When several keys match,
     * the winner depends on the map's iteration order. A matching key with a null value ends the
     * loop with a null model.
     */
    private String matchConfigModel(String qrcode) {
        ALog.d("NewQRCodePlugin", "isConfigQR: qrcode =" + qrcode);
        if (TextUtils.isEmpty(scanConfigJson)) {
            ALog.d("NewQRCodePlugin", "isConfigQR: config is empty");
            return null;
        }

        try {
            JSONObject object = JSON.parseObject(scanConfigJson);
            String model = null;
            for (String key : object.keySet()) {
                if (qrcode.contains(key)) {
                    model = object.getString(key);
                    break;
                }
            }

            if (model != null) {
                return model;
            }

            ALog.d("NewQRCodePlugin", "isConfigQR: cannot found model");
            return null;
        } catch (Exception e) {
            ALog.d("NewQRCodePlugin", "isConfigQR: error, e" + e);
        }

        return null;
    }

    /**
     * Two chained calls: registration must return "1000" and an id before binding by that id.
     * Every error branch goes through showErrorDialog, which also dismisses the loading dialog.
     */
    private void registerDevice(String model, String mac, String sn) {
        showLoading();
        AddDeviceCommonRequest.mtopRegisterDeviceByUser(model, mac, sn, new AddDeviceCommonRequest.IRegisterDeviceByUser() {
            @Override
            public void onResult(String code, final String deviceIotId) {
                if (code.equals("1000")) {
                    AddDeviceCommonRequest.mtopBindDeviceByUser(deviceIotId, new AddDeviceCommonRequest.IBindDeviceByUserDetail() {
                        @Override
                        public void onSuccess() {
                            dismissLoading();
                            navigateDevicePanel(deviceIotId);
                        }

                        @Override
                        public void onDevExistMgr(String devName, String owner) {
                            // The resource text has the placeholder "zoro" replaced by the device
                            // name, and a non-empty owner is appended to the end.
                            String msg = AlinkApplication.getInstance().getString(AppResources.StringRes.adddevice_dialog_msg_msgauth);
                            msg = msg.replace("zoro", devName);

                            if (!TextUtils.isEmpty(owner)) {
                                msg += owner;
                            }
                            showErrorDialog(msg);
                        }

                        @Override
                        public void onFail(String code, String info) {
                            showErrorDialog(AlinkApplication.getInstance().getString(AppResources.StringRes.adddevice_code_error));
                        }
                    });
                } else {
                    // The network error code maps to its own resource; any other code is appended
                    // to the generic error text.
                    if (code.equals("INVOKE_NET_ERROR")) {
                        showErrorDialog(AlinkApplication.getInstance().getString(AppResources.StringRes.scan_invoke_net_error));
                    } else {
                        showErrorDialog(AlinkApplication.getInstance().getString(AppResources.StringRes.adddevice_code_error) + code);
                    }
                }
            }
        });
    }

    /**
     * Shows loading, then binds with the share code; the response code decides between navigation
     * and one of several error messages.
     */
    private void scanBindQrCode(String code) {
        showLoading();
        AddDeviceCommonRequest.mtopScanBindQRCode(code, new AddDeviceCommonRequest.IScanBindQRCode() {
            @Override
            public void onResult(boolean success, MTopResponse rsp) {
                // Code 3086 is treated like success and also reads the uuid. Because of
                // short-circuiting, rsp is not inspected when success is true.
                if (success || "3086".equals(rsp.data.code)) {
                    dismissLoading();

                    try {
                        JSONObject jsonObject = (JSONObject) rsp.data.data;
                        String uuid = jsonObject.getString("uuid");

                        // An empty uuid is only logged, and no dialog appears because loading was
                        // already dismissed.
                        if (!TextUtils.isEmpty(uuid)) {
                            navigateDevicePanel(uuid);
                        } else {
                            ALog.d("NewQRCodePlugin", "scanBindQRCode(),succ, uuid empty");
                        }
                    } catch (Exception e) {
                        ALog.d("NewQRCodePlugin", "scanBindQRCode(),succ, get uuid fail");
                        e.printStackTrace();
                    }
                } else {
                    // Codes 3206 and 3208 share one message, and 3212 has its own. A network error
                    // shows the server's msg, and any other code is appended to the generic error
                    // text.
                    if ("3206".equals(rsp.data.code) || "3208".equals(rsp.data.code)) {
                        showErrorDialog(AlinkApplication.getInstance().getString(AppResources.StringRes.adddevice_code_3206));
                    } else if ("3212".equals(rsp.data.code)) {
                        showErrorDialog(AlinkApplication.getInstance().getString(AppResources.StringRes.adddevice_tips_nomrgshare));
                    } else {
                        if ("INVOKE_NET_ERROR".equals(rsp.data.code)) {
                            showErrorDialog(rsp.data.msg);
                        } else {
                            showErrorDialog(AlinkApplication.getInstance().getString(AppResources.StringRes.adddevice_code_error) + rsp.data.code);
                        }
                    }
                }
            }
        });
    }

    /**
     * Looks up the model in the product center, then routes in a fixed priority: unbound local
     * device, bluetooth mode, smartconfig mode, and otherwise the operation page.
     */
    private void navigateToDeviceModel(String model) {
        showLoading();
        // get data from product center
        MtopAlinkAppProductDetailGetRequest request = new MtopAlinkAppProductDetailGetRequest();
        request.setModel(model);
        // The negated flag concatenated with "" gives the string "true" in non-debug builds and
        // "false" in debug builds.
        request.setIsPublished(!AConfigure.debugble() + "");

        MTopBusiness mtopBusiness = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public boolean needUISafety() {
                return true;
            }

            @Override
            public void onSuccess(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
                // An empty response closes the loading dialog and shows the scan failure message.
                if (mTopResponse == null || mTopResponse.data == null) {
                    showErrorDialog(AlinkApplication.getInstance().getString(AppResources.StringRes.adddevice_dialog_msg_scanfail));
                    return;
                }

                ALog.d("NewQRCodePlugin", "loadDeviceModelInfoMtop(),onSuccess, rsp" + mTopResponse.data.toString());

                // Dismissed only after the null check, since the error path before it dismisses
                // through showErrorDialog.
                dismissLoading();

                try {
                    JSONObject jsonObject = (JSONObject) mTopResponse.data.data;
                    if (jsonObject == null) {
                        showErrorDialog(AlinkApplication.getInstance().getString(AppResources.StringRes.adddevice_dialog_msg_scanfail));
                        return;
                    }

                    // getIntValue yields 0 when the key is absent, and getString yields null, so
                    // the branches below test for empty strings.
                    int deviceId = jsonObject.getIntValue("deviceId");
                    String templateModel = jsonObject.getString("templateModel");
                    String deviceModel = jsonObject.getString("deviceModel");
                    String connectMode = jsonObject.getString("connectMode");
                    String deviceName = jsonObject.getString("deviceName");

                    // a matching local device that is not yet bound goes to the config process page
                    DeviceInfo3 deviceInfo = LocalDeviceManager.getInstance().getLocalDeviceWithModel(templateModel);
                    if (!TextUtils.isEmpty(deviceModel) && deviceInfo != null && !AddDeviceCommonRequest.isBindedWithMac(deviceInfo.mac)) {
                        URL url = new URL("https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html");
                        url.addParameter("PAGE", configProcessPage);
                        url.addParameter("model", deviceModel);
                        url.addParameter("modelX", templateModel);
                        // mac, sn and alinkVersion come from the local device record rather than
                        // the server response.
                        url.addParameter("mac", deviceInfo.mac);
                        url.addParameter("sn", deviceInfo.uuid);
                        url.addParameter("isDiscovery", "1");
                        url.addParameter("alinkVersion", deviceInfo.ver);
                        ARouter.navigate(context, url.toString());
                    }
                    // bluetooth, ble搜索页
                    else if (!TextUtils.isEmpty(connectMode) && bluetoothMode.equals(connectMode)) {
                        String batchConfigAddress = "https://act.yun.taobao.com/market/yunos/alink_ble_search_device.php";
                        ARouter.navigate(context, batchConfigAddress);
                    }
                    // smartConfig
                    else if (!TextUtils.isEmpty(connectMode) && smartConfigMode.equals(connectMode)) {
                        // The smartconfig page also receives the connect mode and the device name
                        // from the response.
                        URL url = new URL("https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html");
                        url.addParameter("PAGE", wifiConfigPage);
                        url.addParameter("model", deviceModel);
                        url.addParameter("modelX", templateModel);
                        url.addParameter("connectMode", connectMode);
                        url.addParameter("name", deviceName);
                        ARouter.navigate(context, url.toString());
                    }
                    // operation page
                    else {
                        // A null, empty or unrecognized connectMode lands here, with only the
                        // model passed on.
                        URL url = new URL("https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html");
                        url.addParameter("PAGE", operationPage);
                        url.addParameter("model", deviceModel);
                        ARouter.navigate(context, url.toString());
                    }
                } catch (Exception e) {
                    ALog.d("NewQRCodePlugin", "getDeviceIDWithModel(),get deviceID error");
                    e.printStackTrace();
                    showErrorDialog(AlinkApplication.getInstance().getString(AppResources.StringRes.adddevice_dialog_msg_scanfail));
                }
            }

            @Override
            public void onFailed(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
                ALog.d("NewQRCodePlugin", "loadDeviceCategoryData(),onFailed(), rsp = " + (mTopResponse != null && mTopResponse.data != null ? mTopResponse.data.toString() : "empty"));
                showErrorDialog(AlinkApplication.getInstance().getString(AppResources.StringRes.adddevice_dialog_msg_scanfail));
            }
        });

        mtopBusiness.request(request, null);
    }

    /**
     * An empty id returns silently without any message.
     */
    private void navigateDevicePanel(String iotId) {
        if (!TextUtils.isEmpty(iotId)) {
            FastRouterHelper.navigateDevicePanel(context, iotId, fromAddDeviceActivity);
        }
    }

    /**
     * Dismisses loading before showing the dialog, and needs a non-null context because its title
     * and button text are read from it. Unlike showTipDialog, it does not check for an Activity.
     */
    private void showErrorDialog(String msg) {
        dismissLoading();

        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle(context.getString(AppResources.StringRes.scan_dialog_title_tips));
        dialog.setMessage(msg);
        // A null listener leaves closing the dialog to the standard button handling.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(AppResources.StringRes.scan_iknow), (DialogInterface.OnClickListener) null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * An existing dialog is reused and shown again, so repeated calls do not stack dialogs, and
     * nothing happens while context is null.
     */
    private void showLoading() {
        if (context != null) {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, AppResources.Style.alink_arouter_loading_dialog);

                ALoadView loadView = new ALoadView(context);
                loadView.showLoading(0, 0);
                loadingDialog.setContentView(loadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
        }
    }

    /**
     * Clearing the field after dismissing makes the next showLoading build a new dialog.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
