/*
 * Shows a non-cancelable fingerprint dialog in one of three modes: lead (offer to enable), login
 * (verify to sign in) or set (verify to enable). A factory method picks the mode and the tracking
 * names, and onCreateView wires the buttons, then calls changeStatus, which lays out the views
 * and, in login and set modes, starts fingerprint listening through startListen. Authentication
 * callbacks write into mMessage, and a success goes to afterAuthenticatedSucceed, which either
 * enables fingerprint login or asks the presenter to log in. onStop cancels listening, and every
 * UserTrackAdapter event takes its page and control names from the mutable name fields.
 */
package com.ali.user.mobile.login.ui;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.user.mobile.coordinator.CoordinatorWrapper;
import com.ali.user.mobile.log.TLogAdapter;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.login.presenter.FingerPrintLoginPresenter;
import com.ali.user.mobile.login.service.impl.FingerprintLoginServiceImpl;
import com.ali.user.mobile.model.CommonCallback;
import com.ali.user.mobile.service.FingerprintService;
import com.ali.user.mobile.service.ServiceFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import unnamed.ResourceIds;

/**
 *
 * 指纹登录弹窗
 *
 *
 */
public class FingerPrintLoginFragment extends  DialogFragment{

    /** 指纹登录页 */
    public static final String PAGE_NAME_DEFAULT = "Page_Fingerprint";
    public static final String PAGE_NAME_SET = "Page_FingerprintLogin_Set";
    /**
     * 控件名字
     */
    public static final String CONTROL_NAME_VERIFY = "Verify";
    public static final String CONTROL_NAME_LEAD = "Lead";
    protected static final String TAG = "login.FingerPrintLoginFragment";
    /**
     * Modes handled by changeStatus. Any other value leaves the inflated views unchanged and
     * starts no listening.
     */
    public static final int STATUS_SET_LEAD = 0;
    public static final int STATUS_LOGIN = 1;
    public static final int STATUS_SET = 2;
    /**
     * Only newLoginInstance sets this. afterAuthenticatedSucceed calls it for any status other
     * than STATUS_SET.
     */
    protected FingerPrintLoginPresenter mPresenter;
    protected ImageView mIcon;
    protected TextView mTitle;
    protected View mSplitLine;
    protected TextView mOKButton;
    protected TextView mCancelButton;
    protected TextView mAccount;
    protected TextView mMessage;
    /**
     * Runs after the cancel click is tracked. Because the dialog is not cancelable, this listener
     * is the only way a cancel click can close it.
     */
    protected View.OnClickListener mCancelButtonListener;
    /**
     * Set only by newSetLeadInstance. onSuccess fires after a successful set and also when the
     * layout fails to inflate.
     */
    protected CommonCallback mCommonCallback;
    /**
     * 当前页面名称
     */
    protected String mPageName = "Page_FingerprintLogin";
    protected String mSpm = "a2h21.12566855.1.4";
    protected  String mControlName = CONTROL_NAME_VERIFY;
    /**
     * Assigned by changeStatus for each mode and read when the cancel button is clicked, so the
     * tracked value follows the mode shown at that moment.
     */
    protected String mCancelSpm ;
    /**
     * The current mode. changeStatus rewrites it, and afterAuthenticatedSucceed reads it to choose
     * between enabling and logging in.
     */
    protected int status;

    /**
     * Leaves status at 0, which equals STATUS_SET_LEAD, and leaves mShowLoginId null.
     */
    public FingerPrintLoginFragment() {
    }

    public FingerPrintLoginFragment(int status) {
        this.status = status;
        // Captures the displayed login id once, at construction. Login mode re-reads the id from
        // the service when it fills in the account text.
        mShowLoginId = FingerprintLoginServiceImpl.getInstance().getShowLoginId();
    }

    public String mShowLoginId;

    public String getShowLoginId() {
        return mShowLoginId;
    }

    /**
     * Keeps the field defaults: page "Page_FingerprintLogin", control Verify, no callback and no
     * presenter.
     */
    public static FingerPrintLoginFragment newSetInstance(){
        return new FingerPrintLoginFragment(STATUS_SET);
    }
    /**
     * The lead mode starts without listening. The OK button moves it to set mode, and after a
     * successful scan commonCallback.onSuccess runs.
     */
    public static FingerPrintLoginFragment newSetLeadInstance(CommonCallback commonCallback){
        FingerPrintLoginFragment fragment = new FingerPrintLoginFragment(STATUS_SET_LEAD);
        fragment.mCommonCallback = commonCallback;
        fragment.mPageName = PAGE_NAME_SET;
        fragment.mControlName = CONTROL_NAME_LEAD;
        fragment.mSpm = "a2h21.12566855.1.1";
        return fragment;
    }

