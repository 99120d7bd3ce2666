/*
 * Recognizes scanned QR code text for adding devices and turns each accepted code into an update,
 * a share-code bind, a register-and-bind, or a product lookup that leads to a set-up page.
 * executePlugin only classifies a code and reports whether it is handled; dealCode runs that check
 * again, parses the code a second time and starts the matching flow. A code that has no dynamic
 * deploy block and none of three fixed URL prefixes is looked up in a keyword-to-model table that
 * setupPlugin fetches asynchronously, so such codes are rejected until that fetch succeeds. The
 * context from the latest call is stored in a field, and the network callbacks reuse it for the
 * loading dialog, error dialogs and navigation.
 */
package unnamed;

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
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

/**
 * Holds per-scan state (context, loading dialog) in fields, so one instance serves one scan flow
 * at a time; a second dealCode before callbacks return replaces the context the earlier callbacks
 * will use.
 */
public class AddDeviceScanPlugin implements IScanPlugin {

    /**
     * Connect-mode values compared against the product detail's connectMode in loadDeviceModel to
     * pick the set-up page.
     */
    private final String connectModeBluetooth = "bluetooth";
    private final String connectModeSmartConfig = "alibaba_smartconfig_v3";
    /**
     * Values for the PAGE parameter of the set-up page URL built in loadDeviceModel.
     */
    private final String operationPage = "Operation";
    private final String wifiConfigPage = "WifiConfig";
    private final String configProcessPage = "ConfigProcess";
    /**
     * Keyword-to-model table as a JSON string; stays null until loadScanConfig3's request
     * succeeds, and matchConfigQRCode treats null or empty as no match.
     */
    private String scanConfigJson = null;
    /**
     * Set by executePlugin and dealCode; showLoading, showErrorDialog and navigation read it later
     * from asynchronous callbacks.
     */
    private Context context = null;
    /**
     * Created lazily by showLoading and reset to null by dismissLoading, so each new flow builds a
     * dialog for the current context.
     */
    private Dialog loadingDialog = null;
    private boolean fromAddDeviceActivity = false; /* 是否是从AddDeviceActivity调用过来*/

    public AddDeviceScanPlugin() {
    }

    /**
     * Must run before non-standard codes can be recognized, because it only starts the
     * asynchronous table fetch; a failure to start it is logged and swallowed.
     */
    public void setupPlugin() {
        /* 加载扫码配置信息*/
        try {
            loadScanConfig3();
        } catch (Exception e) {
            ALog.d("AddDeviceScanPlugin", "setupPlugin(), load loadScanConfig error");
        }
    }

    /**
     * 设置是否是从AddDeviceActivity调用过来
     */
    public void setFromAddDeviceActivity(boolean fromAddDeviceActivity) {
        // Read by navigateToDevicePanel to decide whether the calling page is closed after jumping
        // to the device panel.
        this.fromAddDeviceActivity = fromAddDeviceActivity;
    }

