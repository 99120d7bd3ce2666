/*
 * Runs the register flow's SMS-code step on top of SMSBizActivity by overriding afterSendSms and
 * afterVerifySms, which handle the send and check results. It logs analytics events and routes to
 * the next page. A successful check opens AliUserRegisterSetLoginPassword with mToken and
 * mobileNo; an "H5" answer opens AliUserRegisterWebview with a URL from the response. The
 * inherited mToken, mobileNo and mCheckCodeInputBox are shared by these callbacks, and mToken
 * survives activity recreation through the saved-instance bundle.
 */
package com.ali.user.mobile.register.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckSMSResponseData;
import com.ali.user.mobile.rpc.register.model.RegisterReturnValue;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.sms.ui.SMSBizActivity;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.ui.widget.SendResultCallback;
import com.ali.user.mobile.utils.MainThreadExecutor;
import com.ali.user.mobile.utils.StringUtil;
import com.ali.user.mobile.webview.AliUserRegisterWebview;
import com.ali.user.mobile.webview.WebViewActivity;
import com.alipay.aliusergw.biz.shared.processer.register.vo.RegStatusRes;
import com.pnf.dex2jar0;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;

import java.util.Properties;

import unnamed.ClassRefAnchor;
import unnamed.CommitReporter;

public class AliUserRegisterSMSActivity extends SMSBizActivity {

    protected AUTitleBar mRegisterTitle;

