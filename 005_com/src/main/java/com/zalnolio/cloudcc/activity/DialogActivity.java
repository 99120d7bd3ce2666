/*
 * Shows one of ten dialogs over a transparent, title-less window, reports the user's answer to a
 * listener, and closes itself. The dialog kind comes from the integer "type" extra. DialogManager
 * supplies the listener for that same type, and onDestroy removes it again for every type except
 * 4. A receiver lets other code close the dialog by broadcast, but only for the action that pairs
 * with the current type. Per-dialog flags ensure a button press and a later cancel or dismiss of
 * the same dialog report at most one outcome.
 */
package com.zalnolio.cloudcc.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

import com.zalnolio.smartsdk.utils.CChelperToolUtil;

import unnamed.RatingDialog;
import unnamed.SmartLog;

public class DialogActivity extends Activity {
	/**
	 * Tag passed to every SmartLog debug call in this activity.
	 */
	private static final String TAG = "devuser";
	/**
	 * For a given type, onCreate assigns at most one of these dialog fields, so the receiver can
	 * close the dialog that is actually showing.
	 */
	private RatingDialog mRatingDialog;
	private Dialog mConnectSuccessDialog;
	private Dialog mShareScreenDialog;
	private Dialog mWaitDialog;
	private Dialog mOpenCameraDialog;
	private Dialog mExitDialog;
	private Dialog mSdkUpdateDialog;
	private Dialog mRecorderPermBanDialog;
	private ProgressDialog progressdialog;
	/**
	 * Listener looked up by type in onCreate. It may be null, so every callback checks it before
	 * calling.
	 */
	private DialogStatusListener dif;
	/**
	 * One-shot guards for the camera, share-screen and wait dialogs. The first button press or
	 * cancel sets the flag, and later events from the same dialog then skip reporting. Both
	 * onCreate and onDestroy reset them.
	 */
	private boolean cameraDialogClicked = false;
	private boolean shareScreenDialogClicked = false;
	private boolean waitDialogClicked = false;
	/**
	 * Selects the dialog. Values 1 to 10 are handled; a missing extra reads as 0 and shows
	 * nothing.
	 */
	private int type;
	/**
	 * 广播接受者
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each branch matches one action with one type, so a broadcast meant for another
			// dialog kind is ignored. For example, ServerQueryCancel arriving while type is 3
			// matches no branch.
			String action = intent.getAction();
			if ((action == DialogManager.SwitchProgressCancel) && type==3) {
				SmartLog.logDebugWithTag(TAG, "onReceive SwitchProgressCancel");
				if (progressdialog != null) {
					progressdialog.dismiss();
					// The field is cleared after dismissing, so a second matching broadcast skips
					// the dismiss and only calls finish again.
					progressdialog = null;
				}
				finish();
			}else if((action == DialogManager.ServerQueryCancel) && type==4){
				SmartLog.logDebugWithTag(TAG, "onReceive ServerQueryCancel");
				if (progressdialog != null) {
					progressdialog.dismiss();
					progressdialog = null;
				}
				finish();
			}else if((action == DialogManager.ConnectSuccessCancel) && type==1){
				SmartLog.logDebugWithTag(TAG, "onReceive ConnectSuccessCancel");
				if (null != mConnectSuccessDialog) {
					mConnectSuccessDialog.dismiss();
					mConnectSuccessDialog = null;
				}
				finish();
			}else if((action == DialogManager.ShareScreenCancel) && type==2){
				SmartLog.logDebugWithTag(TAG, "onReceive ShareScreenCancel");
				if (null != mShareScreenDialog) {
					// Uses cancel rather than dismiss so the dialog's OnCancelListener runs and
					// reports onCancel, if no button has reported yet. The dismiss listener that
					// follows then finishes the activity. The else branch only runs once the field
					// is already null.
					mShareScreenDialog.cancel();
					mShareScreenDialog = null;
				}else{
					finish();
				}
			}else if((action == DialogManager.WaitProviderCancel) && type==7){
				SmartLog.logDebugWithTag(TAG, "onReceive WaitProviderCancel");
				if (null != mWaitDialog) {
					mWaitDialog.dismiss();
					mWaitDialog = null;
				}
				finish();
			}else if((action == DialogManager.RatingStarCancel) && type==6){
				SmartLog.logDebugWithTag(TAG, "onReceive mRatingDialog");
				if (null != mRatingDialog) {
					// The rating dialog is cancelled and the activity finished whether or not a
					// score was given.
					mRatingDialog.cancel();
					mRatingDialog = null;
				}
				finish();
			}else if((action == DialogManager.OpenCameraCancel) && type==5){
				SmartLog.logDebugWithTag(TAG, "onReceive OpenCameraCancel");
				if (null != mOpenCameraDialog) {
					// Like the share-screen branch, cancel lets the camera dialog's cancel
					// listener report onCancel before the dismiss listener finishes the activity.
					mOpenCameraDialog.cancel();
					mOpenCameraDialog = null;
				}else{
					finish();
				}
			}else if((action == DialogManager.OpenCameradismes) && type==5){
				SmartLog.logDebugWithTag(TAG, "onReceive OpenCameradismes");
				if(mOpenCameraDialog != null){
					// Unlike OpenCameraCancel, this branch dismisses without cancelling, so only
					// the dismiss listener runs and nothing is reported to the listener.
					mOpenCameraDialog.dismiss();
					mOpenCameraDialog = null;
				}
				finish();
			}else if((action == DialogManager.ExitCancel) && type==8){
				SmartLog.logDebugWithTag(TAG, "onReceive exitcancel");
				if (null != mExitDialog) {
					mExitDialog.dismiss();
					mExitDialog = null;
				}
				finish();
			}else if((action == DialogManager.SdkUpdateCancel) && type==9){
				SmartLog.logDebugWithTag(TAG, "onReceive SdkUpdateCancel");
				if (null != mSdkUpdateDialog) {
					mSdkUpdateDialog.dismiss();
					mSdkUpdateDialog = null;
				}
				finish();
			}else if((action == DialogManager.RecorderPermBanCancel) && type==10){
				SmartLog.logDebugWithTag(TAG, "onReceive mRecorderPermBanCancel");
				if (null != mRecorderPermBanDialog) {
					mRecorderPermBanDialog.dismiss();
					mRecorderPermBanDialog = null;
				}
				finish();
			}
		}
	};


	/**
	 * 创建类型 默认0
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature is requested before any content exists. With the transparent
		// background, only the dialog is visible over the previous screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		cameraDialogClicked = false;
		shareScreenDialogClicked = false;
		waitDialogClicked = false;
		// getInt falls back to 0 when the key is absent, and 0 reaches the default branch below.
		type = getIntent().getExtras().getInt("type",0);
		// The listener registered under this type in DialogManager. onDestroy removes it again for
		// every type except 4.
		dif = DialogManager.getInstance().getInterface(type);

		switch (type){
			case 1:{
				showConnectSuccessDialog();
			}break;
			case 2:{
				showSharedScreenDialog();
			}break;
			case 3:{
				createSwitchProgressDialog();
			}break;
			case 4:{
				// A resId of 0 makes createProgressDialog use its built-in message.
				int resid =getIntent().getExtras().getInt("resId", 0);
				createProgressDialog(resid);
			}break;
			case 5:{
				showCameraDialog();
			}break;
			case 6:{
				showSatisfactionDialog();
			}break;
			case 7:{
				showWaitDialog();
			}break;
			case 8:{
				showExitDialog();
			}break;
			case 9:{
				showSdkUpdateDialog();
			}break;
			case 10:{
				showRecorderPermBanDialog();
			}break;
			default:
				break;
		}

		// The receiver listens for all eleven actions whatever the type. It is registered after
		// the dialog is shown, and onReceive filters by type.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(DialogManager.SwitchProgressCancel);
		intentFilter.addAction(DialogManager.ServerQueryCancel);
		intentFilter.addAction(DialogManager.ConnectSuccessCancel);
		intentFilter.addAction(DialogManager.ShareScreenCancel);
		intentFilter.addAction(DialogManager.WaitProviderCancel);
		intentFilter.addAction(DialogManager.OpenCameraCancel);
		intentFilter.addAction(DialogManager.OpenCameradismes);
		intentFilter.addAction(DialogManager.RatingStarCancel);
		intentFilter.addAction(DialogManager.ExitCancel);
		intentFilter.addAction(DialogManager.SdkUpdateCancel);
		intentFilter.addAction(DialogManager.RecorderPermBanCancel);
		registerReceiver(mReceiver, intentFilter);
		SmartLog.logDebugWithTag(TAG, "DialogActivity oncreate type ="+type);
	}

	@Override
	protected void onDestroy() {
		// The guards are reset and the receiver registered in onCreate is unregistered; mReceiver
		// is set by its field initializer, so the check always passes.
		super.onDestroy();
		cameraDialogClicked = false;
		shareScreenDialogClicked = false;
		waitDialogClicked = false;
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
		// For type 4 the listener stays in DialogManager after this activity ends; every other
		// type removes its own.
		if(4 != type){
			DialogManager.getInstance().removeInterface(type);
		}
		SmartLog.logDebugWithTag(TAG, "DialogActivity ondestroy type = "+type);
	}

	/**
	 * 弹出连接类型对话框
	 *
	 */
	private void showConnectSuccessDialog() {
		// The provider name fills the format placeholder of the tip string. For example, a
		// template "Connected to %s" with provider "A" yields "Connected to A".
		String providerString = getIntent().getExtras().getString("mProvider");

		// Layout, view and string ids are resolved by name at runtime through CChelperToolUtil
		// instead of through generated R constants.
		View connectView = View.inflate(DialogActivity.this, CChelperToolUtil.getResourceIdByType(getApplicationContext(),
				"cc_connect_success_tip_view", "layout"), null);
		// If inflation returns null, the text setup is skipped and the builder receives a null
		// custom view.
		if (connectView != null) {
			TextView providerTv = (TextView) connectView.findViewById(CChelperToolUtil.getResourceIdByType(getApplicationContext(),
					"cc_providerTv", "id"));
			String strTip = DialogActivity.this.getString(CChelperToolUtil.getResourceIdByType(getApplicationContext(),
					"cc_login_success_tip", "string"));
			strTip = String.format(strTip, providerString);
			providerTv.setText(strTip);
		}

		CcAlertDialog.CcAlertDialogBuilder dialogBuilder = new CcAlertDialog.CcAlertDialogBuilder(DialogActivity.this);
		dialogBuilder.setCustomView(connectView);
		// OK dismisses explicitly, which triggers the OnDismissListener below. That listener is
		// the only place this dialog reports, so OK, back and the ConnectSuccessCancel broadcast
		// all report onCancel(type).
		dialogBuilder.setPositiveButton(android.R.string.ok, new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (dialog != null) {
					dialog.dismiss();
				}
				SmartLog.logDebugWithTag(TAG, "DialogActivity showConnectSuccessDialog ok");
				finish();
			}
		});
		mConnectSuccessDialog = dialogBuilder.create();
		mConnectSuccessDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				SmartLog.logDebugWithTag(TAG, "DialogActivity showConnectSuccessDialog ondismiss");
				if(dif != null){
					dif.onCancel(type);
				}
				finish();
			}
		});
		mConnectSuccessDialog.show();
		SmartLog.logDebugWithTag(TAG, "DialogActivity showConnectSuccessDialog");
	}

	/**
	 * 共享桌面
	 *
	 */
	private void showSharedScreenDialog() {

		View connectView = View.inflate(DialogActivity.this, CChelperToolUtil.getResourceIdByType(getApplicationContext(),
				"cc_desktop_sharing_tip_view", "layout"), null);
		/**
		 * 弹出窗口，提醒提供者，需要共享屏幕
		 */

		CcAlertDialog.CcAlertDialogBuilder dialogBuilder = new CcAlertDialog.CcAlertDialogBuilder(DialogActivity.this);
		dialogBuilder.setCustomView(connectView);
		// The negative button, labelled yes, reports onSuccess; the positive button, labelled no,
		// reports onFailure. Each then finishes the activity.
		dialogBuilder.setNegativeButton(android.R.string.yes, new OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The guard makes the first handler to run the only one that reports, so a later
				// cancel event cannot also call onCancel.
				if(!shareScreenDialogClicked){
					shareScreenDialogClicked = true;
					if(dif != null){
						dif.onSuccess(type);
					}
					SmartLog.logDebugWithTag(TAG, "DialogActivity showSharedScreenDialog   ok");
					finish();
				}

			}
		}).setPositiveButton(android.R.string.no, new OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if(!shareScreenDialogClicked){
					shareScreenDialogClicked = true;
					if(dif != null){
						dif.onFailure(type);
					}
					SmartLog.logDebugWithTag(TAG, "DialogActivity showSharedScreenDialog   no");
					finish();
				}

			}
		});
		mShareScreenDialog = dialogBuilder.create();
		mShareScreenDialog.setCancelable(true);
		// Runs on the back key or on the receiver's cancel(). It reports onCancel only if no
		// button has already reported.
		mShareScreenDialog.setOnCancelListener(new OnCancelListener()
		{

			@Override
			public void onCancel(DialogInterface dialog)
			{
				if(!shareScreenDialogClicked){
					shareScreenDialogClicked = true;
					if(dif != null){
						dif.onCancel(type);
					}
					SmartLog.logDebugWithTag(TAG, "DialogActivity showSharedScreenDialog   onCancel");
					finish();
				}
			}
		});
		// Finishes the activity on every path out of this dialog, including paths that reported
		// nothing.
		mShareScreenDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface)
			{
				finish();
			}
		});
		mShareScreenDialog.show();
		SmartLog.logDebugWithTag(TAG, "DialogActivity showSharedScreenDialog");
	}

	/**
	 * 等待切换服务，切换对话框
	 */
	private void createSwitchProgressDialog() {
		progressdialog = new ProgressDialog(this,3);
		progressdialog.setMessage(DialogActivity.this.getString(CChelperToolUtil.getResourceIdByType(getApplicationContext(),
				"cc_switch_provider_dialog_msg", "string")));
		progressdialog.setIndeterminate(true);
		// The back key cancels, which reports onCancel. Taps outside are ignored, so the user
		// cannot close it by accident.
		progressdialog.setCancelable(true);
		progressdialog.setCanceledOnTouchOutside(false);
		progressdialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				SmartLog.logDebugWithTag(TAG, "DialogActivity createSwitchProgressDialog   onCancel");
				if (dif != null) {
					dif.onCancel(type);
				}
				finish();
			}
		});
		// Only finishes the activity, so a dismiss triggered by the SwitchProgressCancel broadcast
		// reports nothing to the listener.
		progressdialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface arg0) {
				SmartLog.logDebugWithTag(TAG, "DialogActivity createSwitchProgressDialog   onDismiss");
				finish();
			}
		});
		progressdialog.show();
		SmartLog.logDebugWithTag(TAG, "DialogActivity createSwitchProgressDialog");
	}

	/**
	 * 查询服务时进度条对话框
	 *
	 * @param id 消息字符串资源 id，为 0 时使用默认文字
	 */
	private void createProgressDialog(int id) {

		progressdialog = new ProgressDialog(this,3);
		// An id of 0 selects the default query message by name; any other value is used directly
		// as a string resource id.
		progressdialog.setMessage(getString(id == 0 ? CChelperToolUtil.getResourceIdByType(getApplicationContext(),
				"cc_connect_server_query", "string") : id));
		progressdialog.setIndeterminate(true);
		progressdialog.setCancelable(true);
		progressdialog.setCanceledOnTouchOutside(false);
		progressdialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				// Cancel by back key reports onCancel. A dismiss from the ServerQueryCancel
				// broadcast goes only through the dismiss listener, which finishes the activity
				// without reporting.
				SmartLog.logDebugWithTag(TAG, "activity ProgressDialog onCancel dif ="+dif);
				if (dif != null) {
					dif.onCancel(type);
				}
				finish();
			}
		});
		progressdialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				SmartLog.logDebugWithTag(TAG, "activity ProgressDialog onDismiss ");
				finish();
			}
		});
		progressdialog.show();
		SmartLog.logDebugWithTag(TAG, "activity ProgressDialog ");
	}

	/**
	 * 评分
	 */
	private void showSatisfactionDialog() {
		// A fresh activity starts with mRatingDialog null, so onCreate always takes the else
		// branch.
		if (mRatingDialog != null && mRatingDialog.isShowing()) {
			mRatingDialog.show();
			SmartLog.logDebugWithTag(TAG, "activity showSatisfactionDialog if ");
		} else {
			// Any exception while building or showing the rating dialog is caught and ignored, and
			// nothing is reported to the listener.
			try {
				mRatingDialog = new RatingDialog(this);
				mRatingDialog.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
					@Override
					public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
						SmartLog.logDebugWithTag(TAG, "rating is " + rating);
						// The float rating is rounded half up to an int score. For example, 3.5
						// becomes 4 and 2.4 becomes 2.
						int ratingScores = Math.round(rating);
						if (dif != null) {
							dif.onScores(ratingScores, type);
						}
						SmartLog.logDebugWithTag(TAG, "activity showSatisfactionDialog changed");
						// The first rating change reports a score and closes everything, so each
						// dialog delivers at most one score. fromUser is not checked.
						mRatingDialog.dismiss();
						finish();
					}
				});
				mRatingDialog.show();
				SmartLog.logDebugWithTag(TAG, "activity showSatisfactionDialog ");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 是否同意开启摄像头
	 */
	private void showCameraDialog() {
		// Follows the same pattern as the share-screen dialog. The negative "cc_open" button
		// reports onSuccess, the positive "cc_not_open" button reports onFailure, and a cancel
		// reports onCancel, all guarded by cameraDialogClicked.
		CcAlertDialog.CcAlertDialogBuilder dialogBuilder = new CcAlertDialog.CcAlertDialogBuilder(this);

		dialogBuilder.setMessage(CChelperToolUtil.getResourceIdByType(getApplicationContext(), "cc_share_camera", "string"));
		dialogBuilder.setNegativeButton(CChelperToolUtil.getResourceIdByType(getApplicationContext(), "cc_open", "string"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(!cameraDialogClicked){
							cameraDialogClicked = true;
							if (dif != null) {
								dif.onSuccess(type);
							}
							SmartLog.logDebugWithTag(TAG, "activity showSatisfactionDialog  ok");
							finish();
						}
					}
				}).setPositiveButton(CChelperToolUtil.getResourceIdByType(getApplicationContext(), "cc_not_open", "string"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(!cameraDialogClicked){
							cameraDialogClicked = true;
							if (dif != null) {
								dif.onFailure(type);
							}
							SmartLog.logDebugWithTag(TAG, "activity showCameraDialog  no");
							finish();
						}
					}
				});

		mOpenCameraDialog = dialogBuilder.create();
		mOpenCameraDialog.setCancelable(true);
		// Back cancels and reports onCancel, while taps outside do nothing.
		mOpenCameraDialog.setCanceledOnTouchOutside(false);
		mOpenCameraDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				if(!cameraDialogClicked){
					cameraDialogClicked = true;
					if (dif != null) {
						dif.onCancel(type);
					}
					SmartLog.logDebugWithTag(TAG, "activity showCameraDialog cancel");
					finish();
				}
			}
		});
		// Only finishes the activity, so the OpenCameradismes broadcast closes the dialog without
		// any report.
		mOpenCameraDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				SmartLog.logDebugWithTag(TAG, "activity showCameraDialog  dismiss");
				finish();
			}
		});
		mOpenCameraDialog.show();
		SmartLog.logDebugWithTag(TAG, "activity showCameraDialog ");
	}

	/**
	 * 是否排队等待
	 */
	private void showWaitDialog() {
		// The negative "cc_wait" button reports onSuccess and the positive "cc_not_wait" button
		// reports onFailure, guarded by waitDialogClicked.
		CcAlertDialog.CcAlertDialogBuilder dialogBuilder = new CcAlertDialog.CcAlertDialogBuilder(this);
		dialogBuilder.setMessage(CChelperToolUtil.getResourceIdByType(getApplicationContext(), "cc_provider_busy", "string"));
		dialogBuilder.setNegativeButton(CChelperToolUtil.getResourceIdByType(getApplicationContext(), "cc_wait", "string"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(!waitDialogClicked){
							waitDialogClicked = true;
							if (dif != null) {
								dif.onSuccess(type);
							}
							SmartLog.logDebugWithTag(TAG, "activity showWaitDialog  wait");
							finish();
						}
					}
				}).setPositiveButton(CChelperToolUtil.getResourceIdByType(getApplicationContext(), "cc_not_wait", "string"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if(!waitDialogClicked){
							waitDialogClicked = true;
							if (dif != null) {
								dif.onFailure(type);
							}
							SmartLog.logDebugWithTag(TAG, "activity showWaitDialog  on wait ");
							finish();
						}
					}
				});
		mWaitDialog = dialogBuilder.create();
		mWaitDialog.setCancelable(true);
		mWaitDialog.setCanceledOnTouchOutside(false);
		// Unlike the other cancel listeners, this one does not call finish. The dismiss listener
		// that follows the cancel closes the activity.
		mWaitDialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				if(!waitDialogClicked){
					waitDialogClicked = true;
					if (dif != null) {
						dif.onCancel(type);
					}
					SmartLog.logDebugWithTag(TAG, "activity showWaitDialog cancel");
				}
			}
		});
		mWaitDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				SmartLog.logDebugWithTag(TAG, "activity showWaitDialog dismiss");
				finish();
			}
		});
		mWaitDialog.show();
		SmartLog.logDebugWithTag(TAG, "activity showWaitDialog ");
	}

	/**
	 * 退出提示
	 */
	private void showExitDialog() {
		CcAlertDialog.CcAlertDialogBuilder dialogBuilder = new CcAlertDialog.CcAlertDialogBuilder(this);
		// "Stop" reports onSuccess and finishes. "Continue", the back key and the ExitCancel
		// broadcast all close the activity without reporting, because no cancel listener is set.
		dialogBuilder.setMessage(CChelperToolUtil.getResourceIdByType(getApplicationContext(), "cc_stop_service", "string"))
				.setNegativeButton(CChelperToolUtil.getResourceIdByType(getApplicationContext(), "cc_stop", "string"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (dif != null) {
									dif.onSuccess(type);
								}
								finish();
							}
						}).setPositiveButton(CChelperToolUtil.getResourceIdByType(getApplicationContext(), "cc_continue", "string"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();

					}
				});
		mExitDialog = dialogBuilder.create();
		mExitDialog.setCancelable(true);
		mExitDialog.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				finish();
			}
		});
		mExitDialog.show();
		SmartLog.logDebugWithTag(TAG, "activity showWaitDialog ");
	}

	/**
	 * sdk版本升级对话框
	 */
	private void showSdkUpdateDialog() {
		//解析内容
		Intent intent = getIntent();
		// Builds the message: the tip line, then, if extras exist, the version label plus
		// new_version, a newline, the content label, a newline and update_description. A missing
		// key returns null, which StringBuilder appends as the text "null".
		StringBuilder sb = new StringBuilder();
		sb.append(getString(CChelperToolUtil.getResourceIdByType(getApplicationContext(), "cc_sdk_update_tip", "string")));
		sb.append('\n');
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String newVersion = bundle.getString("new_version");
				String updateDescription = bundle.getString("update_description");
				sb.append(getString(CChelperToolUtil.getResourceIdByType(getApplicationContext(), "cc_sdk_update_new_version", "string")));
				sb.append(newVersion);
				sb.append('\n');
				sb.append(getString(CChelperToolUtil.getResourceIdByType(getApplicationContext(), "cc_sdk_update_content", "string")));
				sb.append('\n');
				sb.append(updateDescription);
			}
		}
		CcAlertDialog.CcAlertDialogBuilder dialogBuilder = new CcAlertDialog.CcAlertDialogBuilder(this);
		// The button handlers only report to the listener. Closing the activity is left to the
		// OnDismissListener set below.
		dialogBuilder.setMessage(sb.toString())
				.setPositiveButton(CChelperToolUtil.getResourceIdByType(getApplicationContext(), "cc_continue", "string"),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (dif != null) {
									dif.onSuccess(type);
								}
							}
						})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (dif != null) {
							dif.onCancel(type);
						}
					}
				});
		Dialog d = dialogBuilder.create();
		d.setCancelable(true);
		// Back reports onCancel, the same callback as the cancel button.
		d.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (dif != null) {
					dif.onCancel(type);
				}
			}
		});
		d.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface arg0) {
				finish();
			}
		});
		d.show();
		// Stored after show so the SdkUpdateCancel broadcast can dismiss this dialog.
		mSdkUpdateDialog = d;
		SmartLog.logDebugWithTag(TAG, "activity showSdkUpdateDialog ");
	}

	/**
	 * 录音权限被禁止提示
	 */
	private void showRecorderPermBanDialog() {
		CcAlertDialog.CcAlertDialogBuilder dialogBuilder = new CcAlertDialog.CcAlertDialogBuilder(this);
		// The single OK button reports onSuccess and finishes the activity.
		dialogBuilder.setMessage(CChelperToolUtil.getResourceIdByType(getApplicationContext(), "cc_recorder_perm_ban", "string"))
				.setNegativeButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if (dif != null) {
									dif.onSuccess(type);
								}
								finish();
							}
						});
		mRecorderPermBanDialog = dialogBuilder.create();
		// Not cancelable, so the back key does not close it. OK and the RecorderPermBanCancel
		// broadcast are the only exits, and the broadcast path reports nothing.
		mRecorderPermBanDialog.setCancelable(false);
		mRecorderPermBanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				finish();
			}
		});
		mRecorderPermBanDialog.show();
		SmartLog.logDebugWithTag(TAG, "activity showWaitDialog ");
	}
}
