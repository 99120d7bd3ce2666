/*
 * Shows the Alipay-account login screen on top of the shared login fragment logic. onCreate parses
 * the arguments into the login parameter and business flags. onCreateView uses the parent's view
 * or inflates its own layout, then binds the widgets into the inherited fields and runs
 * afterViews, which hides the register link. The switch link swaps to a Taobao login fragment in
 * the same container, and the title bar's right button opens a help page in a web view. Page and
 * button events go to the UT tracker.
 */
package com.ali.user.mobile.login.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUAutoCompleteTextView;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.webview.WebViewActivity;
import com.alibaba.fastjson.JSON;
import com.pnf.dex2jar0;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import unnamed.ClassRefAnchor;

/**
 * Login Fragment
 */
public class AlipayUserLoginFragment extends AliUserLoginFragment {

    /**
     * Epoch milliseconds at which rendering of this screen began; taken from the "startTime"
     * argument, or from the clock when that is absent or not positive.
     */
    public long        mRenderStartTime;

    public AlipayUserLoginFragment() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onCreate(savedInstanceState);
        // Arguments are parsed before the page event is committed; parsing relies on
        // mLoginBusiness already existing, which CommonLoginFragment creates in onAttach, and
        // Android runs onAttach before onCreate.
        initParams();
        TBS.Ext.commitEvent("Page_Login", 2001, "");
    }

    /**
     * 分析入参
     */
    private void initParams() {
        //LoginParam
        Bundle bundle = getArguments();
        // Without arguments nothing is read, mLoginParam keeps its default, and only the render
        // time fallback below applies.
        if (null != bundle) {
            Object paramObject = bundle.get("key_loginParam");
            // The cast expects the "key_loginParam" value to be a String; a missing key gives
            // null, which TextUtils.isEmpty treats as empty.
            String param = (String) paramObject;
            if (!TextUtils.isEmpty(param)) {
                // Replaces the default LoginParam only when non-empty JSON was passed.
                mLoginParam = JSON.parseObject(param, LoginParam.class);
            }

            if (null != mLoginParam) {
                //是否从注册页面过来
                mLoginBusiness.isFromRegist = mLoginParam.isFromRegister;
            }


            //ut埋点使用，是否从注册页过来
            this.mLoginBusiness.utFromRegist = bundle.getBoolean("ut_from_register");
            //从注册页传递过来的注册账号
            this.mLoginBusiness.registAccount = ((null == mLoginParam) ? "" : mLoginParam.loginAccount);

            this.mRenderStartTime = bundle.getLong("startTime");
        }

        // Covers a missing key, where getLong returns 0, as well as negative values.
        if (this.mRenderStartTime <= 0L) {
            this.mRenderStartTime = System.currentTimeMillis();
        }
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The parent's view is used when it provides one, and only otherwise is the own layout
		// inflated; if inflation throws, view stays null, afterSetContentView returns at once and
		// null is returned.
		if (view == null) {
	        try {
	        	view = inflater.inflate(R.layout.alipayuser_login_fragment, container, false);
	        } catch (Exception e) {
	        	
	        }
		}
        afterSetContentView(view);
        return view;
    }
    
	@Override
	public void onResume() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		super.onResume();
		// Ends whatever page the tracker holds for this activity, then starts "Page_Login2" again
		// on every resume.
		UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(getActivity());
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(getActivity(), "Page_Login2");
	}

    /**
     * 初始化view
     */
    private void afterSetContentView(View view) {
    	dex2jar0.b(dex2jar0.a() ? 1 : 0);
    	if (view == null) {
    		return;
    	}
        // These assignments must come before afterViews, because CommonLoginFragment.afterViews
        // dereferences the account, password, check-code, title bar, switch and login button
        // fields.
        mViewContainers = view.findViewById(R.id.viewContainers);
        mLoginFindPwd = (TextView) view.findViewById(R.id.loginFindPwd);
        mLoginCheckCodeGetter = (AUCheckCodeGetter) view.findViewById(R.id.checkCodeGetter);
        mTitleBar = (AUTitleBar) view.findViewById(R.id.titlebar);
        mSwitchUserLogin = (TextView) view.findViewById(R.id.switchLogin);
        mAccountCompleteTextView = (AUAutoCompleteTextView) view.findViewById(R.id.userAccountInput);
        mRegistNewTV = (TextView) view.findViewById(R.id.registNewUser);
        mLoginButton = (Button) view.findViewById(R.id.loginButton);
        mPasswordInputBox = (AUPwdInputBox) view.findViewById(R.id.userPasswordInput);
        mPasswordInputBox.setPasswordVisibleStateChangeListener(new AUPwdInputBox.PasswordVisibleStateChangeListener() {
            @Override
            public void onPasswordVisible(boolean isVisible) {
                dex2jar0.b(dex2jar0.a() ? 1 : 0);
                // Only the switch to visible is reported; hiding the password sends nothing.
                if (isVisible) {
                    UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(
                            "Page_Login2", "Page_Login2_Button-ShowPwd");
                    UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                }
            }
        });

        this.afterViews();
    }

    @Override
    protected void afterViews() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The parent chain runs first, so this GONE overrides any visibility that
        // CommonLoginFragment applied from the appearance extensions.
        super.afterViews();
        //隐藏注册按钮
        mRegistNewTV.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The parent handles the click first; the ids below add switch and help handling on top of
        // it.
        super.onClick(view);

        int id = view.getId();
        // Hides the visible Alipay fragment, then either shows an existing hidden Taobao fragment
        // or adds a new one to loginContainer under the "aliuser_taobao_login" tag.
        if (id == R.id.switchLogin) {
                UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(
                        "Page_Login2", "Page_Login2_Button-ChooseTaobaoLogin");
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

                Fragment fragment3 = this.mFragmentManager.findFragmentByTag("aliuser_alipay_login");
                if ((null != fragment3) && (fragment3.isVisible())) {
                    // 处于展示状态
                    this.mFragmentManager.beginTransaction().hide(fragment3).commit();
                }
                // 是否已经存在
                Fragment fragment = this.mFragmentManager.findFragmentByTag("aliuser_taobao_login");
                // Reusing the hidden fragment keeps a second copy with the same tag from being
                // added; the return skips the creation below.
                if ((null != fragment) && (fragment.isHidden())) {
                    this.mFragmentManager.beginTransaction().show(fragment).commit();
                    return;
                }

                // 创建登录Fragment
                TaobaoUserLoginFragment taobaoUserLoginFragment = new TaobaoUserLoginFragment();
                // commitAllowingStateLoss lets the add go through even after the activity state
                // was saved, where commit would throw.
                this.mFragmentManager.beginTransaction().add(R.id.loginContainer, taobaoUserLoginFragment, "aliuser_taobao_login").commitAllowingStateLoss();
        } else if (id == R.id.title_bar_right_button) {
            UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(
                    "Page_Login2", "Page_Login2_Button-Help");
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            // Base help address; the account query parameter is added only when an account was
            // entered.
            String url = "https://help.example/pocket/visitorServicePortal.htm?from=n_signin_alipay";

            String account = this.getAccount();
            // Example: an account "a b@c" is appended as bizUserName=a%20b%40c.
            if(!TextUtils.isEmpty(account)){
                // The account is URL encoded before it is appended.
                url = "https://help.example/pocket/visitorServicePortal.htm?from=n_signin_alipay&bizUserName="+Uri.encode(account);
            }

            // Opens the help page in the in-app WebViewActivity, passing the address in the
            // "UrlKey" extra.
            Intent intent = new Intent(this.mAttachedActivity, WebViewActivity.class);
            intent.putExtra("UrlKey", url);
            startActivity(intent);
        }
    }

    @Override
    public LoginType getLoginType() {
        return LoginType.ALIPAY_ACCOUNT;
    }

    @Override
    public void onDestroy() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Detaches the anonymous listener, which holds a reference to this fragment, and drops the
        // field before the parent teardown runs.
        if (mPasswordInputBox != null) {
            mPasswordInputBox.setPasswordVisibleStateChangeListener(null);
            mPasswordInputBox = null;
        }
        super.onDestroy();
    }
}
