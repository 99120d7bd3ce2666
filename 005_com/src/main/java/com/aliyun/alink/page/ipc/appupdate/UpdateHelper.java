/*
 * Asks a backend through IpcDeviceCommands for either an app-update offer or a notification
 * message, parses the JSON reply into an UpdateInfo and hands it to the caller's UpdateListener.
 * The caller then passes that UpdateInfo to showDialog or showNotifyDialog to put it on screen.
 * The inner callback classes read the outer fields, so the latest check call decides which
 * listener gets results and the latest show call decides which activity a back press finishes.
 * Only a reply whose code is "1000" yields an UpdateInfo; failed requests and parse exceptions
 * report null to the listener.
 */
package com.aliyun.alink.page.ipc.appupdate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.taobao.windvane.webview.ParamsParcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.AFullScreenDialog;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

import unnamed.ButtonDialog;
import unnamed.UpdateDialog;
import unnamed.UpdateInfo;
import unnamed.IpcDeviceCommands;

public class UpdateHelper {
    /**
     * Shared by both response handlers and replaced on every check call, so a late reply to an
     * earlier request goes to the newest listener.
     */
    private UpdateListener listener;
    private String version;
    /**
     * Set by the show methods; the back-press handler finishes this activity and the notify
     * dialog's button starts activities from it.
     */
    private Activity activity;
    private AppUpdateListener appUpdateListener;

    /**
     * onAppUpdateVersion receives null when the request fails or its reply cannot be parsed;
     * onNotifyMessage receives false with null in the same cases.
     */
    public interface UpdateListener {
        void onAppUpdateVersion(UpdateInfo updateInfo);

        void onNotifyMessage(boolean isVaild, UpdateInfo updateInfo);
    }

    public void checkAppUpdate(String version, UpdateListener listener) {
        this.version = version;
        this.listener = listener;

        appUpdateListener = new AppUpdateListener();
        // The reply arrives asynchronously in AppUpdateListener, which reads the listener field at
        // that time rather than the argument passed here.
        IpcDeviceCommands.checkUpdate(version, appUpdateListener);
    }

    public void checkNotifyMessage(String version, UpdateListener listener) {
        this.listener = listener;
        // Unlike checkAppUpdate, this does not store the version.
        IpcDeviceCommands.checkNotifyMessage(version, new NotifyMessageListener());
    }

    public void showDialog(String version, Activity activity, UpdateInfo updateInfo) {
        // Does nothing unless every field the update dialog shows is non-empty; AppUpdateListener
        // already rejects replies missing any of these, so a null here only comes from a failed
        // check.
        if (TextUtils.isEmpty(version) || activity == null || updateInfo == null
                || TextUtils.isEmpty(updateInfo.updateVersion)
                || TextUtils.isEmpty(updateInfo.title)
                || TextUtils.isEmpty(updateInfo.detail)
                || TextUtils.isEmpty(updateInfo.buttonText)
                || TextUtils.isEmpty(updateInfo.buttonUrl)) {
            return;
        }

        this.activity = activity;
        this.version = version;
        // The button opens the URL held by the dialog, and pressing back finishes the whole
        // activity stored above, not just the dialog.
        UpdateDialog.build(activity, updateInfo.updateVersion, updateInfo.title, updateInfo.detail, updateInfo.buttonText, updateInfo.buttonUrl, new UpdateUrlClickListener(), new DialogBackPressedListener()).show();

    }

