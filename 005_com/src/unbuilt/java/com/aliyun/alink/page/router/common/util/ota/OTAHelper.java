/*
 * Checks a device for a firmware update and prompts the user to install it. checkOTA sends an
 * upgrade-info request and answers the OTAListener with a RomDetail, which is empty when the
 * request fails or the result cannot be parsed. The caller passes that detail to showDialog, which
 * stores the activity, uuid and channel that the dialog listeners later read in openOtaPage to
 * navigate to the update page. An optional update shows a two-button dialog; a forced update shows
 * a dialog whose back press finishes the activity.
 */
package com.aliyun.alink.page.router.common.util.ota;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.ota.model.RomDetail;
import com.aliyun.alink.business.ota.request.GetDeviceUpgradeInfoRequest;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.router.common.view.AFullScreenDialog;

import unnamed.ButtonDialog;
import unnamed.OtaHelperDialog2;
import unnamed.ResourceIds.StringIds;

public class OTAHelper {

    /**
     * These three fields are set by showDialog and read by the inner listeners, so showDialog must
     * run before any of those listeners fires.
     */
    private Activity activity;
    private String uuid;
    private String channel;

    private OTAListener listener;
    private BusinessListener businessListener;

    public void checkOTA(String uuid, OTAListener listener) {
        // With no listener there is nobody to deliver the result to, so no request is sent.
        if (listener == null) {
            return;
        }
        this.listener = listener;
        this.businessListener = new BusinessListener();

        ALinkBusiness business = new ALinkBusiness(businessListener);
        business.request(new GetDeviceUpgradeInfoRequest().setUUID(uuid));
    }

    public void showDialog(Activity activity, RomDetail detail, String uuid) {
        showDialog(activity, detail, uuid, null);
    }

    public void showDialog(Activity activity, RomDetail detail, String uuid, String channel) {
        // Nothing is shown when there is no detail, no newer version, or no uuid to build the
        // update address from.
        if (detail == null || !detail.hasNewVersion() || TextUtils.isEmpty(uuid)) {
            return;
        }

        this.activity = activity;
        this.uuid = uuid;
        this.channel = channel;
        if (!detail.forceUpdate()) {
            ButtonDialog dialog = new ButtonDialog(activity);
            dialog.setTitle(StringIds.ota_helper_dialog_title);
            dialog.setMessage(StringIds.ota_helper_dialog_content);
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(StringIds.ota_helper_dialog_button_position), new UpdateClickListener());
            // The negative button gets no listener, so choosing it never opens the update page.
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(StringIds.ota_helper_dialog_button_negative), (UpdateClickListener) null);
            dialog.show();
        } else {
            OtaHelperDialog2.build(activity,
                    StringIds.ota_helper_dialog_title_force, StringIds.ota_helper_dialog_content_force,
                    StringIds.ota_helper_dialog_button_position, new ForceUpdateClickListener(), new BackPressedListener()).show();
        }
    }

    void openOtaPage() {
        String url = "https://ota.vendor.example/market/os/nav_ota.php?uuid=" + uuid;
        // The channel is appended only when it is non-empty, so the three-argument showDialog
        // produces an address that carries only the uuid.
        if (!TextUtils.isEmpty(channel)) {
            url += "&channel=" + channel;
        }
        ARouter.navigate(activity, url);
    }

    class BackPressedListener implements AFullScreenDialog.OnBackPressedListener {

        @Override
        public void onBackPressed(DialogInterface dialog) {
            // Backing out of a forced update finishes the hosting activity.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    class ForceUpdateClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            openOtaPage();
        }
    }

    class UpdateClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button opens the update page; any other button value does nothing
            // here.
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    openOtaPage();
                    break;
            }
        }
    }

    class BusinessListener implements ALinkBusiness.IListener {

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            try {
                // The untyped result data is serialized back to JSON and then parsed into
                // RomDetail to turn it into the typed model.
                String json = JSON.toJSONString(response.getResult().data);
                RomDetail detail = JSON.parseObject(json, RomDetail.class);
                if (listener != null) {
                    listener.onOTAVersion(detail);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onOTAVersion(new RomDetail());
                }
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            if (listener != null) {
                listener.onOTAVersion(new RomDetail());
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    public interface OTAListener {
        void onOTAVersion(RomDetail detail);
    }
}
