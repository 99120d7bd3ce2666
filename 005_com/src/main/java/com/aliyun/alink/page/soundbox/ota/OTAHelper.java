/*
 * Checks a device for a firmware upgrade and prompts the user to install it. checkOTA sends a
 * GetDeviceUpgradeInfoRequest and gives the caller a RomDetail through OTAListener. The caller
 * then passes that detail to showDialog. showDialog stores the activity, uuid and channel in
 * fields and shows either an optional or a forced upgrade dialog. Both dialogs send their confirm
 * action to openUpgradePage, which reads those stored fields, so it only works after showDialog
 * has accepted a detail.
 */
package com.aliyun.alink.page.soundbox.ota;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.auikit.SoundBoxFullScreenDialog;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.ota.model.RomDetail;
import com.aliyun.alink.business.ota.request.GetDeviceUpgradeInfoRequest;
import com.aliyun.alink.page.pageroutor.ARouter;

import unnamed.ButtonDialog;
import unnamed.OtaHelperDialog3;
import unnamed.ResourceIds;

/**
 * OTA升级一般操作类
 *
 */
public class OTAHelper {
    /**
     * Used by the forced-upgrade dialog. It ignores the which argument, so it opens the upgrade
     * page whichever button fires.
     */
    class DialogConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            OTAHelper.this.openUpgradePage();
        }
    }

    /**
     * Used by the optional dialog; only the positive button opens the upgrade page, and any other
     * button starts nothing.
     */
    class DialogButtonListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case Dialog.BUTTON_POSITIVE: {
                    // - 升级
                    OTAHelper.this.openUpgradePage();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Turns the upgrade-info response into a RomDetail for the caller's OTAListener. Every outcome
     * delivers a non-null RomDetail, so the caller never has to check for null.
     */
    class UpgradeInfoListener implements ALinkBusiness.IListener {
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            RomDetail romDetail = null;

            try {
                // The result data is serialized back to JSON and parsed again to map it into
                // RomDetail. Any failure, including a null result, falls back to an empty
                // RomDetail.
                String data = JSON.toJSONString(response.getResult().data);
                romDetail = JSON.parseObject(data, RomDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
                romDetail = new RomDetail();
            }
            if (null != OTAHelper.this.listener) {
                OTAHelper.this.listener.onOTAVersion(romDetail);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // A failed request is reported the same way as an unparsable one, as an empty
            // RomDetail.
            if (null != OTAHelper.this.listener) {
                OTAHelper.this.listener.onOTAVersion(new RomDetail());
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

    }

    /**
     * Back on the forced dialog finishes the stored activity, so the user cannot dismiss the
     * forced upgrade and keep using that screen.
     */
    class BackPressedListener implements SoundBoxFullScreenDialog.OnBackPressedListener {
        @Override
        public void onBackPressed(DialogInterface dialog) {
            if (null != OTAHelper.this.activity) {
                OTAHelper.this.activity.finish();
            }
        }
    }

    public interface OTAListener {
        /**
         * 返回升级信息
         */
        public void onOTAVersion(RomDetail detail);
    }

    /**
     * Replaced on every checkOTA call that has a non-null listener. Callbacks read the field when
     * they run, so replies to earlier requests report to the latest listener.
     */
    private OTAListener listener;
    private UpgradeInfoListener infoListener;

    /**
     * uuid, channel and activity are written only by showDialog and read by openUpgradePage.
     */
    private String uuid;
    private String channel;
    private Activity activity = null;

    public OTAHelper() {
    }

    /**
     * 获取升级信息
     *
     * @param uuid 云云通信 上的uuid
     */
    public void checkOTA(String uuid, OTAListener listener) {
        // A null listener skips the request entirely, since there would be nobody to deliver the
        // result to; the uuid argument is sent but not stored.
        if (null != listener) {
            this.listener = listener;

            infoListener = new UpgradeInfoListener();
            ALinkBusiness aLinkBusiness = new ALinkBusiness(infoListener);
            aLinkBusiness.request(new GetDeviceUpgradeInfoRequest().setUUID(uuid));
        }
    }

    /**
     * 检测是否跳转并跳转
     */
    public void showDialog(Activity activity, RomDetail detail, String uuid) {
        // Same as the four-argument form with no channel, so the upgrade address gets no channel
        // parameter.
        showDialog(activity, detail, uuid, null);
    }

    public void showDialog(Activity activity, RomDetail detail, String uuid, String channel) {
        // Does nothing unless the detail exists, reports a new version and comes with a non-empty
        // uuid. The fields are overwritten only once all three checks pass.
        if (null != detail) {
            if (detail.hasNewVersion()) {
                if (!TextUtils.isEmpty(uuid)) {
                    this.activity = activity;
                    this.uuid = uuid;
                    this.channel = channel;
                    if (!detail.forceUpdate()) {
                        ButtonDialog dialog = new ButtonDialog(activity);
                        dialog.setTitle(ResourceIds.StringIds.ota_helper_dialog_title);
                        dialog.setMessage(ResourceIds.StringIds.ota_helper_dialog_content);
                        dialog.setButton(Dialog.BUTTON_POSITIVE,
                                activity.getString(ResourceIds.StringIds.ota_helper_dialog_button_position),
                                new DialogButtonListener());
                        // The negative button gets no listener, so it starts nothing.
                        dialog.setButton(Dialog.BUTTON_NEGATIVE,
                                activity.getString(ResourceIds.StringIds.ota_helper_dialog_button_negative),
                                (DialogInterface.OnClickListener) null);
                        dialog.show();
                    } else {
                        //强制升级弹出专门的升级弹窗
                        SoundBoxFullScreenDialog dialog = OtaHelperDialog3.build(activity,
                                ResourceIds.StringIds.ota_helper_dialog_title_force,
                                ResourceIds.StringIds.ota_helper_dialog_content_force,
                                ResourceIds.StringIds.ota_helper_dialog_button_position,
                                new DialogConfirmListener(),
                                new BackPressedListener());
                        dialog.show();
                    }
                }
            }
        }
    }

    /**
     * 跳转到升级页
     */
    void openUpgradePage() {
        // Builds the upgrade page address from the stored uuid and, when non-empty, the channel.
        // For example, uuid abc with channel store ends the query with uuid=abc&channel=store,
        // while a null channel leaves only uuid=abc.
        String url = "https://ota.example/market/nav_ota.php?uuid=" + uuid;
        if (!TextUtils.isEmpty(channel)) {
            url += "&channel=" + channel;
        }
        // Navigation starts from the activity stored by showDialog.
        ARouter.navigate(activity, url);
    }
}
