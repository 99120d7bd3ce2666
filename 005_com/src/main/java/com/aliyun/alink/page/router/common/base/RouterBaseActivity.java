/*
 * Base activity for router pages. It owns one ALinkBusiness, one MTopBusiness and one
 * DeviceBusiness, all created in onCreate; the two business objects and the device watcher are
 * released in onDestroy. It also holds the shared loading, button and offline dialogs. Each resume
 * re-watches the router at RouterUtils.uuid and requests its online state; each pause dismisses
 * dialogs and stops watching. Every reply from both business objects enters onSuccess or onFailed.
 * Device status replies show or hide a full-screen offline dialog first, then each reply with a
 * non-null method or API goes on to the overridable onBusiness hooks. A RouterOfflineEvent
 * broadcast closes the page.
 */
package com.aliyun.alink.page.router.common.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.router.common.event.RouterOfflineEvent;
import com.aliyun.alink.page.router.common.view.AFullScreenDialog;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import unnamed.AppResources;
import unnamed.ButtonDialog;
import unnamed.FinishActivityDialogListener;
import unnamed.OfflineBackPressedListener;
import unnamed.RouterCommandListener;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;
import unnamed.LoadingDialog2;

public class RouterBaseActivity extends AActivity implements ALinkBusiness.IListener, MTopBusiness.IListener{

    /**
     * One slot shared by showAlert and every showDialog overload; each new dialog dismisses the
     * one before it.
     */
    private ButtonDialog dialog;
    /**
     * Rebuilt on every "off" state and dismissed on "on", in dismissAllDialog, and in
     * handleOnlineState before it is rebuilt.
     */
    private Dialog offlineDialog;
    /**
     * Kept after hideLoading, so showLoading and hideLoading may dismiss an already closed dialog.
     */
    private LoadingDialog2 progressDialog;
    private ALinkBusiness business;
    private MTopBusiness mTopBusiness;
    private DeviceBusiness deviceBusiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The method name passed here matches onRouterOfflineEvent below, so the two must be
        // renamed together.
        AlinkApplication.attachBroadcastListener(this, "onRouterOfflineEvent", RouterOfflineEvent.class);

        // Creates deviceBusiness, which onResume and onPause use without a null check, so this
        // must run before the first resume.
        initDeviceOnlineStateWatcher();

