/*
 * Handles taps on the device detail page, choosing the action by view id. Most branches build a
 * URL from the activity's fields and open it with ARouter. Several set refresh flags on the
 * activity before navigating away. Sharing requires admin rights and unbinding requires ownership;
 * unbinding also asks for confirmation before calling deviceService with the activity's callback.
 * After destory, onClick must not run, because every matched branch reads the activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.page.devicedetail.DeviceDetailActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

public class DeviceDetailClickListener implements View.OnClickListener {

    private DeviceDetailActivity activity;
    /**
     * Indexed by activity.h5EnvLevel, which must be 0, 1 or 2 or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] shareUrls = {"https://cdn.vendor.example/aic/h5/release/QRcodeSharePage/app.html",
            "https://cdn.vendor.example/aic/h5/test/QRcodeSharePage/app.html",
            "https://cdn.vendor.example/aic/h5/alpha/QRcodeSharePage/app.html"};
    String feedbackUrl = "alink://portal.vendor.example/feedback.usageFeedback";
    /**
     * String.format fills the four %s in order with h5Env, model, uuid and groupId, without
     * URL-encoding. For example, "x", "M1", "u1" and "g1" give
     * .../x/accountList/changeName/app.html?model=M1&uuid=u1&groupId=g1.
     */
    String changeNameUrlTemplate = "https://cdn.vendor.example/aic/h5/%s/accountList/changeName/app.html?model=%s&uuid=%s&groupId=%s";

    /**
     * Read once when the listener is constructed, not on each click.
     */
    private String h5Env = AConfigure.getH5Env();

    public DeviceDetailClickListener(DeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == ResourceIds.ViewIds.device_detail_house) {
            /**
             * 切换归属
             */
            TBS.Adv.ctrlClicked(CT.Button, "click-switchBelong");
            activity.needHomeRefresh = true;
            URL url = new URL("alink://local/guide/device");
            // Without homeInfo, only from, uuid, channel and isSubDevice are added to the URL.
            if (activity.homeInfo != null) {
                url.addParameter("houseName", activity.homeInfo.houseName);
                url.addParameter("groupId", activity.groupId);
                url.addParameter("roomId", activity.homeInfo.roomId);
                url.addParameter("state", activity.homeInfo.state);
            }
            url.addParameter("from", "detail");
            url.addParameter("uuid", activity.deviceUuid);

            // A null or empty channel is still sent as an empty parameter, so the key is always
            // present.
            if (!TextUtils.isEmpty(activity.channel)) {
                url.addParameter("channel", activity.channel);
            } else {
                url.addParameter("channel", "");
            }
            // Concatenation turns the boolean into "true" or "false".
            url.addParameter("isSubDevice", "" + activity.isSubDevice);
            ARouter.navigate(activity, url.toString());

        } else if (viewId == ResourceIds.ViewIds.device_detail_phone) {
            /**
             * 拨打电话
             */
            Intent dal = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + activity.customerPhone));
            dal.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(dal);

        } else if (viewId == ResourceIds.ViewIds.device_detail_qrcode) {
            /**
             * 设备分享
             */
            boolean isAdmin = activity.isOwner ? true : (TextUtils.isEmpty(activity.groupId) &&
                    activity.managerFlag == 0) ? true : false;

            // An admin is the owner, or a user with no groupId and managerFlag 0. For example,
            // with isOwner false, groupId "" and managerFlag 0 sharing is allowed, but with
            // groupId "g1" it is refused.
            if (isAdmin) {
                TBS.Adv.ctrlClicked(CT.Button, "click-deviceShare");
                String url = shareUrls[activity.h5EnvLevel] + "?uuid=" + activity.deviceUuid;
                ALog.i("GuideDeviceGeneralPageActivity", "url:" + url);
                ARouter.navigate(activity, new URL(url).toString());
                activity.needRefreshInfo = true;
            } else {
                new ToastHelper().toast(activity, "只有管理员才能分享设备！");
            }

        } else if (viewId == ResourceIds.ViewIds.device_detail_user) {
            /**
             * 设备用户管理
             */
            TBS.Adv.ctrlClicked(CT.Button, "click-deviceAccount");
            String deviceAccountUrl = "alink://portal.vendor.example/rn-device-account?uuid=" + activity.deviceUuid;
            ARouter.navigate(activity, deviceAccountUrl);
            activity.needRefreshInfo = true;

        } else if (viewId == ResourceIds.ViewIds.device_detail_remarks) {
            /**
             * 修改设备昵称
             */
            TBS.Adv.ctrlClicked(CT.Button, "click-deviceName");
            String url = String.format(changeNameUrlTemplate, h5Env, activity.deviceModel, activity.deviceUuid, activity.groupId);
            ALog.i("GuideDeviceGeneralPageActivity", "remark url:" + url);
            ARouter.navigate(activity, new URL(url).toString());
            activity.needRefreshInfo = true;

        } else if (viewId == ResourceIds.ViewIds.device_detail_feedback) {
            /**
             * 反馈中心
             */
            TBS.Adv.ctrlClicked(CT.Button, "click-feedback");
            URL url = new URL(feedbackUrl);
            url.addParameter("from", "GENERAL_APP_PANEL");
            url.addParameter("type", "DEVICE_FAULT");
            url.addParameter("uuid", activity.deviceUuid);
            url.addParameter("model", activity.deviceModel);
            ALog.i("GuideDeviceGeneralPageActivity", "feed back url:" + url.toString());
            ARouter.navigate(activity, url.toString());

        } else if (viewId == ResourceIds.ViewIds.button_device_detail_gocontrolpage) {
            /**
             * 打开设备面板
             */
            TBS.Adv.ctrlClicked(CT.Button, "click-devicePanel");
            // Only the value "newView" triggers the layout query; any other value, including
            // empty, just finishes the activity.
            if (!TextUtils.isEmpty(activity.openDevicePanel) && "newView".equals(activity.openDevicePanel)) {
                // The loading dialog is shown before the query; its callback goes to
                // activity.deviceCallback.
                activity.showLoadingDialog();
                activity.deviceService.getLayoutIdByUuid(activity.deviceUuid, activity.deviceCallback, true);
            } else {
                activity.finish();
            }

        } else if (viewId == ResourceIds.ViewIds.button_device_detail_unbind) {
            //解绑设备
            if (!activity.isOwner) {
                new ToastHelper().toast(activity, "只有管理员可以解绑设备!");
            } else {
                // With an empty uuid the tap does nothing at all, not even a toast.
                if (!TextUtils.isEmpty(activity.deviceUuid)) {
                    // A fresh dialog is built on every tap and kept in confirmDialog.
                    confirmDialog = new ButtonDialog(activity);
                    confirmDialog.setTitle("确认解除绑定？");
                    confirmDialog.setButton(Dialog.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
                    confirmDialog.setButton(Dialog.BUTTON_POSITIVE, "解绑", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.showLoadingDialog();
                            // The unbind request is sent only from the positive button, after the
                            // loading dialog is shown.
                            activity.deviceService.unBindDeviceByUuid(activity.groupId, activity.deviceUuid, activity.deviceCallback);
                        }
                    });
                    confirmDialog.setCanceledOnTouchOutside(true);
                    confirmDialog.show();
                }
            }
        } else if (viewId == ResourceIds.ViewIds.device_detail_update) {
            // needFirmwareRefresh is set before the OTA page is opened.
            TBS.Adv.ctrlClicked(CT.Button, " click-deviceUpgrade");
            activity.needFirmwareRefresh = true;
            URL url = new URL("https://ota.vendor.example/market/yunos/alink_nav_ota.php");
            url.addParameter("uuid", activity.deviceUuid);
            ARouter.navigate(activity, url.toString());
        }
    }

    /**
     * Drops the activity reference. Every onClick branch dereferences activity, so clicks must not
     * arrive after this call.
     */
    public void destory() {
        activity = null;
    }
    private ButtonDialog confirmDialog;
}