    /**
     * The presenter is required here, because a successful scan in this mode calls
     * mPresenter.login().
     */
    public static FingerPrintLoginFragment newLoginInstance(FingerPrintLoginPresenter presenter){
        FingerPrintLoginFragment fragment = new FingerPrintLoginFragment(STATUS_LOGIN);
        fragment.mPresenter = presenter;
        fragment.mPageName = "Page_FingerprintLogin";
        fragment.mControlName = CONTROL_NAME_VERIFY;
        fragment.mSpm = "a2h21.12566855.1.4";
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, ResourceIds.Style.AliUserDialogTheme);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Subclasses may supply another layout, but it must contain every view id that onCreateView
     * looks up.
     */
    protected int getLayoutContent(){
        return ResourceIds.Layout.aliuser_fragment_fingerprint_dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = null;
        // If inflation fails, fingerprint login is disabled and the callback is still told
        // onSuccess so the caller's flow continues; null is returned in that case.
        try {
            view = inflater.inflate(getLayoutContent(), container);
        } catch (Throwable t) {
            TLogAdapter.e(TAG,getPageName() + " inflate layout error",t);
            UserTrackAdapter.sendUT(getPageName(),"Inflate_Layout_Error", "ERROR", "", null);
            FingerprintLoginServiceImpl.getInstance().disableFingerprintLogin();
            if (mCommonCallback != null) {
                mCommonCallback.onSuccess();
            }
            return view;
        }
        mSplitLine = view.findViewById(ResourceIds.ViewIds.passport_button_split_line);
        mOKButton = (TextView) view.findViewById(ResourceIds.ViewIds.passport_button_ok);
        mCancelButton = (TextView) view.findViewById(ResourceIds.ViewIds.passport_button_cancel);

        mTitle = (TextView) view.findViewById(ResourceIds.ViewIds.passport_dialog_title);
        mIcon = (ImageView) view.findViewById(ResourceIds.ViewIds.passport_dialog_icon);
        mIcon.setImageResource(ResourceIds.Drawable.aliuser_passport_fingerprint_icon);

        mMessage = (TextView) view.findViewById(ResourceIds.ViewIds.passport_dialog_message);
        mAccount = (TextView) view.findViewById(ResourceIds.ViewIds.passport_dialog_account);

        mTitle = (TextView) view.findViewById(ResourceIds.ViewIds.passport_dialog_title);


        // The click is reported with the mCancelSpm value current at click time, then handed to
        // the external listener.
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String,String> properties = new HashMap<String, String>();
                properties.put("spm",mCancelSpm);
                UserTrackAdapter.sendControlUT(getPageName(),getButtonName("Button-Cancel"),"",properties);
                if (mCancelButtonListener != null){
                    mCancelButtonListener.onClick(view);
                }
            }
        });
        // Switches the open dialog to set mode, which hides this button and starts listening.
        mOKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String,String> properties = new HashMap<String, String>();
                properties.put("spm","a2h21.12566855.1.2");
                UserTrackAdapter.sendControlUT(getPageName(),getButtonName("Button-Enable"),"",properties);
                changeStatus(STATUS_SET);
            }
        });
        // Back presses and outside touches will not close the dialog; only the cancel listener or
        // a successful scan dismisses it.
        setCancelable(false);
        // Applies the mode chosen by the factory method, starting listening if that mode needs it.
        changeStatus(status);

        // For a dialog created in set mode, changeStatus has already sent a shown event with the
        // same names.
        UserTrackAdapter.UIShown(getPageName(),getControlName(),mSpm);
        return view;
    }
    protected void changeStatus(int status){
        this.status = status;
        switch (status){
            // No listening here; the user must press OK, which moves to STATUS_SET.
            case STATUS_SET_LEAD:
                mMessage.setText(ResourceIds.StringIds.aliuser_fingerprint_enable_tips);
                mCancelButton.setText(ResourceIds.StringIds.aliuser_fingerprint_not_now);
                mTitle.setVisibility(View.VISIBLE);
                mIcon.setVisibility(View.GONE);
                mCancelSpm = "a2h21.12566855.1.3";
                break;
            case STATUS_LOGIN:
                startListen();
                mCancelButton.setText(ResourceIds.StringIds.aliuser_confirm_cancel);
                // Wraps the id in quotes, so an id abc is shown as "abc".
                mAccount.setText("\""+ FingerprintLoginServiceImpl.getInstance().getShowLoginId() + "\"");
                mMessage.setText(getActivity().getString(ResourceIds.StringIds.aliuser_fingerprint_login_tips));
                mAccount.setVisibility(View.VISIBLE);
                mTitle.setVisibility(View.GONE);
                mSplitLine.setVisibility(View.GONE);
                mOKButton.setVisibility(View.GONE);
                mIcon.setVisibility(View.VISIBLE);
                mCancelSpm = "a2h21.12566855.1.5";
                break;
            // Updates the spm and control name and reports a new shown event, because this mode is
            // usually reached from lead mode by the OK button.
            case STATUS_SET:
                startListen();
                mCancelButton.setText(ResourceIds.StringIds.aliuser_confirm_cancel);
                mMessage.setText(ResourceIds.StringIds.aliuser_fingerprint_check);
                mTitle.setVisibility(View.GONE);
                mSplitLine.setVisibility(View.GONE);
                mOKButton.setVisibility(View.GONE);
                mIcon.setVisibility(View.VISIBLE);
                mSpm = "a2h21.12566855.1.7";
                mCancelSpm = "a2h21.12566855.1.8";
                mControlName = CONTROL_NAME_VERIFY;
                UserTrackAdapter.UIShown(getPageName(),getControlName(),mSpm);
                break;

        }
    }

    /**
     * Starts authentication through CoordinatorWrapper. The callbacks update mMessage with
     * progress and call afterAuthenticatedSucceed on a match. If getting the service or starting
     * authentication throws, the message asks the user to try another method.
     */
    @TargetApi(23)
    public void  startListen() {
        new CoordinatorWrapper().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ServiceFactory.getService(FingerprintService.class).authenticate(new FingerprintManager.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errMsgId, CharSequence errString) {
                            super.onAuthenticationError(errMsgId, errString);
                            // Code 5 and codes above 7 leave the message unchanged, and code 7
                            // shows the try-later text. Every code below 7 other than 5 shows the
                            // system's own error text when there is one.
                            if (5 == errMsgId || errMsgId >= 7) {
                                if (7 == errMsgId) {
                                    mMessage.setText(ResourceIds.StringIds.aliuser_fingerprint_try_later);
                                }
                            } else {
                                if (errString != null) {
                                    mMessage.setText(errString.toString());
                                }
                            }
                        }

                        @Override
                        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                            super.onAuthenticationHelp(helpMsgId, helpString);
                            // Help codes of 1000 and above are ignored, as are empty help strings.
                            if (helpMsgId < 1000) {
                                if (!TextUtils.isEmpty(helpString)) {
                                    mMessage.setText(helpString.toString());
                                }
                            }
                        }

                        @Override
                        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);
                            afterAuthenticatedSucceed();
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            super.onAuthenticationFailed();
                            // A non-matching finger only updates the message; the dialog stays
                            // open.
                            mMessage.setText(ResourceIds.StringIds.aliuser_fingerprint_not_match);
                        }
                    });
                } catch (Throwable e) {

                    e.printStackTrace();
                    mMessage.setText(ResourceIds.StringIds.aliuser_fingerprint_try_other);
                }
            }
        });
    }

    /**
     * Dismisses first. In set mode it then tracks the result, enables fingerprint login and
     * notifies the callback. Any other mode asks the presenter to log in. Lead mode can only get
     * here after moving to set mode.
     */
    protected void afterAuthenticatedSucceed() {
        dismiss();
        if (status == STATUS_SET){
            sendFingerprintAuthUT();
            FingerprintLoginServiceImpl.getInstance().openFingerprintLoginSet();
            if (mCommonCallback != null){
                mCommonCallback.onSuccess();
            }
        }else{
            try {
                dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            mPresenter.login();
        }
    }


    public void stopListen() {
        // Cancels the identify started by startListen through the same service.
        ServiceFactory.getService(FingerprintService.class).cancelIdentify();
    }

    /**
     * set cancel button listener
     */
    public FingerPrintLoginFragment setCancelButtonListener(View.OnClickListener cancelButtonListener){
        this.mCancelButtonListener = cancelButtonListener;

        return this;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops listening whenever the dialog leaves the foreground, so listening does not
        // continue after the dialog is dismissed or hidden.
        stopListen();
    }

    protected String getPageName(){
        return TextUtils.isEmpty(mPageName) ? PAGE_NAME_DEFAULT : mPageName;
    }

    /**
     * With the defaults this is "Page_FingerprintLogin_Verify"; a lead instance gives
     * "Page_FingerprintLogin_Set_Lead".
     */
    protected  String getControlName() {
        return getPageName() + '_' + mControlName;
    }

    protected String getButtonName(String buttonName) {
        // Uses only the control name, so a cancel click in lead mode is named
        // "Lead_Button-Cancel".
        return mControlName + '_' + buttonName;
    }

    /**
     * Reports a successful set. It is called only from afterAuthenticatedSucceed in set mode.
     */
    protected void sendFingerprintAuthUT(){
        Properties properties = new Properties();
        properties.setProperty("spm","a2h21.12566855.1.9");
        properties.setProperty("is_success","true");
        UserTrackAdapter.sendUT(getPageName(),"Fingerprint_SET_RESULT","SUCCESS","",properties);
    }
}
