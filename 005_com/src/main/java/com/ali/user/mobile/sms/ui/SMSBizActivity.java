/*
 * Base screen where the user enters an SMS check code. On create it binds views, reads the phone,
 * country code and token from the starting intent, ties the Next button to the code box, requests
 * the first code at once and registers controls with SecurityGuardManagerWraper. Sending and
 * checking run on BackgroundExecutor after progress is shown, and subclasses supply getType,
 * afterSendSms and afterVerifySms. A second set of methods does the same through
 * ClientSMSServiceImpl with SmsGwRes results.
 */
package com.ali.user.mobile.sms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.register.service.impl.UserRegisterServiceImpl;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckSMSResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.sms.SMSConstant;
import com.ali.user.mobile.sms.service.ClientSMSService;
import com.ali.user.mobile.sms.service.impl.ClientSMSServiceImpl;
import com.alipay.aliusergw.biz.shared.processer.sms.SmsGwRes;
import com.ali.user.mobile.ui.widget.AUCheckCodeHorizontalView;
import com.ali.user.mobile.ui.widget.OnSendCallback;
import com.ali.user.mobile.ui.widget.SendResultCallback;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import unnamed.BackgroundExecutor;
import com.ali.user.mobile.utils.MainThreadExecutor;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.pnf.dex2jar0;
import com.taobao.statistic.TBS;

import unnamed.ClassRefAnchor;