    /**
     * Classifies a code without side effects beyond storing the context; the branch order is
     * dynamic deploy JSON first, then the three URL prefixes, then the configured keyword table,
     * and any exception yields false.
     */
    @Override
    public boolean executePlugin(Context context, String code) {
        boolean bRet = false;

        try {
            this.context = context;

            // Null or empty input is rejected before any string method is called on it.
            if (TextUtils.isEmpty(code)) {
                bRet = false;
            } else if (!TextUtils.isEmpty(code) && code.contains("dynamicdeploy")) {
                ALog.i("AddDeviceScanPlugin", "Check For DynamicDeploy ,URL is:" + code);
                // Only validates the shape: a missing "dynamicdeploy" object makes getJSONObject
                // return null, the chained getString throws, and the inner catch returns false, so
                // the URL value itself is not checked further.
                try {
                    JSONObject json = JSON.parseObject(code);
                    json.getJSONObject("dynamicdeploy").getString("url");
                } catch (Exception e) {
                    ALog.d("AddDeviceScanPlugin", "executePlugin: dynamicdeploy parse error," + e);
                    return false;
                }
                bRet = true;
            } else if (code.startsWith("http://smart.aliyun.com") || code.startsWith("http://product.ali-jk.com") || code.startsWith("https://open.aliplus.com")) {
                Uri scanUri = Uri.parse(code);
                if (scanUri != null) {

                    String model = scanUri.getQueryParameter("model");
                    String mac = scanUri.getQueryParameter("mac");
                    String sn = scanUri.getQueryParameter("sn");
                    String shareCode = scanUri.getQueryParameter("sharecode");
                    String type = scanUri.getQueryParameter("type");

                    // type=ble wins over every other parameter; otherwise a share code decides
                    // alone, and only when it is absent does a non-empty model make the code
                    // acceptable.
                    if(!TextUtils.isEmpty(type) && type.equals("ble")){
                        bRet = true;
                    }else if (!TextUtils.isEmpty(shareCode)) {
                        // Share codes with these three prefixes are refused here, so dealCode
                        // never sees them and another plugin may handle them.
                        if (shareCode.startsWith("hctf_") || shareCode.startsWith("ucsh_")
                                || shareCode.startsWith("jfdl_")) {
                            bRet = false;
                        } else {
                            bRet = true;
                        }
                    } else if (!TextUtils.isEmpty(model)) {
                        bRet = true;
                    } else {
                        bRet = false;
                    }
                }
            } else {
                ALog.d("AddDeviceScanPlugin", "executePlugin: not standard qr code");
                /* 扫描的结果如果不是标准二维码,如果是配置表中的一种则也进行处理，*/
                String model = matchConfigQRCode(code);
                // A non-null model from the table is enough to accept; the model value itself is
                // looked up again in dealCode.
                if (model == null) {
                    bRet = false;
                } else {
                    bRet = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ALog.d("AddDeviceScanPlugin", "executePlugin: error,"+e);
            bRet = false;
        }

        return bRet;
    }

    @Override
    public void dealCode(Context context, String code) {
        // Re-running executePlugin guarantees dealCode only acts on codes it accepts, so the
        // parsing below can assume the shape the check confirmed.
        if (executePlugin(context, code)) {

            this.context = context;
            ALog.d("AddDeviceScanPlugin", "dealCode: code=" + code);

            try {
                // Checked before the URL prefixes, matching executePlugin's order, so a JSON
                // payload containing "dynamicdeploy" is never treated as a URL.
                if (code.contains("dynamicdeploy")) {
                    JSONObject json = JSON.parseObject(code);
                    UpdateGlobals.getInstance().addUpdateInfo(json.getJSONObject("dynamicdeploy").getString("url"));
                    UpdateGlobals.getInstance().startUpdate(true, true);
                } else if (code.startsWith("http://smart.aliyun.com") || code.startsWith("http://product.ali-jk.com") || code.startsWith("https://open.aliplus.com")) {
                    String model;
                    String mac;
                    String sn;
                    String shareCode;
                    String type;

                    Uri scanUri = Uri.parse(code);
                    model      = scanUri.getQueryParameter("model");
                    mac        = scanUri.getQueryParameter("mac");
                    sn         = scanUri.getQueryParameter("sn");
                    shareCode  = scanUri.getQueryParameter("sharecode");
                    type       = scanUri.getQueryParameter("type");

                    // Same precedence as executePlugin: ble type, then share code, then mac or sn,
                    // then plain model lookup.
                    if(!TextUtils.isEmpty(type) && type.equals("ble")){
                        ALog.d("AddDeviceScanPlugin", "dealCode: match type=ble, route to ble search page");
                        com.aliyun.alink.page.pageroutor.ARouter.navigate(context, "https://act.yun.taobao.com/market/yunos/alink_ble_search_device.php");
                    }else if (!TextUtils.isEmpty(shareCode)) {
                        ALog.d("AddDeviceScanPlugin", "dealCode: match contains");
                        bindScanQRCode(shareCode);
                    }else if (!TextUtils.isEmpty(mac) || !TextUtils.isEmpty(sn)) {
                        registerAndBindDevice(model, mac, sn);
                    } else {
                        loadDeviceModel(model);
                    }
                } else {
                    // Reached only for codes accepted through the keyword table, so
                    // matchConfigQRCode returns the same non-null model here unless the table
                    // changed in between.
                    String model = null;
                    ALog.d("AddDeviceScanPlugin", "executePlugin: not standard qr code");
                    /* 扫描的结果如果不是标准二维码,如果是配置表中的一种则也进行处理，*/
                    model = matchConfigQRCode(code);
                    // the maker's own set-up reads the code read (as the entry page's scan keeps it)
                    AppConfig.testToken = code;
                    loadDeviceModel(model);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ALog.d("AddDeviceScanPlugin", "dealCode: Error, e=" + e);
            }
        }
    }

    /**
     * 加载扫码配置
     */
    private void loadScanConfig3() {
        // Asks for the "qrcodes" list; the response data object is stored whole as the
        // keyword-to-model table.
        MtopAlinkAppProductBlescanListRequest request = new MtopAlinkAppProductBlescanListRequest();
        request.setType("qrcodes");

        // The listener runs after the request completes, so scanConfigJson is written
        // asynchronously and may still be null when the first scan arrives.
        MTopBusiness mtopBusiness = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
                ALog.d("AddDeviceScanPlugin", "loadScanConfig(),onSuccess, rsp = " + (mtopResponse != null && mtopResponse.data != null ? mtopResponse.data.toString() : "null"));
                if (mtopResponse != null && mtopResponse.data != null) {
                    try {
                        // A data payload that is not a JSONObject throws ClassCastException, which
                        // is logged and leaves the previous table in place.
                        JSONObject jsonObject = (JSONObject) mtopResponse.data.data;
                        if (jsonObject != null) {
                            scanConfigJson = jsonObject.toJSONString();
                        }
                    } catch (Exception e) {
                        ALog.d("AddDeviceScanPlugin", "loadScanConfig succ, parse error, e=" + e.toString());
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
                ALog.d("AddDeviceScanPlugin", "loadScanConfig(),onFail,rsp = " + (mtopResponse != null && mtopResponse.data != null ? mtopResponse.data.toString() : "null"));
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        // Failures are only logged; there is no retry, so the table stays empty until setupPlugin
        // is called again.
        mtopBusiness.request(request, null);
    }

    /**
     * 检查扫描结果匹配表中的哪个项目
     */
    private String matchConfigQRCode(String qrcode) {
        // Returns the model mapped to the first table key found as a substring of the code, or
        // null when nothing matches or the table cannot be parsed.
        String findModel = null;
        ALog.d("AddDeviceScanPlugin", "isConfigQR: qrcode =" + qrcode);
        // Without a loaded table every non-standard code is rejected.
        if (TextUtils.isEmpty(scanConfigJson)) {
            ALog.d("AddDeviceScanPlugin", "isConfigQR: config is empty");
            return null;
        }
        try {
            JSONObject json = JSON.parseObject(scanConfigJson);
            // Substring match, not equality: with a table {"ABC":"m1"} the code "xxABCyy" yields
            // "m1"; when several keys occur in one code, the one met first in the key set's
            // iteration order wins.
            for (String codeKey : json.keySet()) {
                if (qrcode.contains(codeKey)) {
                    findModel = json.getString(codeKey);
                    break;
                }
            }

            // A matching key whose value is JSON null also ends up here, since getString returns
            // null for it.
            if (findModel == null) {
                ALog.d("AddDeviceScanPlugin", "isConfigQR: cannot found model");
                return null;
            }
            return findModel;
        } catch (Exception e) {
            ALog.d("AddDeviceScanPlugin", "isConfigQR: error, e" + e);
            return null;
        }
    }

    /**
     * 注册和绑定设备
     */
    private void registerAndBindDevice(final String productKey, final String mac, final String sn) {
        // The loading dialog stays up through both requests and is closed either by dismissLoading
        // on success or by showErrorDialog on any failure path.
        showLoading();
        AddDeviceCommonRequest.mtopRegisterDeviceByUser(productKey, mac, sn, new AddDeviceCommonRequest.IRegisterDeviceByUser() {
            @Override
            public void onResult(String result, final String uuid) {
                // Only result "1000" with the returned uuid moves on to binding;
                // "INVOKE_NET_ERROR" gets a network message, and any other result is appended to
                // the generic error text.
                if (result.equals("1000")) {
                    AddDeviceCommonRequest.mtopBindDeviceByUser(uuid, new AddDeviceCommonRequest.IBindDeviceByUserDetail() {
                        @Override
                        public void onSuccess() {
                            dismissLoading();
                            navigateToDevicePanel(uuid);
                        }

                        @Override
                        public void onDevExistMgr(String nickname, String owner) {
                            // The literal "zoro" in the localized message is replaced by the
                            // device nickname, and the owner text, if any, is appended after it.
                            String devMgr = AlinkApplication.getInstance().getString(ResourceIds.StringIds.adddevice_dialog_msg_msgauth).replace("zoro", nickname);
                            if (!TextUtils.isEmpty(owner)) {
                                devMgr += owner;
                            }
                            showErrorDialog(devMgr);
                        }

                        @Override
                        public void onFail(String errorType, String msg) {
                            showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.StringIds.adddevice_code_error));
                        }
                    });
                } else if (result.equals("INVOKE_NET_ERROR")) {
                    showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.StringIds.scan_invoke_net_error));
                } else {
                    showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.StringIds.adddevice_code_error) + result);
                }
            }
        });
    }

    /**
     * 通过分享码绑定设备
     */
    private void bindScanQRCode(final String shareCode) {
        // Loading is dismissed either in the success branch or inside showErrorDialog, so every
        // outcome closes it.
        showLoading();
        AddDeviceCommonRequest.mtopScanBindQRCode(shareCode, new AddDeviceCommonRequest.IScanBindQRCode() {
            @Override
            public void onResult(boolean bRet, MTopResponse mtopResponse) {
                // Code "3086" is treated like success and follows the same uuid lookup;
                // mtopResponse.data is dereferenced without a null check, so a failure with no
                // data throws inside the callback.
                if (bRet || "3086".equals(mtopResponse.data.code)) {
                    dismissLoading();
                    /* 绑定已经成功或者是已经绑定过了，则获取uuid，直接跳转*/
                    try {
                        JSONObject data = (JSONObject) mtopResponse.data.data;
                        String uuid = data.getString("uuid");

                        // When the response has no uuid nothing happens beyond the log, and the
                        // user stays on the scan page with the dialog already closed.
                        if (!TextUtils.isEmpty(uuid)) {
                            /* 绑定成功，跳转到设备面板*/
                            navigateToDevicePanel(uuid);
                        } else {
                            ALog.d("AddDeviceScanPlugin", "scanBindQRCode(),succ, uuid empty");
                        }
                    } catch (Exception e) {
                        ALog.d("AddDeviceScanPlugin", "scanBindQRCode(),succ, get uuid fail");
                        e.printStackTrace();
                    }
                } else {
                    // Known failure codes map to fixed messages; "INVOKE_NET_ERROR" shows the
                    // server message as is, and any other code is appended to the generic error
                    // text.
                    if ("3206".equals(mtopResponse.data.code) || "3208".equals(mtopResponse.data.code)) {
                        showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.StringIds.adddevice_code_3206));
                    } else if ("3212".equals(mtopResponse.data.code)) {
                        showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.StringIds.adddevice_tips_nomrgshare));
                    } else if ("INVOKE_NET_ERROR".equals(mtopResponse.data.code)) {
                        showErrorDialog(mtopResponse.data.msg);
                    } else {
                        showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.StringIds.adddevice_code_error) + mtopResponse.data.code);
                    }
                }
            }
        });
    }

    /**
     * 拉取设备信息
     *
     */
    private void loadDeviceModel(final String model) {
        // Fetches product details for the model and routes by them; each path either dismisses
        // loading and navigates or shows an error dialog.
        showLoading();
        MtopAlinkAppProductDetailGetRequest request = new MtopAlinkAppProductDetailGetRequest();
        request.setModel(model);
        // In non-debug builds this sends "true", in debug builds "false".
        request.setIsPublished(String.valueOf(!AConfigure.debugble()));

        MTopBusiness mtopBusiness = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
                // showErrorDialog dismisses loading itself, which is why this early return needs
                // no separate dismiss.
                if (mtopResponse == null || mtopResponse.data == null) {
                    showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.StringIds.adddevice_dialog_msg_scanfail));
                    return;
                }

                ALog.d("AddDeviceScanPlugin", "loadDeviceModelInfoMtop(),onSuccess, rsp" + mtopResponse.data.toString());
                // Dismissed before parsing, so a parse failure below is reported only through the
                // error dialog.
                dismissLoading();
                try {
                    JSONObject data = (JSONObject) mtopResponse.data.data;

                    if (null == data) {
                        showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.StringIds.adddevice_dialog_msg_scanfail));
                        return;
                    }

                    /* 根据连接模式分别处理*/
                    int deviceId        = data.getIntValue("deviceId");
                    String productKey   = data.getString("templateModel");
                    String deviceModel  = data.getString("deviceModel");
                    String connectMode  = data.getString("connectMode");
                    String devName      = data.getString("deviceName");
                    // The local device lookup uses templateModel as the key, while deviceModel is
                    // the value sent to the set-up page.
                    DeviceInfo2 localDeviceInfo = LocalDeviceManager.getInstance().getLocalDeviceWithModel(productKey);

                    // A matching local device that is not yet bound by its mac takes precedence
                    // over connectMode and opens the config-process page with that device's mac,
                    // id and version; only otherwise is connectMode consulted.
                    if (!TextUtils.isEmpty(deviceModel) && localDeviceInfo != null && !AddDeviceCommonRequest.isBindedWithMac(localDeviceInfo.mac)) {
                        URL url = new URL("https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html");
                        url.addParameter("PAGE", configProcessPage);
                        url.addParameter("model", deviceModel);
                        url.addParameter("modelX", productKey);
                        url.addParameter("mac", localDeviceInfo.mac);
                        url.addParameter("sn", localDeviceInfo.deviceId);
                        url.addParameter("isDiscovery", "1");
                        url.addParameter("alinkVersion", localDeviceInfo.version);
                        ARouter.navigate(context, url.toString());
                    } else if (!TextUtils.isEmpty(connectMode) && connectModeBluetooth.equals(connectMode)) {
                        /* 蓝牙设备直接进入蓝牙配网*/
                        com.aliyun.alink.page.pageroutor.ARouter.navigate(context, "https://act.yun.taobao.com/market/yunos/alink_ble_search_device.php");
                    } else if (!TextUtils.isEmpty(connectMode) && connectModeSmartConfig.equals(connectMode)) {
                        /* aha+的设备直接进入aha＋配网*/
                        URL url = new URL("https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html");
                        url.addParameter("PAGE", wifiConfigPage);
                        url.addParameter("model", deviceModel);//真实的model，而不是model id
                        url.addParameter("modelX", productKey);//productKey
                        url.addParameter("connectMode", connectMode);
                        url.addParameter("name", devName);
                        ARouter.navigate(context, url.toString());
                    } else {
                        /* 其他配网模式则进入接入详情页*/
                        URL url = new URL("https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html");
                        url.addParameter("PAGE", operationPage);
                        url.addParameter("model", deviceModel);//真实的model
                        ARouter.navigate(context, url.toString());
                    }
                } catch (Exception e) {
                    ALog.d("AddDeviceScanPlugin", "getDeviceIDWithModel(),get deviceID error");
                    e.printStackTrace();
                    showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.StringIds.adddevice_dialog_msg_scanfail));
                }
            }

            // Any request failure shows the same scan-failed message, which also closes the
            // loading dialog.
            @Override
            public void onFailed(IMTopRequest mtopRequest, MTopResponse mtopResponse) {
                ALog.d("AddDeviceScanPlugin", "loadDeviceCategoryData(),onFailed(), rsp = " + (mtopResponse != null && mtopResponse.data != null ? mtopResponse.data.toString() : "empty"));
                showErrorDialog(AlinkApplication.getInstance().getString(ResourceIds.StringIds.adddevice_dialog_msg_scanfail));
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        mtopBusiness.request(request, null);
    }

    /**
     * 跳转到面板
     */
    private void navigateToDevicePanel(String uuid) {
        // An empty uuid does nothing; closeSelf passes on whether the page that started the scan
        // flow should be closed.
        if (!TextUtils.isEmpty(uuid)) {
            boolean closeSelf = fromAddDeviceActivity;
            FastRouterHelper.navigateDevicePanel(context, uuid, closeSelf);
        }
    }

    /**
     * 错误提示与弹框
     */
    private void showErrorDialog(String content) {
        // Closes the loading dialog first so the error is not hidden behind it; needs the context
        // field to be set, which executePlugin does before any flow starts.
        dismissLoading();

        ButtonDialog dialog = new ButtonDialog(context);
        dialog.setTitle(context.getString(ResourceIds.StringIds.scan_dialog_title_tips));
        dialog.setMessage(content);
        // A null listener means the single button only closes the dialog.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(ResourceIds.StringIds.scan_iknow), (DialogInterface.OnClickListener)null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 显示加载中
     */
    private void showLoading() {
        // Without a context no dialog is shown, and dismissLoading then finds nothing to close.
        if (context == null) {
            return;
        }
        // Reuses the dialog while a flow is running, so a second showLoading call does not stack
        // another dialog.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context, ResourceIds.Style.alink_arouter_loading_dialog);
            ALoadView loadingView = new ALoadView(context);
            loadingView.showLoading(0, 0);
            loadingDialog.setContentView(loadingView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            /* 不能取消*/
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Shown on every call, even when the dialog is already visible from an earlier step.
        loadingDialog.show();
    }
    /**
     * Clearing the field makes the next showLoading build a fresh dialog, possibly for a different
     * context; calling it twice is harmless.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