        business = new ALinkBusiness();
        // With both listeners set to this activity, every reply arrives in onSuccess or onFailed
        // below.
        business.setListener(this);
        mTopBusiness = new MTopBusiness();
        mTopBusiness.setListener(this);
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The router's page learns its uuid only after the base onCreate, so the router is watched here.
        deviceBusiness.watch(RouterUtils.uuid);
        deviceBusiness.startWatching(1);
        // 请求当前的在线状态
        RouterMtopApi.requestRouterStatusMtop(mTopBusiness, "onlineState", "uuid");
    }

    @Override
    public void onPause() {
        // Closes the loading, button and offline dialogs before the page leaves the foreground.
        dismissAllDialog();

        deviceBusiness.stopWatching(0);
        super.onPause();
    }

    public void dismissAllDialog() {
        hideLoading();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (offlineDialog != null && offlineDialog.isShowing()){
            offlineDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        deviceBusiness = null;
        // Listeners are cleared before the fields are nulled, so replies that arrive later do not
        // reach this activity. After this, getBusiness and getMtopBusiness return null.
        business.setListener(null);
        business = null;

        AlinkApplication.detachBroadcastListener(this);

        mTopBusiness.setListener(null);
        mTopBusiness = null;

        super.onDestroy();
    }

    /**
     * 加载菊花
     */
    protected void showLoading(int id) {
        // Any loading dialog still on screen is replaced, so at most one is kept.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new LoadingDialog2(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show(id);
    }

    /**
     * 关闭菊花
     */
    protected void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    
    protected void showAlert(int title, int message) {
        // A title or message of 0 leaves that part unset. The single positive button has no
        // listener.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ButtonDialog(this);
        if (title != 0) {
            dialog.setTitle(title);
        }
        if (message != 0) {
            dialog.setMessage(message);
        }
        dialog.setButton(Dialog.BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener)null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
    
    protected void showDialog(int title, int message) {
        // Two-button default: cancel has no listener, and confirm runs
        // FinishActivityDialogListener on this activity.
        showDialog(title, message, AppResources.StringIds.router_cancel,
                null, AppResources.StringIds.router_comfirm,
                new FinishActivityDialogListener(this));
    }
    
    protected void showDialog(int title, int message, DialogInterface.OnClickListener positiveListener) {
        showDialog(title, message, AppResources.StringIds.router_cancel, null, AppResources.StringIds.router_comfirm, positiveListener);
    }
    
    protected void showDialog(int title, int message, int negativeBtnId, DialogInterface.OnClickListener negativeListener,
            int positiveBtnId, DialogInterface.OnClickListener positiveListener) {
        // Keeps the dialog's default padding.
        showDialog(title, message, negativeBtnId, negativeListener, positiveBtnId, positiveListener, true);
    }

    protected void showDialog(int title, int message, int negativeBtnId, DialogInterface.OnClickListener negativeListener,
                              int positiveBtnId, DialogInterface.OnClickListener positiveListener, boolean showPadding) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ButtonDialog(this);
        if (title != 0) {
            dialog.setTitle(title);
        }
        else {
            // Unlike showAlert, a title of 0 sets an empty title here instead of leaving the title
            // unset.
            dialog.setTitle("");
        }
        if (message != 0) {
            dialog.setMessage(message);
        }
        // A button id of 0 leaves that button out, so passing 0 for both gives a dialog with no
        // buttons.
        if (negativeBtnId != 0) {
            dialog.setButton(Dialog.BUTTON_NEGATIVE, getString(negativeBtnId), negativeListener);
        }
        if (positiveBtnId != 0) {
            dialog.setButton(Dialog.BUTTON_POSITIVE, getString(positiveBtnId), positiveListener);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Runs after show() so the dialog's views exist. It zeroes the padding of the content
        // layout's parent and grandparent.
        if (!showPadding){
            View contentView = dialog.findViewById(AppResources.ViewIds.linearlayout_dialog_content);
            View parent = (View) contentView.getParent();
            if (parent != null){
                parent.setPadding(0, 0, 0, 0);
                parent = (View) parent.getParent();
                if (parent != null){
                    parent.setPadding(0, 0, 0, 0);
                }
            }
        }

    }

    protected void initDeviceOnlineStateWatcher(){
        deviceBusiness = new DeviceBusiness();

        // Downstream device commands for this page are handed to RouterCommandListener.
        deviceBusiness.setDownstreamListener(new RouterCommandListener(this), true);

        deviceBusiness.watch(RouterUtils.uuid);

    }

    // 处理onlineState逻辑
    public void handleOnlineState(JSONObject data){
        // 获取当前设备在线状态
        if (data != null && data.containsKey("value")){
            // Only "on" and "off" act; any other value, or a missing "value" key, leaves the
            // offline dialog as it is. With "off", a new full-screen dialog is built whose back
            // press goes to OfflineBackPressedListener.
            String onlineState = data.getString("value");
            if (onlineState != null){
                if (onlineState.equals("on")){
                    // 在线 -> 取消 Offline Dialog
                    if (offlineDialog != null){
                        offlineDialog.dismiss();
                    }
                }else if (onlineState.equals("off")){
                    // 离线 -> 显示 Offline Dialog
                    if (offlineDialog != null){
                        offlineDialog.dismiss();
                    }
                    offlineDialog = AFullScreenDialog.buildNonNetworkDialog(this, new OfflineBackPressedListener(this));
                    offlineDialog.show();
                }
            }
        }
    }

    // 事件方法: RouterOfflineEvent
    public void onRouterOfflineEvent(RouterOfflineEvent event){
        // Any offline broadcast closes the page, whatever the router's current state.
        finish();
    }

    public void executePushCommand(ALinkRequest request) {
        // Both executePushCommand overloads only forward to the empty onPushCommand hooks, which
        // subclasses override.
        onPushCommand(request);
    }

    protected void executePushCommand(IMTopRequest request) {
        onPushCommand(request);
    }
    
    public void onPushCommand(ALinkRequest request) {
        
    }
    
    public void onPushCommand(IMTopRequest request) {
        
    }

    public ALinkBusiness getBusiness() {
        return business;
    }
    
    protected MTopBusiness getMtopBusiness() {
        return mTopBusiness;
    }

   public boolean onFilter(String request) {
       // Returns false for every input.
       return false;
   }
    
    @Override
    public final void onSuccess(ALinkRequest request, ALinkResponse response) {
        // The JSON string is fetched before the request checks, so it is built even for replies
        // that are later dropped.
        String getStatusStr = RouterMtopApi.getResponseDataJson(response);

        if (request != null && request.getMethod() != null){
            // 处理设备在线状态
            if (request.getMethod().equals("getDeviceStatus")) {
                // An empty status reply returns here, so it never reaches executeBusinessSucceed.
                if (getStatusStr == null || TextUtils.isEmpty(getStatusStr)) {
                    return;
                }

                JSONObject status = JSON.parseObject(getStatusStr);

                // Status for a uuid other than RouterUtils.uuid is ignored here, but the reply is
                // still forwarded below.
                if (status.containsKey("uuid") && status.getString("uuid").equals(RouterUtils.uuid)
                        && status.containsKey("onlineState")) {

                    // 处理onlineState逻辑
                    JSONObject data = status.getJSONObject("onlineState");
                    handleOnlineState(data);
                }
            }

            // Every reply whose request and method are non-null goes on, status replies included.
            // The method is final, so subclasses hook into onBusinessSucceed instead.
            executeBusinessSucceed(request, response);
        }

    }
    
    @Override
    public final void onFailed(ALinkRequest request, ALinkResponse response) {
        // Failures with a null request or method are dropped without notice.
        if (request != null && request.getMethod() != null) {
            executeBusinessFailed(request, response);
        }
    }
    
    @Override
    public boolean needUISafety() {
        return true;
    }

    /**
     * MTOP回调
     */
    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        String getStatusStr = RouterMtopApi.getResponseDataJsonMtop(response);

        // Same flow as the ALink onSuccess, keyed on the response API. This method is not final,
        // so a subclass override replaces the status handling.
        if (response != null && response.getApi() != null) {

            // 处理设备在线状态
            if (response.getApi().equals("mtop.alink.app.core.device.get.status")) {
                if (getStatusStr == null || TextUtils.isEmpty(getStatusStr)) {
                    return;
                }

                JSONObject status = JSON.parseObject(getStatusStr);

                if (status.containsKey("uuid") && status.getString("uuid").equals(RouterUtils.uuid)
                        && status.containsKey("onlineState")) {

                    // 处理onlineState逻辑
                    JSONObject data = status.getJSONObject("onlineState");
                    handleOnlineState(data);
                }
            }

            executeBusinessSucceedMtop(request, response);
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        // MTop failures are filtered on the response, not on the request.
        if (response != null && response.getApi() != null) {
            executeBusinessFailedMtop(request, response);
        }
    }

    protected void executeBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        // The execute methods are protected indirections, so a subclass can reroute replies
        // without touching the final ALink callbacks.
        onBusinessSucceed(request, response);
    }
    
    protected void executeBusinessFailed(ALinkRequest request, ALinkResponse response) {
        onBusinessFailed(request, response);
    }

    protected void executeBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        onBusinessSucceedMtop(request, response);
    }

    protected void executeBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        onBusinessFailedMtop(request, response);
    }
    
    /**
     * Empty default hooks; subclasses override only the ones they need.
     */
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        
    }
    
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        
    }

    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {

    }

    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {

    }

}
