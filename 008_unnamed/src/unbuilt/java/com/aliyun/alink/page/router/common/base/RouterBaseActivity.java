/*
 * Base activity for the router pages. It owns one ALinkBusiness and one MTopBusiness with itself
 * as listener, watches the router's online state, and manages a loading dialog, a confirm dialog
 * and an offline dialog. On resume it starts the device watcher and requests the router's status
 * over MTop. The success handlers pick out status replies for RouterUtils.uuid to show or hide the
 * offline dialog, then pass results through the overridable execute steps to the empty hooks. A
 * RouterOfflineEvent broadcast finishes the activity.
 */
package com.aliyun.alink.page.router.common.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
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

import unnamed.ConfirmDialog;
import unnamed.FinishActivityDialogListener;
import unnamed.LoadingDialog2;
import unnamed.OfflineBackPressedListener;
import unnamed.ResourceIds5;
import unnamed.RouterCommandListener;
import unnamed.RouterRequests;
import unnamed.RouterUtils;

public class RouterBaseActivity extends AActivity implements ALinkBusiness.IListener, MTopBusiness.IListener {
	
	private LoadingDialog2 progressDialog;
    private ConfirmDialog dialog;
	private ALinkBusiness business;
    private MTopBusiness mTopBusiness;

    /**
     * Full-screen no-network dialog. It is created on each "off" report, replacing any earlier
     * one.
     */
    private Dialog offlineDialog;

    private DeviceBusiness deviceBusiness;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Subscribed as a broadcast rather than on this activity's channel, with the handler named
        // by string.
        AlinkApplication.attachBroadcastListener(this, "onRouterOfflineEvent", RouterOfflineEvent.class);

        // onResume and onPause use the watcher created here, so they rely on onCreate having run
        // first.
        initDeviceOnlineStateWatcher();

		business = new ALinkBusiness();
		business.setListener(this);

        mTopBusiness = new MTopBusiness();
        mTopBusiness.setListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();

        deviceBusiness.startWatching(1);

