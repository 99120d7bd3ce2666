/*
 * Asks the server for app update info or a notice message and shows the result in dialogs.
 * checkAppUpdate and checkNotifyMessage store the caller's listener in one shared field and send a
 * request whose callback parses the result data as JSON into an AppUpdateInfo. The update check
 * reports a null AppUpdateInfo on failure, and the notice check reports false with null.
 * showDialog and showNotifyDialog each check the info fields they need before building a dialog.
 * They store the activity, which a back press on the update dialog finishes, and the update button
 * opens its URL in a view intent.
 */
package com.aliyun.alink.page.ipc.appupdate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.AFullScreenDialog;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;

import unnamed.ConfirmDialog;
import unnamed.VersionUpdateDialog;
import unnamed.UpdateDialogClickListener;
import unnamed.AppUpdateInfo;
import unnamed.IpcCameraRequests;

public class UpdateHelper {
    private AppUpdateCallback appUpdateCallback;
    /**
     * Both checks write this one field, so a later check replaces the listener that an earlier
     * pending response will call.
     */
    private UpdateListener listener;
    private Activity activity;
    private String appKey;

    public interface UpdateListener {
        void onAppUpdateVersion(AppUpdateInfo appInfo);

        void onNotifyMessage(boolean isSuccess, AppUpdateInfo appUpdateInfo);
    }

    public void checkAppUpdate(String appKey, final UpdateListener listener) {
        this.appKey = appKey;
        this.listener = listener;
        appUpdateCallback = new AppUpdateCallback();
        IpcCameraRequests.checkUpdate(appKey, appUpdateCallback);
    }

