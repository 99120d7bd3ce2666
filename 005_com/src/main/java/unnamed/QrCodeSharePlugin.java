/*
 * Scan plugin for house-share QR codes. executePlugin claims only codes that begin with either
 * share download URL carrying a ucsh_ share code. dealCode takes the sharecode query parameter,
 * shows a loading dialog and sends it as qrkey in an MTop request. On either reply it dismisses
 * the loader and shows one message dialog, either the joined-group message with the location name
 * or an error description. The context field is shared between the call and the callbacks, so the
 * latest dealCode context is the one the dialogs use.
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

/**
 * 接受分享场景信息的二维码插件
 */

public class QrCodeSharePlugin implements IScanPlugin {

    private Context context = null;
    private Dialog dialog = null;


    @Override
    public boolean executePlugin(Context context, String code) {
        // The context is stored even when the code is rejected.
        this.context = context;
        // Matching is case-sensitive and covers http and https only; the prefix includes
        // sharecode=ucsh_, so other share codes are left to other plugins.
        if(!TextUtils.isEmpty(code) && (code.startsWith("http://share.vendor.example/download.htm?sharecode=ucsh_") || code.startsWith("https://share.vendor.example/download.htm?sharecode=ucsh_"))){
            return true;
        }
        return false;
    }

    @Override
    public void dealCode(Context context, String code) {
        if(!TextUtils.isEmpty(code)){
            Uri uri =  Uri.parse(code);
            if(uri != null){
                // dealCode does not check the prefix again; any URI with a non-empty sharecode
                // starts a request, and an empty one does nothing, not even the loader.
                String qrcode = uri.getQueryParameter("sharecode");
                if(!TextUtils.isEmpty(qrcode)){
                    ALog.i("ShareHousePlugin", "qrcode==" + qrcode);
                    this.context = context;
                    showLoadingDialog();
                    MTopBusiness business =  new MTopBusiness();
                    MtopAlinkUcHomeQrcodeScanRequest request = new MtopAlinkUcHomeQrcodeScanRequest();
                    request.setQrkey(qrcode);
                    business.setListener(new MTopBusiness.IListener() {

                        @Override
                        public void onSuccess(IMTopRequest req, MTopResponse rsp) {
                            ALog.d("ShareHousePlugin", "dealCode(),onSuccess, rsp = " + (rsp != null && rsp.data != null ? rsp.data.toString() : "null"));
                            dismissLoadingDialog();
                            if(rsp != null && rsp.data != null){
                                // The default invalid-code text is used unless the server sends a
                                // non-empty description.
                                String desc = "二维码无效,请检查是否为云居转让二维码";
                                if(!TextUtils.isEmpty(rsp.data.description)){
                                    desc = rsp.data.description;
                                }

                                if (!rsp.isSuccess()) {
                                    showMessageDialog(desc);
                                } else {
                                    try {
                                        // A payload that is not a fastjson JSONObject throws
                                        // ClassCastException, which the catch turns into the
                                        // description message.
                                        JSONObject jsonObject = (JSONObject) rsp.data.data;
                                        String groupId = null;
                                        if((jsonObject != null && jsonObject.containsKey("groupId"))){
                                            groupId = jsonObject.getString("groupId");
                                        }

                                        // locationName defaults to an empty string, so a reply
                                        // that has a groupId but no locationName still shows the
                                        // joined message, with empty quotes.
                                        String locationName = "";
                                        if((jsonObject != null && jsonObject.containsKey("locationName"))){
                                            locationName = jsonObject.getString("locationName");
                                        }

                                        // A successful reply counts as joined only when it carries
                                        // a non-empty groupId; otherwise the description is shown.
                                        if(!TextUtils.isEmpty(groupId)){
                                            showMessageDialog("您已加入\"" + locationName+ "\"的家庭组");
                                        }else{
                                            showMessageDialog(desc);
                                        }


                                    } catch (Exception e) {
                                        showMessageDialog(desc);
                                        ALog.d("ShareHousePlugin", "loadScanConfig succ, parse error, e=" + e.toString());
                                    }
                                }
                            }
                            else{
                                showMessageDialog("二维码无效,请检查是否为云居二维码");
                            }
                        }

                        @Override
                        public void onFailed(IMTopRequest req, MTopResponse rsp) {
                            dismissLoadingDialog();
                            if(rsp != null && rsp.data != null) {
                                // Code "3206" gets its own expired-code message; a null code
                                // falls through to the description message.
                                if("3206".equals(rsp.data.code)){
                                    showMessageDialog( "此二维码已失效，请刷新二维码后再扫一次" );
                                }
                                else {
                                    String desc = "二维码无效,请检查是否为云居转让二维码";
                                    if(!TextUtils.isEmpty(rsp.data.description)){
                                        desc = rsp.data.description;
                                    }
                                    showMessageDialog(desc);
                                }
                            }
                            else{
                                showMessageDialog("二维码无效,请检查是否为云居二维码");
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
        }
    }

    private void showLoadingDialog(){
        if(context != null) {
            // The loading dialog is created lazily and reused while it is showing. Dismissal
            // clears it, so the next load builds a new one on the current context.
            if (dialog == null) {
                dialog = new Dialog(context, AppResources.Style.alink_arouter_loading_dialog);
                ALoadView loadView = new ALoadView(context);
                loadView.showLoading(0, 0);
                dialog.setContentView(loadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                dialog.setCanceledOnTouchOutside(false);
            }
            dialog.show();
        }
    }

    private void dismissLoadingDialog(){
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    private void showMessageDialog( String message ){
        // With a non-Activity context, such as the application context, no message is shown.
        if( context != null && context instanceof Activity){
            CustomDialog messageDialog = new CustomDialog(context);
            messageDialog.setTitle("提示");
            messageDialog.setMessage(message);
            messageDialog.setButton(DialogInterface.BUTTON_POSITIVE,"我知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if( dialog != null ){
                        dialog.dismiss();
                    }
                }
            });
            messageDialog.setCanceledOnTouchOutside(false);
            messageDialog.show();
        }
    }
}
