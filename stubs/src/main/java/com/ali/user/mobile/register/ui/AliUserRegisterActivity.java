// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.register.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.register.RegisterUtil;
import com.ali.user.mobile.register.service.impl.UserRegisterServiceImpl;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterInitcontextResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.sms.SMSConstant;
import com.ali.user.mobile.ui.widget.AUAbsTableView;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUCheckboxWithLinkText;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.utils.DrawableUtil;
import com.ali.user.mobile.webview.WebViewActivity;
import com.alipay.aliusergw.biz.shared.processer.register.vo.RegMixRes;
import com.alipay.aliusergw.biz.shared.processer.register.vo.RegPreVerifyRes;

/**
 * The register page: opens a register session, takes the phone number (and its region, from the
 * region list) and the
 * accepted agreement, has the service check the number, then goes on to the SMS page. The
 * generated subclass binds the views and runs the network steps off the UI thread.
 */
public class AliUserRegisterActivity extends BaseActivity {
    private static final String DEFAULT_COUNTRY_CODE = "86";
    private static final int REQUEST_REGION = 1;
    /** The check pattern of a mainland phone number, as the region list last gave it. */
    public static String mPattern;

    protected View mRegisterView;
    protected TextView mTaobaoProtocol;
    protected AUCheckCodeGetter mCheckCode;
    protected AUCheckboxWithLinkText mCheckBox;
    protected AUAbsTableView mChoiceRegion;
    protected AUInputBox mInputBox;
    protected AUTitleBar mRegisterTitle;
    protected Button mBindConfirm;

    protected String mToken;
    protected String mCountryCode = DEFAULT_COUNTRY_CODE;
    protected String mCheckCodeUrl;

    /** Runs once the views are bound. */
    protected void init() {
        mRegisterTitle.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mChoiceRegion.setRightText("+" + mCountryCode);
        mChoiceRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AliUserRegisterActivity.this, AliUserRegisterChoiceRegionActivity_.class),
                        REQUEST_REGION);
            }
        });
        mCheckCode.setVisibility(View.GONE);
        mCheckBox.getLinkTextView().setText(R.string.aliuser_register_protocol);
        RegisterUtil.setPucLink(this, mCheckBox, getString(R.string.aliuser_register_protocol_url));
        mTaobaoProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AliUserRegisterActivity.this, WebViewActivity.class);
                intent.putExtra("UrlKey", getString(R.string.aliuser_register_protocol_url));
                startActivity(intent);
            }
        });
        mInputBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeButtonStatus(canGoOn());
            }
        });
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeButtonStatus(canGoOn());
            }
        });
        mBindConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress("");
                doPreSms();
            }
        });
        mBindConfirm.setEnabled(false);
        getCountryCode();
    }

    private boolean canGoOn() {
        return mToken != null && mCheckBox.isChecked() && mInputBox.getInputedText().trim().length() > 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGION && resultCode == RESULT_OK && data != null) {
            mCountryCode = data.getStringExtra("code");
            mChoiceRegion.setLeftText(data.getStringExtra("region"));
            mChoiceRegion.setRightText("+" + mCountryCode);
        }
    }

    /** Opens the register session (in the background). */
    public void getCountryCode() {
        MtopRegisterInitcontextResponseData data = UserRegisterServiceImpl.getInstance().initContext();
        RegMixRes res = new RegMixRes();
        res.success = data != null && "SUCCESS".equals(data.actionType) && data.returnValue != null;
        res.message = data == null ? null : data.message;
        res.token = res.success ? data.returnValue.sessionId : null;
        res.countryCode = DEFAULT_COUNTRY_CODE;
        afterCountryCode(res);
    }

    /** The session is open: keep its token. */
    public void afterCountryCode(RegMixRes regres) {
        if (regres == null || !regres.success) {
            toast(regres == null ? getString(R.string.network_error) : regres.message, Toast.LENGTH_SHORT);
            return;
        }
        mToken = regres.token;
        mCountryCode = regres.countryCode;
        mChoiceRegion.setRightText("+" + mCountryCode);
        changeButtonStatus(canGoOn());
    }

    /** Has the service check the phone number (in the background). */
    public void doPreSms() {
        String imageCode = mCheckCode.getVisibility() == View.VISIBLE
                ? mCheckCode.getCheckCodeInput().getInputedText() : null;
        MtopRegisterCheckMobileResponseData data = UserRegisterServiceImpl.getInstance()
                .checkMobile(mToken, mCountryCode, mInputBox.getInputedText().trim(), imageCode);
        RegPreVerifyRes res = new RegPreVerifyRes();
        res.success = data != null && "SUCCESS".equals(data.actionType);
        res.message = data == null ? getString(R.string.network_error) : data.message;
        res.token = data != null && data.returnValue != null && data.returnValue.sessionId != null
                ? data.returnValue.sessionId : mToken;
        res.needCheckCode = data != null && "CHECKCODE".equals(data.actionType);
        afterDoPreSms(res);
    }

    /** The number is fine: on to the SMS page; otherwise the service's message (or its check code). */
    public void afterDoPreSms(RegPreVerifyRes res) {
        dismissProgressDialog();
        if (res.success) {
            Intent intent = new Intent(this, AliUserRegisterSMSActivity.class);
            intent.putExtra(SMSConstant.MOBILEFORSMS, mInputBox.getInputedText().trim());
            intent.putExtra(SMSConstant.COUNTRYCODE_FORSMS, mCountryCode);
            intent.putExtra(SMSConstant.DISPLAY_COUNTRYCODE_FORSMS, "+" + mCountryCode);
            intent.putExtra(SMSConstant.TOKEN, res.token);
            startActivity(intent);
        } else if (res.needCheckCode) {
            mCheckCode.setVisibility(View.VISIBLE);
            getCheckCodeUrlThread();
            toast(res.message, Toast.LENGTH_SHORT);
        } else {
            toast(res.message, Toast.LENGTH_SHORT);
        }
    }

    /** The check-code image's address (in the background). */
    public void getCheckCodeUrlThread() {
        if (!TextUtils.isEmpty(mCheckCodeUrl)) {
            getCheckCodeImage(mCheckCodeUrl);
        }
    }

    /** Loads the check-code image (in the background). */
    public void getCheckCodeImage(String picUrl) {
        afterSetImage(DrawableUtil.getDrawableFromUrl(picUrl));
        stopAnimation();
    }

    public void afterSetImage(Drawable image) {
        if (image != null) {
            mCheckCode.setCheckCodeImg(image);
        }
    }

    public void stopAnimation() {
        mCheckCode.stopAnimation();
    }

    public void changeButtonStatus(boolean enabled) {
        mBindConfirm.setEnabled(enabled);
    }
}
