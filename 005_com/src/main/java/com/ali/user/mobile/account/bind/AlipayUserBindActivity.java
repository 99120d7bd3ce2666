/*
 * Bind screen that keeps its own account box, password box and confirm button instead of extending
 * AccountBindActivity. afterViews must run after the views are injected. It creates the login
 * service, takes the inner text fields, makes this activity the button's click listener, and
 * enables the button only through EditTextHasNullChecker on both fields. A click passes the field
 * values to a background task that calls bindingAccount and ignores the result.
 */
package com.ali.user.mobile.account.bind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.login.service.UserLoginService;
import com.ali.user.mobile.login.service.impl.UserLoginServiceImpl;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import com.ali.user.mobile.utils.SDKExceptionHelper;

import unnamed.ActivityLayout;
import unnamed.BackgroundExecutor;
import unnamed.ViewResource;

/**
 * Standalone bind screen with the same layout as the Alipay account bind. The click handler reads
 * the fields and runs the bind call off the main thread.
 */
@ActivityLayout(resName = "alipay_account_bind")
public class AlipayUserBindActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 账号
	 */
	@ViewResource(resName = "alipayAccountInput")
	AUInputBox mAlipayAccountInput;
	
	/**
	 * 密码
	 */
	@ViewResource(resName = "alipayPasswordInput")
	AUInputBox mAlipayPasswordInput;

	private EditText mAccountInput;

	private EditText mPasswordInput;

	@ViewResource(resName = "bindConfirm")
	Button mConfirmBindBtn;
	
	private UserLoginService mUserLoginService;

	void afterViews() {
		mUserLoginService = new UserLoginServiceImpl();
		
		mAccountInput = mAlipayAccountInput.getEtContent();
		mPasswordInput = mAlipayPasswordInput.getEtContent();

		initViewListeners();
		initViewChains();
	}

	private void initViewListeners() {
		mConfirmBindBtn.setOnClickListener(this);
	}

	private void initViewChains() {
		EditTextHasNullChecker checker = new EditTextHasNullChecker();

		checker.addNeedEnabledButton(mConfirmBindBtn);

		checker.addNeedCheckView(mAccountInput);
		mAccountInput.addTextChangedListener(checker);

		checker.addNeedCheckView(mPasswordInput);
		mPasswordInput.addTextChangedListener(checker);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bindConfirm) {
			// Both texts are read on the UI thread before the task starts, so the worker thread
			// never reads the views.
			final String account = mAccountInput.getText().toString();
			final String password = mPasswordInput.getText().toString();
			BackgroundExecutor.execute(new Runnable() {
				@Override
				public void run() {
					// No progress is shown here. An RPC error is printed and then passed to the
					// SDKExceptionHelper singleton.
					try {
						mUserLoginService.bindingAccount(account, password);
					} catch (RpcException e) {
						e.printStackTrace();
						SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
					}
				}
			});
		}
	}

}
