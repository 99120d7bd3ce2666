/*
 * Holds the state and widget wiring shared by the login screens built on it. onAttach stores the
 * activity and creates a LoginBusiness, and onCreate makes the empty-field checker and marks the
 * window secure. afterViews is called by a subclass once it has bound the widget fields. It
 * derives the inner input views, sets click listeners, links the checker to the login button and
 * inputs, installs text watchers and applies the global appearance extensions. Editing the account
 * or password clears scene, token and related values in mLoginParam, and onDestroy removes the
 * watchers this class added.
 */
package com.ali.user.mobile.login.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.common.api.TextStyle;
import com.ali.user.mobile.db.LoginHistoryOperater;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.biz.LoginBusiness;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUAccountAutoCompleteTextView;
import com.ali.user.mobile.ui.widget.AUAutoCompleteTextView;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;

/**
 * 所有登录页的基类 (内部使用用,用于维护子类的公共用，尽量子类使用protect函数)
 */
public abstract class CommonLoginFragment extends BaseFragment implements View.OnClickListener, LoginResultFilter,
                                                              AUCheckCodeGetter.CheckCodeGetCallback {

    /**
     * 检查控件
     */
    protected EditTextHasNullChecker    mHasNullChecker;

    /**
     * 账户登录历史
     */
    protected LoginHistoryOperater      mHistoryManager;

    protected TextView                  mLoginFindPwd;

    protected Button                    mLoginButton;

    protected TextView                  mSwitchUserLogin;

    protected View                      mViewContainers;

    protected TextView                  mRegistNewTV;

    protected AUTitleBar                mTitleBar;
    
    /**
     * 登录流程处理
     */
    protected LoginBusiness             mLoginBusiness;

    /**
     * Starts as an empty LoginParam, so the clearing helpers can use it before a subclass replaces
     * it with parsed arguments.
     */
    protected LoginParam                mLoginParam = new LoginParam();

    protected EditText                  mPasswordInput;

    protected EditText                  mCheckCodeInput;

    protected AUCheckCodeGetter         mLoginCheckCodeGetter;

    protected AUPwdInputBox             mPasswordInputBox;

    /**
     * The activity's loginContainer view, looked up in onAttach; null if the activity has no such
     * view.
     */
    protected View mScreenView;

    /**
     * When true, the next account edit wipes the whole field and resets this flag.
     */
    protected boolean                   isDropdownAccount;
    
    protected AUAutoCompleteTextView mAccountCompleteTextView;
    
    protected AUAccountAutoCompleteTextView mAccountInputView;
    
    protected ImageView                 mArrowDownView;
    
    /**
     * Cleared to "" together with isDropdownAccount.
     */
    protected String         mCurrentSelectedAccount;

    /**
     * Kept in fields so afterViews creates each watcher once and onDestroy can remove it.
     */
    private TextWatcher      mAccountTextWatcher;
    private TextWatcher      mPasswdTextWatcher;

    public CommonLoginFragment() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onCreate(savedInstanceState);
        mHasNullChecker = new EditTextHasNullChecker();
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays; it is
        // set only on API 11 and above and when the attached activity field is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && attachedAtcitity != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); //WindowManager.LayoutParams.FLAG_SECURE=8192
        }
    }

    @Override
    public void onAttach(Activity activity) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onAttach(activity);

        // The cast requires the host to be a BaseFragmentActivity; any other activity throws
        // ClassCastException here.
        this.mAttachedActivity = (BaseFragmentActivity) activity;

        this.mScreenView = activity.findViewById(R.id.loginContainer);
        // Created once per instance and reused on re-attach; onResume repeats the check in case it
        // is still null.
        if (this.mLoginBusiness == null) {
            this.mLoginBusiness = new LoginBusiness(this.mAttachedActivity, this);
        }
    }

    @Override
    public void onResume() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onResume();
        if (this.mLoginBusiness == null) {
            this.mLoginBusiness = new LoginBusiness(this.mAttachedActivity, this);
        }
    }

    /**
     * 初始化要显示的内容
     */
    @Override
    protected void afterViews() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // These calls need the subclass to have bound mAccountCompleteTextView, mPasswordInputBox
        // and mLoginCheckCodeGetter first; otherwise they throw NullPointerException.
        mArrowDownView = mAccountCompleteTextView.getDownArrowView();
        mAccountInputView = mAccountCompleteTextView.getInputView();
        mPasswordInput = mPasswordInputBox.getEtContent();
        mCheckCodeInput = mLoginCheckCodeGetter.getCheckCodeInput().getEtContent();
        //处理监听
        mSwitchUserLogin.setOnClickListener(this);
        // Find-password and register views are optional in subclass layouts, so only they are
        // null-checked.
        if(mLoginFindPwd!=null){
            mLoginFindPwd.setOnClickListener(this);
        }
        if(mRegistNewTV!=null){
            mRegistNewTV.setOnClickListener(this);
        }

        mLoginButton.setOnClickListener(this);
        mLoginCheckCodeGetter.setCheckCallback(this);

        // 标题栏处理
        mTitleBar.setBackButtonListener(this);
        mTitleBar.setRightButtonListener(this);
        //处理AccountInputLayout
        initViewChain();
        
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the history dropdown sizes to its
        // rows.
        this.mAccountInputView.setDropDownHeight(-2);
        this.mAccountInputView.setDropDownBackgroundResource(R.drawable.aliuser_history_user_down);
        // Suggestions appear after a single typed character.
        this.mAccountInputView.setThreshold(1);
        if(mAccountTextWatcher == null)
        mAccountTextWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Runs before every account edit, so typing even one character clears scene,
				// token, the action extra and the check code.
				cleanData();
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				dex2jar0.b(dex2jar0.a() ? 1 : 0);
				// After this flag was set, the first edit empties the field instead of changing
				// the chosen account; the flag is reset before s.clear(), which fires the watchers
				// again, so the nested call skips this branch.
				if (isDropdownAccount) {
					isDropdownAccount = false;
					mCurrentSelectedAccount = "";
					s.clear();
				}
				
			}
		};
		
		this.mAccountInputView.addTextChangedListener(mAccountTextWatcher);
		
		if(mPasswdTextWatcher == null)
		mPasswdTextWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Password edits clear only scene, token and the action extra; unlike account
				// edits, the check code stays.
				cleanDataHodler();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			
			@Override
			public void afterTextChanged(Editable s) {

				
			}
		};
		this.mPasswordInput.addTextChangedListener(mPasswdTextWatcher);
		
        
        // Global appearance settings; when null this block is skipped and the views keep their
        // layout state.
        LoginApprearanceExtensions mAppreanceExtentions = AliUserLogin.mAppreanceExtentions;
        if (null != mAppreanceExtentions) {
            if(!mAppreanceExtentions.needFindPwd() && mLoginFindPwd != null){
                // These views are checked for null, like the click listener setup above.
                mLoginFindPwd.setVisibility(View.GONE);
            }

            if(mRegistNewTV == null){
                // Subclasses without a register view have nothing to show or style here.
            } else if(!mAppreanceExtentions.needRegister()){
                mRegistNewTV.setVisibility(View.GONE);
            } else {
                mRegistNewTV.setVisibility(View.VISIBLE);
                if(null != mAppreanceExtentions.getRegisterStyle()) {
                    TextStyle textStyle = mAppreanceExtentions.getRegisterStyle();
                    // A styling failure is printed and ignored, and the register view stays
                    // visible.
                    try {
                        mRegistNewTV.setTextColor(textStyle.textColor);
                        // The background is set only for a positive resource id, so 0 leaves the
                        // layout background.
                        if(textStyle.textBackground > 0) {
                            mRegistNewTV.setBackgroundResource(textStyle.textBackground);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The hint and button text are overridden only with non-empty values.
            if(!TextUtils.isEmpty(mAppreanceExtentions.getPasswordInputHint())){
                mPasswordInputBox.setHint(mAppreanceExtentions.getPasswordInputHint());
            }
            if(!TextUtils.isEmpty(mAppreanceExtentions.getLoginButtonText())){
                mLoginButton.setText(mAppreanceExtentions.getLoginButtonText());
            }

            if(!mAppreanceExtentions.needLoginTitle()){
                mTitleBar.setVisibility(View.GONE);
            }

            // Without help, only the title bar's switch container is hidden and the title bar
            // itself stays.
            if(!mAppreanceExtentions.needHelp()){
                mTitleBar.setSwitchContainerVisiable(false);
            }
        }

        // The parent's afterViews runs last, after all wiring and styling here.
        super.afterViews();
    }
    
    
    /**
     * Keeps scene, token and the "_ap_action" extra when the login came from registration or
     * password recovery, and otherwise drops them; e.g. isFromRegister true leaves all three
     * untouched.
     */
    final void cleanDataHodler(){
    	dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	if (null != mLoginParam && !mLoginParam.isFromRegister && !mLoginParam.isFoundPassword) {
    		mLoginParam.scene = null;
    		mLoginParam.token = null;
    		if (mLoginParam.externParams != null) {
    			mLoginParam.externParams.remove("_ap_action");
		}
    	}
    }
    
    /**
     * Used by account edits: clears the same values as password edits, then also resets the check
     * code.
     */
    protected void cleanData(){
    	cleanDataHodler();
    	resetCheckCode();
    }
    
    /**
     * Uses mLoginParam and mLoginCheckCodeGetter without null checks, so both must be set; hiding
     * the getter removes the check-code step from the screen.
     */
    protected void resetCheckCode(){
    	dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	mLoginParam.checkCodeId = null;
        mLoginParam.checkCode = null;
        mLoginCheckCodeGetter.setVisibility(View.GONE);
    }
    

    /**
     * Each subclass names its login type, e.g. AlipayUserLoginFragment returns ALIPAY_ACCOUNT.
     */
    public abstract LoginType getLoginType();

    @Override
    public void onPwdError() {
        // Clears the password box after a password error; the check matters because a subclass may
        // null the box in onDestroy.
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (mPasswordInputBox != null) {
            mPasswordInputBox.setText("");
        }
    }

    /**
     * Registers the login button as the one the checker enables, and the account, password and
     * check-code inputs as the views it checks, then feeds it text changes from each input.
     */
    private void initViewChain() {
        this.mHasNullChecker.addNeedEnabledButton(this.mLoginButton);
        this.mHasNullChecker.addNeedCheckView(this.mAccountInputView);
        this.mAccountInputView.addTextChangedListener(this.mHasNullChecker);
        this.mHasNullChecker.addNeedCheckView(this.mPasswordInput);
        this.mPasswordInput.addTextChangedListener(this.mHasNullChecker);
        this.mCheckCodeInput.addTextChangedListener(this.mHasNullChecker);
        this.mHasNullChecker.addNeedCheckView(this.mCheckCodeInput);
    }

    @Override
    public void onDestroy() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // All removal sits inside this check and the checker is nulled at the end, so a second
        // onDestroy does nothing here.
        if (mHasNullChecker != null) {
            if (this.mAccountInputView != null) {
                this.mAccountInputView.removeTextChangedListener(this.mHasNullChecker);
            }
            if (this.mPasswordInput != null) {
                this.mPasswordInput.removeTextChangedListener(this.mHasNullChecker);
            }
            if (this.mCheckCodeInput != null) {
                this.mCheckCodeInput.removeTextChangedListener(this.mHasNullChecker);
            }
            
            if(null != mAccountTextWatcher){
            	this.mAccountInputView.removeTextChangedListener(this.mAccountTextWatcher);
            	mAccountTextWatcher = null;
            }
            
            if(null != mPasswdTextWatcher){
            	this.mPasswordInput.removeTextChangedListener(this.mPasswdTextWatcher);
            	mPasswdTextWatcher = null;
            }
            // release() runs only after the checker has been removed from every input it listened
            // to.
            this.mHasNullChecker.release();
            mHasNullChecker = null;
        }
        super.onDestroy();
    }
}