        // The reply comes back through the MTop onSuccess, which recognises it by the get.status
        // API name.
        RouterRequests.requestRouterStatusMtop(mTopBusiness, "onlineState", "uuid");
	}

	@Override
	public void onPause() {

        deviceBusiness.stopWatching(0);

		super.onPause();
	}

	@Override
    public void onStop() {
	    super.onStop();
    }

	@Override
	public void onDestroy() {

        // All three dialogs are dismissed and both business listeners detached, so the business
        // objects no longer call back into this activity.
        deviceBusiness = null;

		business.setListener(null);
		business = null;

        AlinkApplication.detachBroadcastListener(this);

        if (offlineDialog != null) {
            offlineDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }

		mTopBusiness.setListener(null);
        mTopBusiness = null;

		super.onDestroy();
	}
	
	////////////////////////////////////////////////////////////////////////
	///// UI
	////////////////////////////////////////////////////////////////////////
	
	public void showLoading(int resId) {
		// Any earlier loading dialog is dismissed and replaced, so only one is tracked.
		if ( progressDialog != null ) {
			progressDialog.dismiss();
		}
		progressDialog = new LoadingDialog2(this);
        progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show(resId);
	}
	
	protected void hideLoading() {
		if ( progressDialog != null ) {
			progressDialog.dismiss();
		}
	}

    protected void showAlert(int title, int msg) {
        if(dialog != null) {
            dialog.dismiss();
        }
        dialog = new ConfirmDialog(this);

        if (title != 0) {
            dialog.setTitle(title);
        }

        if (msg != 0) {
            dialog.setMessage(msg);
        }

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    protected void showDialog(int titleId, int messageId) {
        // Defaults to a cancel button with no listener and a confirm button with a
        // FinishActivityDialogListener built on this activity.
        showDialog(titleId, messageId, ResourceIds5.string.aues_cancel, null, ResourceIds5.string.sure, new FinishActivityDialogListener(this));
    }

    public void showDialog(int titleId, int messageId, DialogInterface.OnClickListener listener) {
        showDialog(titleId, messageId, ResourceIds5.string.aues_cancel, null, ResourceIds5.string.sure, listener);
    }

    protected void showDialog(int titleId, int messageId, int negativeId, DialogInterface.OnClickListener negativeListener, int positiveId, DialogInterface.OnClickListener positiveListener) {
        showDialog(titleId, messageId, negativeId, negativeListener, positiveId, positiveListener, true);
    }

    protected void showDialog(int titleId, int messageId, int negativeId, DialogInterface.OnClickListener negativeListener, int positiveId, DialogInterface.OnClickListener positiveListener, boolean withTopMargin) {
        if(dialog != null) {
            dialog.dismiss();
        }

        dialog = new ConfirmDialog(this);

        if (titleId != 0) {
            dialog.setTitle(titleId);
        } else {
            dialog.setTitle("");
        }

        if(messageId != 0) {
            dialog.setMessage(messageId);
        }

        if(negativeId != 0) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(negativeId), negativeListener);
        }
        if(positiveId != 0) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(positiveId), positiveListener);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // After show(), this zeroes the padding of the title view's parent and grandparent. The
        // dialog layout must contain tv_title, since its parent is read without a null check.
        if (!withTopMargin) {
            View vTitle = dialog.findViewById(ResourceIds5.id.tv_title);
            View vTitleParent = (View) vTitle.getParent();
            if (vTitleParent != null) {
                vTitleParent.setPadding(0, 0, 0, 0);
                View vTitleParent2 = (View) vTitleParent.getParent();
                if (vTitleParent2 != null) {
                    vTitleParent2.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Watches RouterUtils.uuid and hands downstream messages to a RouterCommandListener bound to
     * this activity.
     */
    protected void initDeviceOnlineStateWatcher() {
        deviceBusiness = new DeviceBusiness();
        deviceBusiness.setDownstreamListener(new RouterCommandListener(this), true);
        deviceBusiness.watch(RouterUtils.uuid);
    }

    /**
     * Only the "value" field counts. "on" dismisses any offline dialog, and "off" dismisses it and
     * shows a new one whose back press goes to OfflineBackPressedListener. Any other or missing
     * value leaves the dialog as it is.
     */
    public final void handleOnlineState(JSONObject status) {
        if (status != null) {
            if (status.containsKey("value")) {
                String value = status.getString("value");
                if (value != null) {
                    if (value.equals("on")) {
                        if (offlineDialog != null) {
                            offlineDialog.dismiss();
                        }
                    } else if (value.equals("off")) {
                        if (offlineDialog != null) {
                            offlineDialog.dismiss();
                        }

                        offlineDialog = AFullScreenDialog.buildNonNetworkDialog(this, new OfflineBackPressedListener(this));
                        offlineDialog.show();
                    }
                }
            }
        }
    }

    public void onRouterOfflineEvent(RouterOfflineEvent event) {
        // Every RouterOfflineEvent closes the activity, whatever the event holds.
        finish();
    }

	////////////////////////////////////////////////////////////////////////
	///// business listener
	////////////////////////////////////////////////////////////////////////
    // api

    public void executePushCommand(ALinkRequest request) {
        // Push commands pass through this overridable step so subclasses can add work around
        // onPushCommand.
        onPushCommand(request);
    }

    protected void executePushCommand(IMTopRequest request) {
        onPushCommand(request);
    }

    public void onPushCommand(ALinkRequest request) {

    }

    public void onPushCommand(IMTopRequest request) {

    }

    public boolean onFilter(String key) {
    	return false;
    }

    public ALinkBusiness getBusiness() {
        return business;
    }

    public MTopBusiness getMtopBusiness() {
        return mTopBusiness;
    }

    ///// alink
    public final void onSuccess(ALinkRequest request, ALinkResponse response) {
        // For getDeviceStatus, a reply whose uuid equals RouterUtils.uuid and that has onlineState
        // updates the offline dialog; for example, onlineState {"value":"off"} shows it. An empty
        // or null payload for that method returns early without calling executeBusinessSucceed.
        // Other methods always reach executeBusinessSucceed.
        String jsonString = RouterRequests.getResponseDataJson(response);

        if (request != null && request.getMethod() != null) {
            if (request.getMethod().equals("getDeviceStatus")) {
                if (jsonString == null || TextUtils.isEmpty(jsonString)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(jsonString);
                if (jsonObject.containsKey("uuid") && jsonObject.getString("uuid").equals(RouterUtils.uuid)) {
                    if (jsonObject.containsKey("onlineState")) {
                        JSONObject status = jsonObject.getJSONObject("onlineState");
                        handleOnlineState(status);
                    }
                }
            }

            executeBusinessSucceed(request, response);
        }
    }

    public final void onFailed(ALinkRequest request, ALinkResponse response) {
        // A null request or method drops the failure without any callback.
        if (request != null && request.getMethod() != null) {
            executeBusinessFailed(request, response);
        }
    }

    ///// mtop
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        // Same flow as the ALink onSuccess, but the status reply is recognised by the response's
        // API name. A null response or API name skips every callback.
        String jsonString = RouterRequests.getResponseDataJsonMtop(response);

        if (response != null && response.getApi() != null) {
            if (response.getApi().equals("mtop.alink.app.core.device.get.status")) {
                if (jsonString == null || TextUtils.isEmpty(jsonString)) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(jsonString);
                if (jsonObject.containsKey("uuid") && jsonObject.getString("uuid").equals(RouterUtils.uuid)) {
                    if (jsonObject.containsKey("onlineState")) {
                        JSONObject status = jsonObject.getJSONObject("onlineState");
                        handleOnlineState(status);
                    }
                }
            }

            executeBusinessSucceedMtop(request, response);
        }
    }

    public void onFailed(IMTopRequest request, MTopResponse response) {
        // Failures are forwarded only when the response and its API name are present; the request
        // may be null.
        if (response != null && response.getApi() != null) {
            executeBusinessFailedMtop(request, response);
        }
    }

    public boolean needUISafety() {
        return true;
    }

    /**
     * These four steps sit between the listener callbacks and the onBusiness hooks.
     * RouterBaseFragmentActivity overrides them to also post each result to its fragments.
     */
    protected void executeBusinessSucceed(ALinkRequest request, ALinkResponse response) {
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

    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {

    }

    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {

    }

    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {

    }

    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {

    }
}
