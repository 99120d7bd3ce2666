/*
 * Handles scanned home-transfer codes as a scan plugin. executePlugin accepts strings on the fixed
 * download page whose sharecode starts with "ucsh_". dealCode sends that code in a home QR scan
 * request while a blocking loading dialog is shown. The listener closes the dialog and reports the
 * outcome only through one-button alerts; when the server returns a groupId, the alert names the
 * joined location. The stored context drives both dialogs, and the loading dialog lives only from
 * showLoading until the first callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.scan.IScanPlugin;
import com.aliyun.alink.utils.ALog;

import cyvolor.mtop.alink.home.share.MtopAlinkUcHomeQrcodeScanRequest;

public class ShareHousePlugin implements IScanPlugin {

    /**
     * Set by executePlugin, and set again by dealCode once a share code is found. Alerts appear
     * only when it is an Activity.
     */
    private Context context = null;
    /**
     * Created lazily for each request and set to null when dismissed.
     */
    private Dialog loadingDialog = null;

    @Override
    public boolean executePlugin(Context context, String strQrcode) {
        this.context = context;
        // Accepts http and https. Null, empty or other strings return false.
        if (!TextUtils.isEmpty(strQrcode)
                && (strQrcode.startsWith("http://smart.aliyun.com/download.htm?sharecode=ucsh_") || strQrcode.startsWith("https://smart.aliyun.com/download.htm?sharecode=ucsh_"))) {
            return true;
        }
        return false;
    }

    @Override
    public void dealCode(Context context, String strQrcode) {
        if (!TextUtils.isEmpty(strQrcode)) {
            Uri uri = Uri.parse(strQrcode);
            if (null != uri) {
                String qrcode = uri.getQueryParameter("sharecode");

                if (!TextUtils.isEmpty(qrcode)) {
                    ALog.i("ShareHousePlugin", "qrcode==" + qrcode);
                    // The context is replaced only after a non-empty code is found, so a string
                    // without one leaves the earlier context in place.
                    this.context = context;
                    showLoading();
                    MTopBusiness business = new MTopBusiness();
                    MtopAlinkUcHomeQrcodeScanRequest request = new MtopAlinkUcHomeQrcodeScanRequest();
                    // The share code is sent as the request's qrkey.
                    request.setQrkey(qrcode);
                    MTopBusiness.IListener listener = new MTopBusiness.IListener() {
                        @Override
                        public void onSuccess(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
                            // Logs the response data, or "null" when the response or its data is
                            // missing, before any branching.
                            ALog.d("ShareHousePlugin", "dealCode(),onSuccess, rsp = " + (mTopResponse != null && mTopResponse.data != null ? mTopResponse.data.toString() : "null"));
                            dismissLoading();
                            // In this branch the default text is this plugin's own transfer
                            // variant, while the null-response branch below uses the generic text.
                            if (null != mTopResponse && mTopResponse.data != null) {
                                String desc = "二维码无效,请检查是否为阿里智能转让二维码";
                                if (TextUtils.isEmpty(mTopResponse.data.description)) {
                                    desc = "二维码无效,请检查是否为阿里智能转让二维码";
                                } else {
                                    desc = mTopResponse.data.description;
                                }
                                if (!mTopResponse.isSuccess()) {
                                    showAlert(desc);
                                } else {
                                    try {
                                        // A payload that is not a fastjson JSONObject throws
                                        // ClassCastException and lands in the catch, with the same
                                        // alert as a rejection.
                                        JSONObject data = (JSONObject) mTopResponse.data.data;
                                        String groupId = null;
                                        if (data != null && data.containsKey("groupId")) {
                                            groupId = data.getString("groupId");
                                        }

                                        String locationName = "";
                                        if (data != null && data.containsKey("locationName")) {
                                            locationName = data.getString("locationName");
                                        }

                                        // A non-empty groupId shows the joined message with the
                                        // location name in quotes, or empty quotes when no
                                        // locationName came back. No page is opened.
                                        if (!TextUtils.isEmpty(groupId)) {
                                            showAlert("您已加入\"" + locationName + "\"的家庭组");
                                        } else {
                                            showAlert(desc);
                                        }

                                    } catch (Exception e) {
                                        showAlert(desc);
                                        ALog.d("ShareHousePlugin", "loadScanConfig succ, parse error, e=" + e.toString());
                                    }
                                }
                            } else {
                                showAlert("二维码无效,请检查是否为阿里智能二维码");
                            }
                        }

                        @Override
                        public void onFailed(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
                            dismissLoading();
                            if (null != mTopResponse && mTopResponse.data != null) {
                                // "3206" gets the refresh-and-rescan message. Other failures use
                                // the server description or the transfer default.
                                if ("3206".equals(mTopResponse.data.code)) {
                                    showAlert("此二维码已失效，请刷新二维码后再扫一次");
                                } else {
                                    String desc;
                                    if (TextUtils.isEmpty(mTopResponse.data.description)) {
                                        desc = "二维码无效,请检查是否为阿里智能转让二维码";
                                    } else {
                                        desc = mTopResponse.data.description;
                                    }
                                    showAlert(desc);
                                }
                            } else {
                                showAlert("二维码无效,请检查是否为阿里智能二维码");
                            }

                        }

                        @Override
                        public boolean needUISafety() {
                            return true;
                        }
                    };

                    business.setListener(listener);
                    business.request(request, null);
                }
            }
        }

    }

    /**
     * With a null context the dialog is skipped, while the request still proceeds.
     */
    private void showLoading() {
        if (null != context) {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, ResourceIds.Style.alink_arouter_loading_dialog);
                ALoadView view = new ALoadView(context);
                view.showLoading(0, 0);
                loadingDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog is set; clearing the field lets the next request build a new
     * one.
     */
    private void dismissLoading() {
        //在UI线程上调用
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Dropped without notice unless the context is an Activity. The single button only dismisses
     * the dialog, and outside touches cannot close it.
     */
    private void showAlert(String message) {
        if (null != context && context instanceof Activity) {
            ButtonDialog dialog = new ButtonDialog(context);
            dialog.setTitle("提示");
            dialog.setMessage(message);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
