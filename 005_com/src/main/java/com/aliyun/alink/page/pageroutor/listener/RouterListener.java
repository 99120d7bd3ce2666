/*
 * Router callback that shows a full-screen loading dialog while a route's configuration loads and
 * dismisses it when loading succeeds or fails. On failure, a device URL with no device id is
 * redirected to a device detail page built from the URL's parameters, and a device URL with an id
 * gets a "no panel" notice. Any other URL gets an update or bad-network notice, chosen by
 * connectivity. The loading dialog lives in a static field shared by every instance, and any
 * dismissal of it calls ARouterUtil.cancelRequest.
 */
package com.aliyun.alink.page.pageroutor.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.utils.ALog;

import unnamed.ButtonDialog;
import unnamed.ResourceIds;

public class RouterListener implements IRouterListener {

    /**
     * Holds only the latest loading dialog, so a second showNetDialog before dismissal overwrites
     * the reference, and dimissNetDialog then reaches only the newest dialog.
     */
    private static Dialog mNetDialog;

    public RouterListener() {
    }

    @Override
    public void beginSkip() {

    }

    @Override
    public void endSkip() {

    }

    @Override
    public void loadConfigSuccess(Context context) {
        dimissNetDialog();
    }

    @Override
    public void loadingConfig(Context context) {
        showNetDialog(context);
    }

    public static void showNetDialog(Context context) {
        // Dialogs need an Activity context, so other contexts simply get no loading UI and the
        // static field keeps its previous value.
        if (context == null || !(context instanceof Activity)) {
            return;
        }
         mNetDialog = new Dialog(context, ResourceIds.Style.alink_arouter_loading_dialog);
        ALoadView2 loadView = new ALoadView2(context);
        loadView.showLoading();
        mNetDialog.setContentView(loadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Outside touches are ignored, but the back key can still close the dialog because it
        // stays cancelable, and that also fires the dismiss listener.
        mNetDialog.setCanceledOnTouchOutside(false);
        mNetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This runs on every dismissal, including the one from dimissNetDialog after a
                // successful load, not only when the user closes the dialog.
                ARouterUtil.cancelRequest();
            }
        });
        mNetDialog.show();
    }

    public static void dimissNetDialog() {

        if (mNetDialog != null) {
            mNetDialog.dismiss();
        }
    }

    @Override
    public void loadConfigFail(String url, Context context, String productKey, String deviceId) {

        dimissNetDialog();

        // Only URLs recognised as device URLs (H5 or native) reach the panel-specific handling;
        // every other failure falls through to the generic update dialog.
        if (ARouterUtil.isALinkH5DeviceUrl(url) || ARouterUtil.isAlinkNativeDeviceUrl(url)) {
            if (TextUtils.isEmpty(deviceId)) {
                // 非面板（设备详情） 进入详情
                ALog.d("RouterListener", "面板打开失败，进入详情页=" + url);
                String params = ARouterUtil.getParamsFromUrl(url);
                // When the URL carries no parameters nothing is navigated and no message is shown,
                // so the failure is silent apart from the debug log.
                if (!TextUtils.isEmpty(params)) {
                    ARouter.navigate(context, "https://act.example/guide/device_normal.php" + params + "&opendevicepanel=newView");
                }
            } else {
                // 面板拉去配置失败，弹窗提示用户
                if (context != null && context instanceof Activity) {
                    ButtonDialog dialog = new ButtonDialog(context);
                    dialog.setMessage("该设备不存在面板，无法进入");
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(ResourceIds.StringIds.iknow), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }

        } else {
            showUpdateDialog(context);
        }
    }

    public void showUpdateDialog(Context context) {
        if (context != null && context instanceof Activity) {
            ButtonDialog dialog = new ButtonDialog(context);
            boolean isNetworkConnected = isNetworkConnected(context);
            // With an available network the failure is reported as needing an update; without one
            // it is reported as a bad network.
            if (isNetworkConnected) {
                dialog.setMessage(context.getResources().getString(ResourceIds.StringIds.dialog_msg_update));
            } else {
                dialog.setMessage(context.getResources().getString(ResourceIds.StringIds.dialog_msg_badnetwork));
            }

            dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(ResourceIds.StringIds.iknow), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, which yields false; a
            // null context also yields false.
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
}