    /**
     * Reports through whatever listener is current when the response arrives.
     */
    class AppUpdateCallback implements ALinkBusiness.IListener {
        @Override
        public boolean needUISafety() {
            return true;
        }

        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            try {
                ALog.i("UpdateInfo", ALinkResponse.getJSONString(aLinkResponse));
                // Only result code "1000" is handled, and any other code ends here without calling
                // the listener at all.
                if ("1000".equals(aLinkResponse.getResult().code)) {
                    ALog.i("UpdateInfo", "data = " + aLinkResponse.getResult().data);
                    JSONObject json = JSON.parseObject(aLinkResponse.getResult().data.toString());
                    String updateVersion = json.getString("updateVersion");
                    String title = json.getString("title");
                    String detail = json.getString("detail");
                    String buttonText = json.getString("buttonText");
                    String buttonUrl = json.getString("buttonUrl");
                    ALog.i("UpdateInfo", "Update info version: " + updateVersion + " title:" + title + " detail:" + detail
                           + " buttonText:" + buttonText + " buttonUrl:" + buttonUrl);
                    // All five fields must be non-empty; if any is missing, the listener is not
                    // called, even with null.
                    if (!TextUtils.isEmpty(updateVersion) &&
                        !TextUtils.isEmpty(title) &&
                        !TextUtils.isEmpty(detail) &&
                        !TextUtils.isEmpty(buttonText) &&
                        !TextUtils.isEmpty(buttonUrl)) {
                        if (listener != null) {
                            AppUpdateInfo appInfo = new AppUpdateInfo(updateVersion, title, detail, buttonText, buttonUrl);
                            listener.onAppUpdateVersion(appInfo);
                        }
                    }
                }
            } catch (Exception e) {
                ALog.i("UpdateInfo", "UpdateInfo exception!");
                if (listener != null) {
                    listener.onAppUpdateVersion(null);
                }
            }
        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            if (listener != null) {
                listener.onAppUpdateVersion(null);
            }
        }
    }

    public class NotifyMessageCallback implements ALinkBusiness.IListener {
        @Override
        public boolean needUISafety() {
            return false;
        }

        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            try {
                // Success is reported only when the result and its data exist, the code is "1000"
                // and a listener is set; every other path falls through to a false report.
                if (aLinkResponse.getResult() != null && "1000".equals(aLinkResponse.getResult().code)) {
                    if (aLinkResponse.getResult().data != null) {
                        JSONObject json = JSON.parseObject(aLinkResponse.getResult().data.toString());
                        String title = json.getString("title");
                        String content = json.getString("detail");
                        String cancelButtonText = json.getString("cancelButtonText");
                        String okButtonText = json.getString("okButtonText");
                        String okButtonUrl = json.getString("okButtonUrl");
                        boolean useSystemBrowser = json.getBoolean("useSystemBrowser");
                        if (listener != null) {
                            AppUpdateInfo appInfo = new AppUpdateInfo(title, content, okButtonText, okButtonUrl, cancelButtonText, useSystemBrowser);
                            listener.onNotifyMessage(true, appInfo);
                            return;
                        }
                    }
                }
                if (listener != null) {
                    listener.onNotifyMessage(false, null);
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onNotifyMessage(false, null);
                }
            }
        }

        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            if (listener != null) {
                listener.onNotifyMessage(false, null);
            }
        }
    }

    /**
     * Unlike checkAppUpdate, this leaves appKey unchanged and creates a fresh callback for each
     * request.
     */
    public void checkNotifyMessage(String appKey, final UpdateListener listener) {
        this.listener = listener;
        IpcCameraRequests.checkNotifyMessage(appKey, new NotifyMessageCallback());
    }

    class UpdateClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The cast holds because this listener is attached only to the VersionUpdateDialog
            // built in showDialog.
            VersionUpdateDialog dlg = (VersionUpdateDialog) dialog;
            String updateUrl = dlg.getButtonUrl();
            ALog.i("UpdateInfo", "updateUrl: " + updateUrl);

            if (!TextUtils.isEmpty(updateUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AlinkApplication.getInstance().startActivity(intent);
            }
        }
    }

    class BackPressedListener implements AFullScreenDialog.OnBackPressedListener {
        @Override
        public void onBackPressed(DialogInterface dialog) {
            // Backing out of the update dialog closes the whole activity given to showDialog, not
            // just the dialog.
            if (UpdateHelper.this.activity != null) {
                UpdateHelper.this.activity.finish();
            }
        }
    }

    public void showDialog(String appKey, Activity activity, AppUpdateInfo appInfo) {
        // Nothing is shown unless the key, activity and all five display fields are present.
        if (TextUtils.isEmpty(appKey) ||
            activity == null ||
            appInfo == null ||
            TextUtils.isEmpty(appInfo.version) ||
            TextUtils.isEmpty(appInfo.title) ||
            TextUtils.isEmpty(appInfo.content) ||
            TextUtils.isEmpty(appInfo.buttonText) ||
            TextUtils.isEmpty(appInfo.buttonUrl)) {
            return;
        }
        this.activity = activity;
        this.appKey = appKey;
        VersionUpdateDialog dlg = VersionUpdateDialog.build(activity,
            appInfo.version,
            appInfo.title,
            appInfo.content,
            appInfo.buttonText,
            appInfo.buttonUrl,
            new UpdateClickListener(),
            new BackPressedListener()
        );
        dlg.show();
    }

    public void showNotifyDialog(Activity activity, AppUpdateInfo appInfo) {
        // The version and cancel text are not checked here, because the notice dialog does not
        // require them.
        if (activity == null ||
            appInfo == null ||
            TextUtils.isEmpty(appInfo.title) ||
            TextUtils.isEmpty(appInfo.content) ||
            TextUtils.isEmpty(appInfo.buttonText) ||
            TextUtils.isEmpty(appInfo.buttonUrl)) {
            return;
        }

        this.activity = activity;

        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setTitle(appInfo.title);
        confirmDialog.setMessage(appInfo.content);
        // The negative button has no listener of its own.
        confirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, appInfo.cancelButtonText, (DialogInterface.OnClickListener) null);
        confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, appInfo.buttonText, new UpdateDialogClickListener(this, activity, appInfo));
        // Touching outside the dialog also cancels it.
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.show();
    }
}
