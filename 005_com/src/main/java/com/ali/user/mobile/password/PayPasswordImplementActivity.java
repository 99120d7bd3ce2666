/*
 * Screen for entering a payment password. Once the annotated views are bound, afterViews reads the
 * token and phone number from the launching intent. It then attaches an EditTextHasNullChecker to
 * the password field and opens the keyboard on that field.
 */
package com.ali.user.mobile.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.register.service.UserRegisterService;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;

import unnamed.ActivityLayout;
import unnamed.ViewResource;

@ActivityLayout(
		resName =  "set_pay_password"
)
public class PayPasswordImplementActivity extends BaseActivity implements View.OnClickListener{

	@ViewResource(
			resName ="set_layout"
	)
	protected LinearLayout	mSetPWView;

	@ViewResource(
			resName ="payPasswordInput"
	)
	protected AUInputBox	mPaymentPasswordInputBox;
	
	@ViewResource(
			resName ="comfirmSetting"	
	)
	protected Button	mConfirmSettingBtn;

	protected UserRegisterService mService;

	protected String	mToken;
	
	protected EditText	mPaymentPasswordInput;
	
	protected String mobileNo;
	
	/**
	 * Needs the annotated fields already bound, because getEtContent is called on
	 * mPaymentPasswordInputBox. Both extras are null if the starting intent did not set them.
	 */
	protected void afterViews() {
		mToken = this.getIntent().getStringExtra("token");
		mobileNo = this.getIntent().getStringExtra("mobileno");
		mPaymentPasswordInput = mPaymentPasswordInputBox.getEtContent();
		mConfirmSettingBtn.setOnClickListener(this);
		// Runs after mPaymentPasswordInput is fetched, because the checker is attached to that
		// EditText.
		initViewChains();
		this.showInputMethodPannel(mPaymentPasswordInput);
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * One checker holds both the button and the input and is added as the input's text watcher, so
	 * every edit re-runs the check on the button.
	 */
	private void initViewChains() {
		EditTextHasNullChecker checker = new EditTextHasNullChecker();
		checker.addNeedEnabledButton(mConfirmSettingBtn);
		checker.addNeedCheckView(mPaymentPasswordInput);
		mPaymentPasswordInput.addTextChangedListener(checker);
	}

}