    public AliUserRegisterSMSActivity() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Set before super.onCreate so the flag is already in place while the superclass creates
        // the page.
        isLoginObserver = true;
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate; both listeners below need this title bar, so a layout
        // without smssend_title would fail here.
        mRegisterTitle = (AUTitleBar)findViewById(R.id.smssend_title);
        mRegisterTitle.setRightButtonListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dex2jar0.b(dex2jar0.a() ? 1 : 0);
                // The right button opens a fixed help page in WebViewActivity, passed under the
                // "UrlKey" extra.
                Intent intent = new Intent(AliUserRegisterSMSActivity.this, WebViewActivity.class);
                intent.putExtra("UrlKey", "https://support.example/pocket/visitorServicePortal.htm?from=n_registration_phonecheckcode");
                startActivity(intent);
            }
        });
        initBackTitle();
    }

    @Override
    protected void onResume() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Page tracking is paired: pageAppear here and pageDisAppear in onPause, so each resume of
        // the page is tracked as one visit.
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(this, "Page_InputPhoneMsg");
        super.onResume();
    }

    @Override
    protected void onPause() {
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
        super.onPause();
    }

    /**
     * Back only finishes this activity; no result is set.
     */
    protected void initBackTitle() {
        mRegisterTitle.setBackButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String getType() {
        // Gives the superclass the flow type "register".
        return "register";
    }

    @Override
    protected void afterSendSms(final MtopRegisterCheckMobileResponseData data, final SendResultCallback callback) {
        // The result is handled on the main thread because it dismisses the dialog, shows a toast
        // and enables or disables the input box.
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                dex2jar0.b(dex2jar0.a() ? 1 : 0);
                dismissProgressDialog();
                Properties diffDimensions = new Properties();
                if (!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())) {
                    diffDimensions.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
                }
                // The send-cost event is closed on every result, success or failure, before the
                // outcome is checked.
                TBS.Ext.commitEventEnd("Event_PhoneMsgGetCost", diffDimensions);
                // Success needs non-null data with actionType "SUCCESS"; only then does the code
                // input become enabled and the callback get onSuccess.
                if (data != null && StringUtil.equals(data.actionType, "SUCCESS")) {
                    mCheckCodeInputBox.setEnabled(true);
                    callback.onSuccess();
                } else {
                    // A null response shows no toast but still disables the input and is logged
                    // with an empty errorCode.
                    if (null != data)
                        toast(data.message, 3000);
                    mCheckCodeInputBox.setEnabled(false);
                    try {
                        //埋点(用户注册短信验证获取失败)
                        Properties properties = new Properties();
                        properties.setProperty("phone", mobileNo == null ? "" : mobileNo);
                        properties.setProperty("errorCode", data == null ? "" : String.valueOf(data.code));
                        // As with the cost event, appName is set only when the appkey is present.
                        if (!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())) {
                            properties.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
                        }
                        TBS.Ext.commitEvent("Event_PhoneMsgGetFail", properties);
                        // onFail is inside the try, so it is reached only if building and
                        // committing the failure event does not throw.
                        callback.onFail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void afterVerifySms(final MtopRegisterCheckSMSResponseData data) {
        // Unlike afterSendSms, this runs on the caller's thread. A null response only dismisses
        // the dialog: no event, toast or navigation.
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        dismissProgressDialog();
        if (data != null) {
            Properties properties = new Properties();
            String appkey = DataProviderFactory.getDataProvider().getAppkey();
            if (!TextUtils.isEmpty(appkey)) {
                properties.setProperty("appName", appkey);
            }
            // Like the send step, the check-cost event is closed before the outcome is checked.
            TBS.Ext.commitEventEnd("Event_PhoneMsgAuthSCost", properties);
            if (StringUtil.equals(data.actionType, "SUCCESS")) {
                //埋点(用户注册短信验证成功)
                CommitReporter.instance.commitSuccess("Page_RegSmsVerify", "regSmsVerify");
                Properties diffDimensions = new Properties();
                diffDimensions.setProperty("phone", mobileNo == null ? "" : mobileNo);
                TBS.Ext.commitEvent("Event_RegPhoneAuthSuccess", diffDimensions);
                // mToken is the token restored in onRestoreInstanceState, so the password page
                // still gets it after recreation.
                goSetPasswordActivity(mToken);
            } else {
                //埋点(用户注册短信验证失败)
                Properties diffDimensions = new Properties();
                diffDimensions.setProperty("phone", mobileNo == null ? "" : mobileNo);
                diffDimensions.setProperty("errorCode", String.valueOf(data.code));
                if (!TextUtils.isEmpty(appkey)) {
                    diffDimensions.setProperty("appName", appkey);
                }
                // Every failure, including "H5" and "TOAST", is reported as a failure before the
                // branch on actionType.
                TBS.Ext.commitEvent("Event_PhoneMsgAuthFail", diffDimensions);
                CommitReporter.instance.commitFail("Page_RegSmsVerify", "regSmsVerify", String.valueOf(data.code),
                    data.message == null ? "" : data.message);

                // "H5" means the phone number is already registered. returnValue must be a
                // RegisterReturnValue, because its url is read after the cast.
                if (StringUtil.equals(data.actionType, "H5")) {
                    TBS.Ext.commitEvent("Event_PhoneExist", diffDimensions); //手机号已经存在
                    goEmailRegisterActivity(mToken, ((RegisterReturnValue)data.returnValue).url);
                } else if (StringUtil.equals(data.actionType, "TOAST")) {
                    toast(data.message, 3000);
                } else {
                    toast(data.message, 3000);
                }
            }
        }
    }

    /** The gateway's answer to the register SMS check takes the register service's way. */
    public void afterVerifySms(RegStatusRes res) {
        // Handles the check result through the same path, so it needs a res that is also an
        // MtopRegisterCheckSMSResponseData.
        afterVerifySms((MtopRegisterCheckSMSResponseData) res);
    }

    private void goSetPasswordActivity(String token) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Intent intent = new Intent(this, AliUserRegisterSetLoginPassword.class);
        intent.putExtra("token", token);
        // opendialog is set to false for the password page.
        intent.putExtra("opendialog", false);
        intent.putExtra("mobileno", mobileNo);
        startActivity(intent);
    }

    /**
     * 邮箱注册页面
     */
    private void goEmailRegisterActivity(String token, String url) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        Intent intent = new Intent(this, AliUserRegisterWebview.class);
        Bundle bundle = new Bundle();
        // The URL goes in a Bundle under "UrlKey"; token and mobileno are added as separate
        // extras.
        bundle.putString("UrlKey", url);
        intent.putExtras(bundle);
        intent.putExtra("token", token);
        intent.putExtra("mobileno", mobileNo);
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onSaveInstanceState(outState);
        // Only a non-null token is saved; on restore the missing key makes getString return null.
        if (mToken != null) {
            outState.putSerializable("aliusersdk_register_token", mToken);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Read back with getString under the same key it was saved with.
            mToken = savedInstanceState.getString("aliusersdk_register_token");
        }
    }
}
