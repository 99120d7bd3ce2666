/*
 * Handles scanned home-sharing codes as a scan plugin. executePlugin accepts only strings on the
 * fixed download page whose sharecode starts with "hctf_". dealCode then takes that sharecode,
 * shows a blocking loading dialog and sends the code in a home bind request. The request listener
 * closes the dialog and then either routes the Activity to the add-home success page with the
 * returned groupId and locationName, or shows a one-button alert. Both entry points store the
 * context they receive, and showLoading and showAlert draw on it, so dialogs appear over whichever
 * context arrived last.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.scan.IScanPlugin;
import com.aliyun.alink.utils.ALog;

import cyvolor.mtop.alink.home.bind.MtopAlinkHomeHouseBindRequest;

public class AddHousePlugin implements IScanPlugin {

    /**
     * Set at construction. When it is null, a successful bind shows an alert instead of opening
     * the success page.
     */
    private Activity activity;
    /**
     * Last context passed to executePlugin or dealCode. Dialogs are built on it, and alerts appear
     * only when it is an Activity.
     */
    private Context context = null;
    /**
     * Created lazily by showLoading and set back to null by dismissLoading, so each request gets a
     * fresh dialog once the previous one has closed.
     */
    private Dialog loadingDialog = null;

    public AddHousePlugin(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean executePlugin(Context context, String strQrcode) {
        this.context = context;
        // Accepts both the http and https forms. Null, empty or any other input returns false.
        if (!TextUtils.isEmpty(strQrcode)
            && (strQrcode.startsWith("http://smart.aliyun.com/download.htm?sharecode=hctf_") || strQrcode.startsWith("https://smart.aliyun.com/download.htm?sharecode=hctf_"))) {
            return true;
        }
        return false;
    }

    @Override
    public void dealCode(Context context, String strQrcode) {
        this.context = context;
        if (!TextUtils.isEmpty(strQrcode)) {
            // The share code is read from the sharecode query parameter. If it is missing or
            // empty, nothing happens: no dialog and no request.
            Uri uri = Uri.parse(strQrcode);
            if (null != uri) {
                String qrcode = uri.getQueryParameter("sharecode");

                if (!TextUtils.isEmpty(qrcode)) {
                    ALog.i("AddHousePlugin", "qrcode==" + qrcode);
                    // Shown before the request is sent and closed only by one of the listener
                    // callbacks.
                    showLoading();
                    MTopBusiness business = new MTopBusiness();
                    MtopAlinkHomeHouseBindRequest request = new MtopAlinkHomeHouseBindRequest();
                    request.setQrStr(qrcode);
                    MTopBusiness.IListener listener = new MTopBusiness.IListener() {
                        @Override
                        public void onSuccess(IMTopRequest imTopRequest, MTopResponse mTopResponse) {
                            dismissLoading();
                            // A null response or null data gets the generic invalid-code message.
                            // Otherwise the server description, when present, replaces the default
                            // text for every later alert in this branch.
                            if (null != mTopResponse && mTopResponse.data != null) {
                                String desc = "二维码无效,请检查是否为阿里智能二维码";
                                if (TextUtils.isEmpty(mTopResponse.data.description)) {
                                    desc = "二维码无效,请检查是否为阿里智能二维码";
                                } else {
                                    desc = mTopResponse.data.description;
                                }
                                // When isSuccess is false, only the message is shown and the
                                // payload is not read.
                                if (!mTopResponse.isSuccess()) {
                                    showAlert(desc);
                                } else {
                                    try {
                                        // The payload must be a fastjson JSONObject. Any other
                                        // type throws ClassCastException, and the catch below
                                        // turns it into the same alert as a rejected code.
                                        JSONObject data = (JSONObject) mTopResponse.data.data;
                                        String groupId = null;
                                        if (data != null && data.containsKey("groupId")) {
                                            groupId = data.getString("groupId");
                                        }

                                        // Defaults to empty, so the fallback alert shows empty
                                        // quotes when the server omits locationName.
                                        String locationName = "";
                                        if (data != null && data.containsKey("locationName")) {
                                            locationName = data.getString("locationName");
                                        }

                                        // Only a non-empty groupId counts as joined. For example,
                                        // data {"locationName":"Home"} with no groupId still shows
                                        // desc.
                                        if (!TextUtils.isEmpty(groupId)) {
                                            if (activity != null) {
                                                Bundle bundle = new Bundle();

                                                bundle.putString("groupId", groupId);
                                                // The location name travels in the bundle under the
                                                // key groupIdName, not locationName.
                                                bundle.putString("groupIdName", locationName);

                                                ARouter.putExtras(bundle).navigate(activity, "alink://local/home4/addhome_success");
                                            } else {
                                                showAlert("您已加入\"" + locationName + "\"的家庭组");
                                            }
                                        } else {
                                            showAlert(desc);
                                        }

                                    } catch (Exception e) {
                                        showAlert(desc);
                                        ALog.d("AddHousePlugin", "loadScanConfig succ, parse error, e=" + e.toString());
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
                                // Code "3206" gets its own message asking the user to refresh the
                                // code and scan again. Every other failure shows the server
                                // description or the default text.
                                if ("3206".equals(mTopResponse.data.code)) {
                                    showAlert("此二维码已失效，请刷新二维码后再扫一次");
                                } else {
                                    String desc;
                                    if (TextUtils.isEmpty(mTopResponse.data.description)) {
                                        desc = "二维码无效,请检查是否为阿里智能二维码";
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
     * Reuses the dialog if one is still set. With a null context nothing is shown, but the request
     * still goes out.
     */
    private void showLoading() {
        if (null != context) {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(context, ResourceIds.Style.alink_arouter_loading_dialog);
                ALoadView view = new ALoadView(context);
                view.showLoading(0, 0);
                loadingDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Outside touches cannot cancel it, so it stays until a callback dismisses it.
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog is set. Clearing the field makes the next showLoading build a
     * new dialog.
     */
    private void dismissLoading() {
        //在UI线程上调用
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Alerts need an Activity context; with null or any non-Activity context the message is
     * dropped without notice. Each call builds a new dialog whose single positive button only
     * dismisses it.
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
            // Outside touches are ignored, so the alert closes only through its button.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
