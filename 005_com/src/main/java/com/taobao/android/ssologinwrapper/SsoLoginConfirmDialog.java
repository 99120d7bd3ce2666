/*
 * Wraps an Android Dialog that shows a SsoLoginConfirmView in a system-alert window sized to the
 * full display width and the display height minus the status bar. The constructor builds the
 * dialog and picks the content view once. Show attaches the view, displays it and only then
 * installs a SsoDialogCancelListener, while dismiss detaches that listener before closing. The
 * listener passed to setOnCancelListener is kept in the public mCancelListener field.
 */
package com.taobao.android.ssologinwrapper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pnf.dex2jar0;
import com.taobao.android.ssologinwrapper.utils.Utils;

import unnamed.ClassRefAnchor;
import unnamed.DialogKeyListener;
import unnamed.SsoDialogCancelListener;

public class SsoLoginConfirmDialog {

	private Context applicationContext;
	private SsoLoginConfirmView mContentView;
	public Dialog mDialog;
	private int mWidth;
	private int mHeight;
	public DialogInterface.OnCancelListener mCancelListener;
	/**
	 * Set by Show and cleared by dismiss; dismiss does nothing while it is false.
	 */
	private boolean isShowing;

	public SsoLoginConfirmDialog(Context ctx, SsoLoginConfirmView view) {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
		applicationContext = ctx.getApplicationContext();
		// The style is looked up by name at runtime; if the app has no SsoDialog style,
		// getIdentifier returns 0 and the dialog falls back to its default theme.
		int mDialogStyle = applicationContext.getResources().getIdentifier(
				"SsoDialog", "style", applicationContext.getPackageName());
		mDialog = new Dialog(ctx, mDialogStyle);
		// A TYPE_SYSTEM_ALERT window needs the SYSTEM_ALERT_WINDOW permission to be shown.
		mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnKeyListener(new DialogKeyListener(this));
		if (view == null) {
			mContentView = new SsoLoginConfirmView(applicationContext);
		}else{
			mContentView = view;
		}
		mContentView.setPadding(0,0,0,0);
		DisplayMetrics dm = applicationContext.getResources()
				.getDisplayMetrics();
		mWidth = dm.widthPixels;
		int statusBarHeight = Utils.getStatusBarHeight(ctx);
		// Example: a 1920-pixel-tall display with a 60-pixel status bar gives a height of 1860.
		mHeight = dm.heightPixels - statusBarHeight;
	}

	public void Show() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (mDialog != null && mContentView != null) {
			// Only a view without layout params gets the computed size; after the first Show the
			// view carries params, so later calls reuse them.
			if (mContentView.getLayoutParams() == null) {
				mDialog.setContentView(
						mContentView,
						new RelativeLayout.LayoutParams(mWidth, mHeight));
			} else {
				mDialog.setContentView(mContentView,
						mContentView.getLayoutParams());
			}
			try {
				mDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			isShowing = true;
			mDialog.setOnCancelListener(new SsoDialogCancelListener(this));
		}
	}

	public void dismiss() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (mDialog != null) {
			if (isShowing) {
				mDialog.setOnCancelListener(null);
				try {
					mDialog.dismiss();
				} catch (Exception e) {
				}
				isShowing = false;
			}
		}
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		mCancelListener = listener;
		// Passing null also removes whatever cancel listener the dialog currently holds.
		if (mCancelListener == null && mDialog != null) {
			mDialog.setOnCancelListener(null);
		}
	}

	public SsoLoginConfirmView getContentView() {
		return mContentView;
	}
	
	public void setCancelable(boolean isCancelable) {
		if (null != mDialog) {
			mDialog.setCancelable(isCancelable);
		}
	}

}
