/*
 * Checks whether a device has a firmware upgrade and offers it to the user. checkOTA sends an
 * upgrade-info request for a uuid, and the inner business listener turns the reply into a
 * RomDetail for the caller's OTAListener. The listener gets an empty RomDetail when the request
 * fails or the reply can't be parsed, so the callback never receives null. showDialog then stores
 * the activity, uuid and channel and shows either a forced or an optional upgrade dialog. The
 * buttons of both dialogs call navigateToOta, which reads those stored fields, so showDialog must
 * run before any button can navigate.
 */
package com.aliyun.alink.page.router.common.util.ota;

import android.app.Activity;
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
import unnamed.R;
import unnamed.RouterDialog;

public class OTAHelper {
    /**
     * Set by showDialog and read later by the dialog listeners when a button is pressed or back is
     * pressed.
     */
    private Activity activity;
    private BusinessListener businessListener;
    private String channel;
    private OTAListener otaListener;
    private String uuid;

    class BusinessListener implements ALinkBusiness.IListener {
        private BusinessListener() {
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            RomDetail detail;
            try {
                // Serialises the result data back to JSON and parses it as RomDetail; any
                // exception while parsing falls back to an empty RomDetail.
                detail = JSON.parseObject(JSON.toJSONString(response.getResult().data), RomDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
                detail = new RomDetail();
            }
            // A null parse result is also replaced, so onOTAVersion always receives a non-null
            // object.
            if (detail == null) {
                detail = new RomDetail();
            }
            if (OTAHelper.this.otaListener != null) {
                OTAHelper.this.otaListener.onOTAVersion(detail);
            }
        }

        /**
         * Failure is reported the same way as an unreadable reply, with an empty RomDetail and no
         * error details.
         */
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            if (OTAHelper.this.otaListener != null) {
                OTAHelper.this.otaListener.onOTAVersion(new RomDetail());
            }
        }

        public boolean needUISafety() {
            return true;
        }
    }

    class PositiveClickListener implements DialogInterface.OnClickListener {
        private PositiveClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // -1 is DialogInterface.BUTTON_POSITIVE, so only the upgrade button starts navigation;
            // every other button does nothing here.
            switch (which) {
                case -1:
                    OTAHelper.this.navigateToOta();
                    return;
                default:
                    return;
            }
        }
    }

    class BackPressedListener implements AFullScreenDialog.OnBackPressedListener {
        private BackPressedListener() {
        }

        @Override
        public void onBackPressed(DialogInterface dialog) {
            // Backing out of the forced-update dialog finishes the activity stored by showDialog
            // rather than only closing the dialog.
            if (OTAHelper.this.activity != null) {
                OTAHelper.this.activity.finish();
            }
        }
    }

    class NavigateClickListener implements DialogInterface.OnClickListener {
        private NavigateClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Navigates whichever button was pressed, since the forced dialog has no other action.
            OTAHelper.this.navigateToOta();
        }
    }

    public interface OTAListener {
        void onOTAVersion(RomDetail romDetail);
    }

    /**
     * A null listener means nothing is requested. Each call replaces the stored listener, and the
     * callback reads that field when the reply arrives, so only the most recent listener receives
     * replies.
     */
    public void checkOTA(String uuid, OTAListener otaListener) {
        if (otaListener != null) {
            this.otaListener = otaListener;
            this.businessListener = new BusinessListener();
            new ALinkBusiness(this.businessListener).request(new GetDeviceUpgradeInfoRequest().setUUID(uuid));
        }
    }

    public void showDialog(Activity activity, RomDetail romDetail, String uuid) {
        showDialog(activity, romDetail, uuid, null);
    }

    public void showDialog(Activity activity, RomDetail romDetail, String uuid, String channel) {
        // Does nothing when romDetail is null, has no new version, or uuid is null or empty; in
        // that case the stored fields keep their earlier values.
        if (romDetail != null && romDetail.hasNewVersion() && !TextUtils.isEmpty(uuid)) {
            this.activity = activity;
            this.uuid = uuid;
            this.channel = channel;
            // A forced update gets a RouterDialog with only the upgrade label, the navigate
            // listener and the back-press listener that finishes the activity.
            if (romDetail.forceUpdate()) {
                RouterDialog.build(activity, R.string.otaForceTitle, R.string.otaForceMessage, R.string.otaUpgrade, new NavigateClickListener(), new BackPressedListener()).show();
                return;
            }
            ButtonDialog dialog = new ButtonDialog(activity);
            dialog.setTitle(R.string.otaTitle);
            dialog.setMessage(R.string.otaMessage);
            // -1 and -2 are the positive and negative button slots; the cancel button is given no
            // listener.
            dialog.setButton(-1, activity.getString(R.string.otaUpgrade), new PositiveClickListener());
            dialog.setButton(-2, activity.getString(R.string.otaCancel), (DialogInterface.OnClickListener) null);
            dialog.show();
        }
    }

    void navigateToOta() {
        // Example: with uuid "A1" and channel "c" the query ends in ?uuid=A1&channel=c; a null or
        // empty channel leaves the channel parameter out.
        String url = "https://act.portal.example/market/device/nav_ota.php?uuid=" + this.uuid;
        if (!TextUtils.isEmpty(this.channel)) {
            url = url + "&channel=" + this.channel;
        }
        ARouter.navigate(this.activity, url);
    }
}
