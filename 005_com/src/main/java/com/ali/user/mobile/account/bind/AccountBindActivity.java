/*
 * Base screen for binding an account, with an account field, a password field and a confirm
 * button; subclasses supply the layout and the bind step. Once the views are injected, afterViews
 * must run before any click. It creates the login service, takes the inner EditText from each
 * AUInputBox, makes this activity the button's click listener, and ties the button's enabled state
 * to both fields through one EditTextHasNullChecker.
 */
package com.ali.user.mobile.account.bind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.login.service.UserLoginService;
import com.ali.user.mobile.login.service.impl.UserLoginServiceImpl;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;

import unnamed.ActivityLayout;
import unnamed.ViewResource;

@ActivityLayout
public abstract class AccountBindActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 账号
	 */
	@ViewResource(resName = "alipayAccountInput")
	protected AUInputBox mUserAccountInput;
	
	/**
	 * 密码
	 */
	@ViewResource(resName = "alipayPasswordInput")
	protected AUInputBox mUserPasswordInput;

	/**
	 * Inner text field of mUserAccountInput; it stays null until afterViews runs.
	 */
	protected EditText mAccountInput;

	protected EditText mPasswordInput;

	@ViewResource(resName = "bindConfirm")
	protected Button mConfirmBindBtn;
	
	protected UserLoginService mUserLoginService;

	protected void afterViews() {
		mUserLoginService = new UserLoginServiceImpl();
		
		mAccountInput = mUserAccountInput.getEtContent();
		mPasswordInput = mUserPasswordInput.getEtContent();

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
		// Only the confirm button's id starts a bind; clicks from any other view are ignored.
		if (v.getId() == R.id.bindConfirm) {
			bindAccount();
		}
	}

	/**
	 * 绑定账号
	 */
	protected abstract void bindAccount();

}
