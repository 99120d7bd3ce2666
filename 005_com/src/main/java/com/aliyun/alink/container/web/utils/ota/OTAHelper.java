/*
 * Asks the server for a device's firmware upgrade info and, given the resulting RomDetail, prompts
 * the user to open an upgrade page. checkOTA sends the request; BusinessListener turns any outcome
 * into a non-null RomDetail for the caller's OTAListener. showDialog then stores the activity,
 * uuid and channel in fields, since the click listeners call openOtaPage later and read them
 * there. An optional update gets a two-button dialog; a forced one gets a dialog whose back
 * handler finishes the activity. Only the latest showDialog call's values are kept.
 */
package com.aliyun.alink.container.web.utils.ota;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.ota.model.RomDetail;
import com.aliyun.alink.business.ota.request.GetDeviceUpgradeInfoRequest;
import com.aliyun.alink.container.web.utils.AFullScreenDialog;
import com.aliyun.alink.page.pageroutor.ARouter;

import unnamed.ButtonDialog;
import unnamed.OtaHelperDialog;
import unnamed.ResourceIds;

public class OTAHelper {
    private OTAListener otaListener;
    private BusinessListener businessListener;
    private Activity activity;
    private String uuid;
    private String channel;

    /**
     * A null listener skips the request entirely, because nobody could receive the result.
     */
    public void checkOTA(String uuid, OTAListener otaListener) {
        // The uuid goes only into the request; the uuid field is set by showDialog.
        if (otaListener != null) {
            this.otaListener = otaListener;
            this.businessListener = new BusinessListener();
            new ALinkBusiness(businessListener).request(new GetDeviceUpgradeInfoRequest()
                    .setUUID(uuid));
        }
    }

    public void showDialog(Activity activity, RomDetail model, String uuid) {
        showDialog(activity, model, uuid, null);
    }

    /**
     * @param channel  发到那个渠道  当app 单引导入口此入口
     */
    public void showDialog(Activity activity, RomDetail model, String uuid, String channel) {
        // Nothing is shown without a model that reports a new version and a non-empty uuid; the
        // fields are then left unchanged.
        if (model != null && model.hasNewVersion() && !TextUtils.isEmpty(uuid)) {
            this.activity = activity;
            this.uuid = uuid;
            this.channel = channel;
            /**
             * 如果非强制
             */
            if (!model.forceUpdate()) {
                ButtonDialog dialog = new ButtonDialog(activity);
                dialog.setTitle(ResourceIds.StringIds.ota_helper_dialog_title);
                dialog.setMessage(ResourceIds.StringIds.ota_helper_dialog_content);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(ResourceIds.StringIds.ota_helper_dialog_button_position), new UpdateClickListener());
                // The null listener is cast to pick the setButton overload; pressing this button
                // just closes the dialog.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(ResourceIds.StringIds.ota_helper_dialog_button_negative), (UpdateClickListener) null);
                dialog.show();
            } else {
                // The forced path takes no cancel button, and back finishes the activity instead
                // of dismissing.
                OtaHelperDialog.build(activity, ResourceIds.StringIds.ota_helper_dialog_title_force, ResourceIds.StringIds.ota_helper_dialog_content_force, ResourceIds.StringIds.ota_helper_dialog_button_position, new ForceUpdateClickListener(), new BackPressedFinishListener()).show();
            }
        }
    }

    /**
     * 打开升级页面
     */
    void openOtaPage() {
        // The uuid and channel are appended as they are, without encoding; uuid abc and channel
        // app give the query uuid=abc&channel=app.
        String ota = "https://act.vendor.example/market/nav_ota.php?uuid=" + uuid;
        // An empty or null channel adds no channel parameter.
        if (!TextUtils.isEmpty(channel)) {
            ota += ("&channel=" + channel);
        }
        ARouter.navigate(activity, ota);
    }

    /**
     * OTA 检测回调
     */
    public interface OTAListener {
        /**
         * 检测到最新的版本信息
         */
        void onOTAVersion(RomDetail model);
    }

    class BusinessListener implements ALinkBusiness.IListener {

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            RomDetail detail;
            try {
                // Round-trips the result data through a JSON string to map it onto RomDetail,
                // whatever type the response holds.
                String json = JSON.toJSONString(response.getResult().data);
                detail = JSON.parseObject(json, RomDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
                detail = new RomDetail();
            }
            // Covers a null parse result, so the listener never receives null.
            if (detail == null) {
                detail = new RomDetail();
            }
            if (otaListener != null) {
                otaListener.onOTAVersion(detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            if (otaListener != null) {
                // Failures report an empty RomDetail rather than an error, so callers tell the two
                // apart only by its content.
                otaListener.onOTAVersion(new RomDetail());
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class ForceUpdateClickListener implements DialogInterface.OnClickListener {


        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Every click opens the page; the forced dialog is not dismissed here.
            openOtaPage();
        }
    }

    class UpdateClickListener implements DialogInterface.OnClickListener {


        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button opens the upgrade page; any other button does nothing here.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    openOtaPage();
                    break;
            }
        }
    }

    class BackPressedFinishListener implements AFullScreenDialog.OnBackPressedListener {
        @Override
        public void onBackPressed(DialogInterface dialog) {
            /**
             * 强制升级 返回键 直接返回
             */
            if (activity != null) {
                // Closing the activity is the only way out of a forced update besides updating.
                activity.finish();
            }
        }
    }



}