    public void showNotifyDialog(final Activity activity, final UpdateInfo updateInfo) {
        // cancelButtonText is not checked, so a reply without it still shows the dialog.
        if (activity == null || updateInfo == null || TextUtils.isEmpty(updateInfo.title) || TextUtils.isEmpty(updateInfo.detail) || TextUtils.isEmpty(updateInfo.buttonText) || TextUtils.isEmpty(updateInfo.buttonUrl)) {
            return;
        }
        this.activity = activity;
        ButtonDialog dialog = new ButtonDialog(activity);
        dialog.setTitle(updateInfo.title);
        dialog.setMessage(updateInfo.detail);
        // The negative button has no click handler of its own.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, updateInfo.cancelButtonText, (DialogInterface.OnClickListener) null);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, updateInfo.buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Re-checked at click time because the dialog can still be tapped after the
                // activity has begun finishing.
                if (activity != null && !activity.isFinishing()) {
                    if (updateInfo.useSystemBrowser) {
                        //系统浏览器
                        try {
                            if (!TextUtils.isEmpty(updateInfo.buttonUrl)) {
                                Intent inten = new Intent();
                                inten.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(updateInfo.buttonUrl);
                                inten.setData(content_url);
                                activity.startActivity(inten);
                            }
                        } catch (Exception e) {

                        }

                    } else {
                        //内部浏览器

                        Uri uri = Uri.parse(updateInfo.buttonUrl);
                        // The in-app web page is opened through a custom action, with extras
                        // enabling the JS bridge, a loading indicator and the navigation bar;
                        // unlike the system-browser path this start is not wrapped in a try.
                        Intent intent = new Intent("com.aliyun.alink.action.navigation.web", uri);
                        ParamsParcelable loader = new ParamsParcelable();
                        loader.setJsbridgeEnabled(true);
                        loader.setShowLoading(true);
                        loader.setNavBarEnabled(true);
                        intent.putExtra("PARAMS", loader);
                        activity.startActivity(intent);
                    }
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Handles the app-update reply; every outcome except a non-"1000" code or an incomplete reply
     * calls the listener exactly once.
     */
    class AppUpdateListener implements MTopBusiness.IListener {

        private AppUpdateListener() {
        }

        @Override
        public void onSuccess(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
            try {
                // Any other code returns without calling the listener at all, so the caller may
                // never hear back; a null data object throws here and lands in the catch below.
                if ("1000".equals(mTopResponse.data.code)) {
                    JSONObject jsonObject = (JSONObject) mTopResponse.data.data;
                    String updateVersion = jsonObject.getString("updateVersion");
                    String title = jsonObject.getString("title");
                    String detail = jsonObject.getString("detail");
                    String buttonText = jsonObject.getString("buttonText");
                    String buttonUrl = jsonObject.getString("buttonUrl");
                    ALog.i("UpdateInfo", "Update info version: " + updateVersion + " title:" + title + " detail:" + detail + " buttonText:" + buttonText + " buttonUrl:" + buttonUrl);

                    // A reply missing any field is dropped silently rather than reported as null.
                    if (TextUtils.isEmpty(updateVersion) || TextUtils.isEmpty(title) || TextUtils.isEmpty(detail) || TextUtils.isEmpty(buttonText) || TextUtils.isEmpty(buttonUrl)) {
                        return;
                    }
                    if (listener != null) {
                        UpdateInfo updateInfo = new UpdateInfo(updateVersion, title, detail, buttonText, buttonUrl);
                        listener.onAppUpdateVersion(updateInfo);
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
        public void onFailed(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
            if (listener != null) {
                listener.onAppUpdateVersion(null);
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }


    /**
     * Handles the notification reply; unlike the update handler it reports false for every
     * non-"1000" reply, and it does not check whether the text fields are empty, leaving that to
     * showNotifyDialog.
     */
    public class NotifyMessageListener implements MTopBusiness.IListener {

        @Override
        public void onSuccess(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
            try {
                if (mTopResponse.data != null
                        && "1000".equals(mTopResponse.data.code)
                        && mTopResponse.data.data != null) {
                    JSONObject jsonObject = (JSONObject) mTopResponse.data.data;
                    String title = jsonObject.getString("title");
                    String detail = jsonObject.getString("detail");
                    String cancelButtonText = jsonObject.getString("cancelButtonText");
                    String okButtonText = jsonObject.getString("okButtonText");
                    String okButtonUrl = jsonObject.getString("okButtonUrl");

                    // getBooleanValue on a missing key yields false with fastjson, so the internal
                    // browser is the default.
                    boolean openWithSystemBrowser = jsonObject.getBooleanValue("useSystemBrowser");
                    if (listener != null) {
                        UpdateInfo updateInfo = new UpdateInfo(title, detail, okButtonText, okButtonUrl, cancelButtonText, openWithSystemBrowser);
                        listener.onNotifyMessage(true, updateInfo);
                        // Returning here keeps the fall-through below from also reporting false
                        // for the same reply.
                        return;
                    }

                }

                // Reached when the code is not "1000" or the payload is null.
                if (listener != null) {
                    listener.onNotifyMessage(false, null);
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onNotifyMessage(false, null);
                }
            }


        }

        @Override
        public void onFailed(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
            if (listener != null) {
                listener.onNotifyMessage(false, null);
            }
        }

        @Override
        public boolean needUISafety() {
            return false;
        }
    }

    /**
     * Reads the URL back from the dialog rather than from UpdateInfo, so it only works when
     * attached to an UpdateDialog, since the cast fails otherwise.
     */
    class UpdateUrlClickListener implements DialogInterface.OnClickListener {

        private UpdateUrlClickListener() {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            UpdateDialog updateDialog = (UpdateDialog) dialog;
            String updateUrl = updateDialog.getButtonUrl();
            ALog.i("UpdateInfo", "updateUrl: " + updateUrl);
            if (!TextUtils.isEmpty(updateUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
                // Needed because the intent is started from the application context, which has no
                // task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AlinkApplication.getInstance().startActivity(intent);
            }
        }
    }

    class DialogBackPressedListener implements AFullScreenDialog.OnBackPressedListener {

        private DialogBackPressedListener() {
        }

        @Override
        public void onBackPressed(DialogInterface dialog) {
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