public abstract class SMSBizActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * afterViews copies these four values from the starting intent; they stay null if there is no
	 * intent.
	 */
	public String mobileNo;
	protected String countryCode;
	protected String displayCountryCode;
	protected String mToken;
	protected TextView mSmsMobileTip;
	protected AUCheckCodeHorizontalView mCheckCodeView;
	/**
	 * Not a separate view: afterViews sets it to the edit text inside mCheckCodeView, so it is
	 * null before then.
	 */
	public EditText mCheckCodeInputBox;
	protected Button mNextStep;
	protected EditTextHasNullChecker hasNullChecker;
    /**
     * Page key under which initRDS registers every control.
     */
    public static final String PAGE_NAME = "P_reg_writecode";

	public SMSBizActivity() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smssend);
		afterSetContentView();
	}

	private void afterSetContentView() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		mSmsMobileTip = (TextView) findViewById(R.id.smsForMobile);
		mCheckCodeView = (AUCheckCodeHorizontalView) findViewById(R.id.checkCodeSend);
		mNextStep = (Button) findViewById(R.id.nextStep);
		TBS.Ext.commitEvent("Page_InputPhoneMsg",
				2001, "");

		// afterViews must run before initRDS because it sets mCheckCodeInputBox, which initRDS
		// registers.
		afterViews();
        initRDS();
	}

    /**
     * Registers the code box, the Next button and the resend button under PAGE_NAME as rw_code,
     * rw_next and rw_refetch.
     */
    private void initRDS() {
        SecurityGuardManagerWraper.initPage(PAGE_NAME);
        SecurityGuardManagerWraper.onKeyDown(mCheckCodeInputBox, PAGE_NAME, "rw_code");
        SecurityGuardManagerWraper.onFocusChange(mCheckCodeInputBox, PAGE_NAME, "rw_code");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "rw_code");

        SecurityGuardManagerWraper.onFocusChange(mNextStep, PAGE_NAME, "rw_next");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "rw_next");

        SecurityGuardManagerWraper.onFocusChange(mCheckCodeView.getSendButton(), PAGE_NAME, "rw_refetch");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "rw_refetch");
    }

	protected void afterViews() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);

		Intent data = getIntent();

		if (data != null) {
			mobileNo = data.getStringExtra(SMSConstant.MOBILEFORSMS);
			countryCode = data
					.getStringExtra(SMSConstant.COUNTRYCODE_FORSMS);
			displayCountryCode = data.getStringExtra(SMSConstant.DISPLAY_COUNTRYCODE_FORSMS);
			mToken = getIntent().getStringExtra(SMSConstant.TOKEN);
		}

		// The display country code and the mobile number are passed, in that order, as the
		// arguments of the smsForMobileTip string.
		mSmsMobileTip.setText(getResources().getString(R.string.smsForMobileTip, displayCountryCode,mobileNo));

		mCheckCodeInputBox = mCheckCodeView.getInputBox().getEtContent();

		// The chains and listeners are set before sendSms, so the send callback is in place before
		// the first send is requested.
		initViewChains();
		initViewListeners();
		mCheckCodeView.sendSms();
		showInputMethodPannel(mCheckCodeInputBox);
	}

	/**
	 * Registers mNextStep as the button the checker controls and the code box as the view it
	 * checks, and hooks the checker to each text change.
	 */
	private void initViewChains() {
		hasNullChecker = new EditTextHasNullChecker();
		hasNullChecker.addNeedEnabledButton(mNextStep);
		hasNullChecker.addNeedCheckView(mCheckCodeInputBox);
		mCheckCodeInputBox.addTextChangedListener(hasNullChecker);
	}

	private void initViewListeners() {
		mNextStep.setOnClickListener(this);

		mCheckCodeView
				.setOnSendCallback(new OnSendCallback() {

					@Override
					public void onSend(final SendResultCallback callback) {
						dex2jar0.b(dex2jar0.a() ? 1 : 0);
						SMSBizActivity.this.showProgress("");
						BackgroundExecutor.execute(new Runnable() {

							public void run() {
								dex2jar0.b(dex2jar0.a() ? 1 : 0);
								sendSmsInBackground(getType(), callback);
							}
						});
					}
				});
	}

	/**
	 * Sends with mToken as the session id and hands the response to the subclass's afterSendSms
	 * inside the background task, without posting it to the main thread.
	 */
	protected void sendSmsInBackground(String type,
			SendResultCallback callback) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		try {
			TBS.Ext.commitEventBegin("Event_PhoneMsgGetCost", null);
			MtopRegisterCheckMobileResponseData registerCheckMobileResponse = ClientSMSService
					.getInstance().sendSms(mToken, countryCode, mobileNo,
							type);
			afterSendSms(registerCheckMobileResponse, callback);
		} catch (RpcException e) {
			dismissProgressDialog();
			// The cast picks the abstract overload, since a bare null would match both
			// afterSendSms methods and not compile.
			afterSendSms((MtopRegisterCheckMobileResponseData) null, callback);
			SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
		}
	}

	protected abstract String getType();

	protected abstract void afterSendSms(
			MtopRegisterCheckMobileResponseData data,
			SendResultCallback callback);

	@Override
	public void onClick(View v) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if (v.getId() == R.id.nextStep) {
			this.showProgress("");
			TBS.Page.buttonClicked("Button_next");
			TBS.Ext.commitEventBegin("Event_PhoneMsgAuthSCost", null);
			TBS.Ext.commitEvent("Page_InputPhoneMsg",2101,"Page_InputPhoneMsg-Button-Next");
			BackgroundExecutor.execute(new Runnable() {
				public void run() {
					dex2jar0.b(dex2jar0.a() ? 1 : 0);
					verifySms(mCheckCodeInputBox.getText().toString());
				}
			});
		}
	}

	/**
	 * Checks the code with mToken and posts the result to MainThreadExecutor, where afterVerifySms
	 * runs; on RpcException only the progress is dismissed and the handler called.
	 */
	protected void verifySms(String smsCode) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		try {
			final MtopRegisterCheckSMSResponseData registerCheckSMSResponse = UserRegisterServiceImpl
					.getInstance().verifySMSandMobileStatus(mToken, smsCode);
			MainThreadExecutor.execute(new Runnable() {

				public void run() {
					dex2jar0.b(dex2jar0.a() ? 1 : 0);
					afterVerifySms(registerCheckSMSResponse);
				}
			});
		} catch (RpcException e) {
			dismissProgressDialog();
			SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
		}
	}

	/**
	 * verifySms does not call this when the check throws RpcException.
	 */
	protected abstract void afterVerifySms(
			MtopRegisterCheckSMSResponseData data);

	/**
	 * The SMS gateway's way (ClientSMSServiceImpl), which the page alone (SMSBizActivity_) takes:
	 * a code is sent to the phone, and the answer goes to afterSendSms. Runs on a background thread.
	 */
	public void sendSmsInBackground(String mobile, String type, SendResultCallback callback) {
		try {
			// The caller's mobile goes to the gateway, not mobileNo; mToken and type go with it.
			afterSendSms(new ClientSMSServiceImpl().sendSms(mToken, mobile, type), callback);
		} catch (RpcException e) {
			// There is no dismissal here because afterSendSms(SmsGwRes) dismisses the progress
			// itself before calling onFail.
			afterSendSms((SmsGwRes) null, callback);
			SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
		}
	}

	/** The gateway's answer to sending a code: code entry opens, or its message shows. */
	public void afterSendSms(SmsGwRes res, SendResultCallback callback) {
		// A null response skips the toast and goes straight to onFail; a failed one shows its
		// message for 3000 first.
		dismissProgressDialog();
		if (res != null && res.success) {
			mCheckCodeInputBox.setEnabled(true);
			callback.onSuccess();
		} else {
			if (res != null) {
				toast(res.message, 3000);
			}
			callback.onFail();
		}
	}

	/** The gateway checks the code of the phone; the answer goes to afterVerifySms. */
	public void verifySms(String mobile, String ackCode) {
		try {
			// Unlike verifySms(String), this hands the result to afterVerifySms on the calling
			// thread rather than through MainThreadExecutor.
			afterVerifySms(new ClientSMSServiceImpl().verifySms(mobile, ackCode));
		} catch (RpcException e) {
			dismissProgressDialog();
			SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
		}
	}

	/** A right code closes the page with its token as the result; a wrong one shows the message. */
	public void afterVerifySms(SmsGwRes res) {
		dismissProgressDialog();
		// A null response only dismisses the progress, so the page stays open with no message.
		if (res != null && res.success) {
			setResult(RESULT_OK, new Intent().putExtra(SMSConstant.TOKEN, res.token));
			finish();
		} else if (res != null) {
			toast(res.message, 3000);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mCheckCodeView.stopTimer();
	}
}
