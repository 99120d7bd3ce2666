/*
 * Fetches a device's upgrade info through an ALink request and, when a newer version exists, asks
 * the user to upgrade. checkOTA hands the parsed RomDetail to the caller's listener whenever the
 * request returns, always as a non-null object that is empty on failure. showDialog takes such a
 * detail and saves the activity, uuid and channel in fields that the dialog listeners later read
 * to build the upgrade page address or to finish the activity. An optional upgrade gets a
 * two-button dialog; a forced one gets a full-screen dialog whose back press closes the activity.
 */
package com.aliyun.alink.utils.ota;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.auikit.AFullScreenDialog;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.ota.model.RomDetail;
import com.aliyun.alink.business.ota.request.GetDeviceUpgradeInfoRequest;
import com.aliyun.alink.page.pageroutor.ARouter;

import unnamed.ResourceIds;
import unnamed.ButtonDialog;
import unnamed.OtaHelperDialog4;

public class OTAHelper {

    public interface OTAListener {
        void onOTAVersion(RomDetail data);
    }

    private OTAListener otaListener;
    private BusinessListener businessListener;
    private String uuid;
    private String channel;

    private Activity activity;

    /**
     * With a null callback nothing is requested; otherwise the callback replaces any earlier one,
     * so if a second call comes before the first returns, both results reach the newer callback.
     */
    public void checkOTA(String uuid, OTAListener cb) {
        if (null != cb) {
            otaListener = cb;
            businessListener = new BusinessListener();
            new ALinkBusiness(businessListener)
                    .request(new GetDeviceUpgradeInfoRequest().setUUID(uuid));
        }
    }

    public void showDialog(Activity activity, RomDetail obj, String uuid) {
        showDialog(activity, obj, uuid, null);
    }

    public void showDialog(Activity activity, RomDetail obj, String uuid, String channel) {
        // Nothing is shown when there is no newer version or the uuid is empty, and the saved
        // fields change only after those checks pass.
        if (obj != null && obj.hasNewVersion()) {
            if (TextUtils.isEmpty(uuid)) {
                return;
            }
            this.activity = activity;
            this.uuid = uuid;
            this.channel = channel;
            boolean bForceUpdate = obj.forceUpdate();
            if (!bForceUpdate) {
                final ButtonDialog dialog = new ButtonDialog(activity);
                dialog.setTitle(ResourceIds.string.ota_helper_dialog_title);
                dialog.setMessage(ResourceIds.string.ota_helper_dialog_content);
                dialog.setButton(AlertDialog.BUTTON_POSITIVE,
                        activity.getString(ResourceIds.string.ota_helper_dialog_button_position),
                        new UpgradeClickListener());
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                        activity.getString(ResourceIds.string.ota_helper_dialog_button_negative), (UpgradeClickListener) null);
                dialog.show();
            } else {
                OtaHelperDialog4.build(activity,
                        ResourceIds.string.ota_helper_dialog_title_force,
                        ResourceIds.string.ota_helper_dialog_content_force,
                        ResourceIds.string.ota_helper_dialog_button_position,
                        new ForceUpdateClickListener(),
                        new BackPressedListener()).show();
            }
        }
    }

    /**
     * 打开升级网页
     */
    void openOtaPage() {
        // Uses the uuid and channel saved by the last showDialog; channel is added as a second
        // query parameter only when non-empty, e.g. uuid "u1" and channel "c" give
        // "?uuid=u1&channel=c".
        String url = "https://ota.example/market/nav_ota.php?uuid=" + uuid;
        if (!TextUtils.isEmpty(channel)) {
            url = url + "&channel=" + channel;
        }
        ARouter.navigate(activity, url);
    }

    // ---------- 回调函数 ----------
    class UpgradeClickListener implements DialogInterface.OnClickListener {

        private UpgradeClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button acts; any other value of which falls through the switch.
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    openOtaPage();
                    break;
            }
        }
    }

    class ForceUpdateClickListener implements DialogInterface.OnClickListener {

        private ForceUpdateClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Every click on the forced dialog opens the upgrade page, whatever which is.
            openOtaPage();
        }
    }

    class BackPressedListener implements AFullScreenDialog.OnBackPressedListener {

        private BackPressedListener() {
        }

        @Override
        public void onBackPressed(DialogInterface di) {
            // A back press does not just close the dialog; it finishes the activity saved by
            // showDialog, if one was saved.
            if (activity != null) {
                activity.finish();
            }
        }
    }

    class BusinessListener implements ALinkBusiness.IListener {

        private BusinessListener() {
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

        @Override
        public void onSuccess(ALinkRequest aRequest, ALinkResponse aResponse) {
            RomDetail detail;
            try {
                // The result is converted to a JSON string and parsed again to map its untyped
                // data into a RomDetail. If that fails or gives nothing, an empty RomDetail is sent
                // instead.
                detail = JSON.parseObject(JSON.toJSONString(aResponse.getResult().data), RomDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
                detail = new RomDetail();
            }
            if (null == detail) {
                detail = new RomDetail();
            }
            if (null != otaListener) {
                otaListener.onOTAVersion(detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest aRequest, ALinkResponse aResponse) {
            // Failures reach the listener as an empty RomDetail, the same object a success with
            // unparsable data produces, so the listener cannot tell the two apart.
            if (null != otaListener) {
                otaListener.onOTAVersion(new RomDetail());
            }
        }
    }
}
