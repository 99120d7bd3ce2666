/*
 * Collects the login password on the last registration step and submits it with the token passed
 * in the Intent. onCreate inflates the layout, afterViews reads the token and mobile number and
 * ties the confirm button to a null checker, and init wires the back button and security-guard
 * tracking. A tap on confirm disables the button and runs doRegister on a background thread, which
 * calls the register service and posts the response to afterDoRegister on the main thread. On an
 * "H5" action type that opens the nickname web page or the login page and finishes; any other type
 * logs the failure and shows the server message. The token survives activity recreation through
 * the saved instance state.
 */
package com.ali.user.mobile.register.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.login.biz.UTLoginFromEnum;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.login.ui.UserLoginActivity_;
import com.ali.user.mobile.register.service.UserRegisterService;
import com.ali.user.mobile.register.service.impl.UserRegisterServiceImpl;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.register.model.MtopRegisterResponseData;
import com.ali.user.mobile.rpc.register.model.RegisterResult;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import unnamed.BackgroundExecutor;
import com.ali.user.mobile.utils.MainThreadExecutor;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.ali.user.mobile.utils.StringUtil;
import com.ali.user.mobile.webview.AliUserRegisterWebview;
import com.ali.user.mobile.webview.WebViewActivity;
import com.alibaba.fastjson.JSON;
import com.alipay.aliusergw.biz.shared.processer.register.vo.RegisterRes;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Map;
import java.util.Properties;

import unnamed.CommitReporter;
import unnamed.PropertiesUtils;

/**
 * 登录密码
 */
public class AliUserRegisterSetLoginPassword extends BaseActivity implements OnClickListener {
	
	/**
	 * Page name given to every SecurityGuardManagerWraper call in initRDS, so the password field
	 * and confirm button events are grouped under one page.
	 */
	public static final String PAGE_NAME = "P_reg_setinfo";

	protected AUTitleBar mRegisterTitle;
    protected LinearLayout mSetPWView;
    protected AUInputBox mPaymentPasswordInputBox;
    protected EditText mPaymentPasswordInput;
    protected WebView mWebview;
    protected Button mConfirmSettingBtn;
    
    /**
     * Also put back by onRestoreInstanceState, and sent together with the typed password in both
     * doRegister methods.
     */
    protected String mToken;			//从Intent传递过来的token
    protected UserRegisterService mService;
    
    
    /**
     * Mobile number from the "mobileno" extra; getUTFrom treats null or empty as an email
     * registration, and goLogin receives it as the account to prefill.
     */
    protected String mobileNo;
    /**
     * Set from the "opendialog" extra in init; when true, leaving the page asks for confirmation
     * and reopens the register screen instead of just finishing.
     */
    private boolean mIsDialog = false;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during inflation or wiring is only printed, so onCreate returns normally
        // even if setup stopped partway.
        try {
           
            setContentView(R.layout.set_pay_password);
            afterSetContentView();
			TBS.Ext.commitEvent("Page_SetPwd", 2001, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Views are fetched before afterViews and init, and afterViews must run first because it sets
     * mPaymentPasswordInput, which initRDS in init registers with the security guard.
     */
    private void afterSetContentView() {
        mRegisterTitle = (AUTitleBar)findViewById(R.id.titleBar);
        mWebview = (WebView)findViewById(R.id.accountForApps);
        mSetPWView = (LinearLayout)findViewById(R.id.set_layout);
        mPaymentPasswordInputBox = (AUInputBox)findViewById(R.id.payPasswordInput);
        mConfirmSettingBtn = (Button)findViewById(R.id.comfirmSetting);
        afterViews();
        init();
    }
    
    protected void afterViews(){
    	mToken = getIntent().getStringExtra("token");
    	mobileNo = getIntent().getStringExtra("mobileno");
    	// The typed text lives in the input box's inner EditText, which is what the checker
    	// watches and what doRegister reads.
    	mPaymentPasswordInput = mPaymentPasswordInputBox.getEtContent();
        mConfirmSettingBtn.setOnClickListener(this);
        // The title bar's right button opens a help portal page in WebViewActivity under the
        // "UrlKey" extra.
        mRegisterTitle.setRightButtonListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(AliUserRegisterSetLoginPassword.this, WebViewActivity.class);
                i.putExtra("UrlKey", "https://ihelp.taobao.com/pocket/visitorServicePortal.htm?from=n_registration_inputpassword");
                startActivity(i);
            }
        });
                
        initViewChains();
        showInputMethodPannel(mPaymentPasswordInput);
    }
    
    /**
     * Registers the confirm button and the password field with the checker, and adds the checker
     * as the field's text watcher so it sees every edit.
     */
    private void initViewChains() {
        EditTextHasNullChecker checker = new EditTextHasNullChecker();
        checker.addNeedEnabledButton(mConfirmSettingBtn);
        checker.addNeedCheckView(mPaymentPasswordInput);
        mPaymentPasswordInput.addTextChangedListener(checker);
    }
    
    @Override
    protected void onResume() {
		// Pairs with pageDisAppear in onPause so the tracker sees each visible span of this page.
		UTAnalytics.getInstance().getDefaultTracker().pageAppear(this, "Page_SetPwd");
        super.onResume();
    }

    @Override
    protected void onPause() {
		UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
        super.onPause();
    }

	@Override
	public void onClick(View v) {
		TBS.Page.buttonClicked("Button_next");			//下一步按钮
		//注册耗时的统计
		TBS.Ext.commitEventBegin("Event_RegCost", null);
		// The "Event_RegCost" id begun above is sent again with phone and source through sendUT in
		// afterDoRegister once a response arrives.
		TBS.Ext.commitEvent("Page_SetPwd", 2101,"Page_SetPwd-Button_Next");
		// Disabled before the background work starts so a second tap cannot send a second request;
		// doRegister re-enables it on failure and afterDoRegister after any response.
		mConfirmSettingBtn.setEnabled(false);
		//耗时的操作在子线程处理
		BackgroundExecutor.execute(new Runnable() {
			public void run() {
				AliUserRegisterSetLoginPassword.this.doRegister();
			}
		});
	}

    protected void init() {
    	// Read here so that exitDialog, called from the back button and the back key, sees the
    	// flag at tap time.
    	mIsDialog = getIntent().getBooleanExtra("opendialog", false);
        mRegisterTitle.setBackButtonListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				exitDialog();
			}
        });
        initRDS();
        mWebview.loadUrl("http://www.taobao.com/go/rgn/member/logo-android.php");
        //去掉WebView的背景颜色
        mWebview.setBackgroundColor(Color.TRANSPARENT);
    }
    
    /**
     * Registers the password field under control id "rs_pwd" and the confirm button under
     * "rs_finish", both on PAGE_NAME.
     */
    private void initRDS(){
        SecurityGuardManagerWraper.initPage(PAGE_NAME);
        SecurityGuardManagerWraper.onKeyPwdDown(mPaymentPasswordInput, PAGE_NAME, "rs_pwd");
        SecurityGuardManagerWraper.onFocusChange(mPaymentPasswordInput, PAGE_NAME, "rs_pwd");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "rs_pwd");
        
        SecurityGuardManagerWraper.onFocusChange(mConfirmSettingBtn, PAGE_NAME, "rs_finish");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "rs_finish");
    }

	/**
	 * With a null account the login screen opens with no extras; otherwise the account goes as a
	 * LoginParam JSON string plus a from-register flag. CLEAR_TOP with SINGLE_TOP reuses a login
	 * activity already in the stack and removes those above it.
	 */
	private void goLogin(String loginAccount) {
		// go Login Activity
		Intent intent = new Intent(AliUserRegisterSetLoginPassword.this,
				UserLoginActivity_.class);
		LoginParam loginParam = new LoginParam();
		if (loginAccount != null) {
			loginParam.loginAccount = loginAccount;
			intent.putExtra("key_loginParam", JSON.toJSONString(loginParam));//带入登录信息
			intent.putExtra("from_register", true);//从注册跳过来的
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);

	}
	
	/**
	 * Opens the registration web view at url with hasNext=true appended, e.g. "a?x=1" becomes
	 * "a?x=1&hasNext=true"; token and dg go as the "token" and "nick" extras, and afterDoRegister
	 * passes an empty token and true.
	 */
	private void goNickActivity(String token,String url,boolean dg) {
		Intent intent = new Intent(AliUserRegisterSetLoginPassword.this,
				AliUserRegisterWebview.class);
		Bundle bundle = new Bundle();
        String url1 = appendQuery(url, "hasNext", "true");
        bundle.putString("UrlKey", url1);
		intent.putExtras(bundle);
		intent.putExtra("token", token);
		intent.putExtra("nick", dg);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	 /**
     * Append query to URL. The query must not be encoded. This method will encode the query.
     */
    public String appendQuery(String url, String querkey, String querValue){
        // url must be non-null and non-empty, since getLastChar reads its last character. No
        // separator is added when it ends in '?' or '&', '&' when it holds '?' elsewhere, else
        // '?'; e.g. "p?" with ("k","v w") gives "p?k=v+w", as URLEncoder turns a space into '+'.
        StringBuilder builder = new StringBuilder(url);
        char c = getLastChar(url);
        if (('?' == c) || ('&' == c)) {
        } else {
            if (url.contains("?")) {
                builder.append("&");
            } else {
                builder.append("?");
            }
        }
        // UTF-8 is a charset every Java platform must support, so the empty catch is not reached
        // in practice.
        try {
        	builder.append(java.net.URLEncoder.encode(querkey, "UTF-8")).append("=")
            .append(java.net.URLEncoder.encode(querValue, "UTF-8"));
        }catch (java.io.UnsupportedEncodingException e) {
        }
        return builder.toString();
    }
    
    
    private char getLastChar(String str){
        return str.charAt(str.length() - 1);
    }
	

	
	/**
	 * Runs on the background thread: shows progress on the main thread, calls the register service
	 * synchronously with the token and the field's raw text, then posts the response to
	 * afterDoRegister. On any failure the button is re-enabled on the main thread and the
	 * exception goes to SDKExceptionHelper.
	 */
	protected void doRegister(){
        try {
            MainThreadExecutor.execute(new Runnable(){
                public void run() {
				    showProgress("");
                    mConfirmSettingBtn.setEnabled(false);
                }
            });
            // A null response still reaches afterDoRegister, which then only hides progress and
            // re-enables the button.
            final MtopRegisterResponseData data = UserRegisterServiceImpl.getInstance().register(mToken, mPaymentPasswordInput.getText().toString());
            MainThreadExecutor.execute(new Runnable() {
                public void run() {
                    afterDoRegister(data);
                }
            });
        } catch (RpcException e) {
            dismissProgressDialog();
            MainThreadExecutor.execute(new Runnable() {
                public void run() {
                    mConfirmSettingBtn.setEnabled(true);
                }
            });
            SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
        } catch (Throwable e) {
            dismissProgressDialog();
            MainThreadExecutor.execute(new Runnable() {
                public void run() {
                    mConfirmSettingBtn.setEnabled(true);
                }
            });
            SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
        } finally {
            dismissProgressDialog();
        }
    }
	
	/**
	 * The key step of the gateway's way: the register service takes the password over its register
	 * session, so there is no key to fetch and the password goes as typed.
	 */
	public void doRsa() {
		afterRsa(null);
	}

	public void afterRsa(String baseKey) {
		doRegister(mPaymentPasswordInput.getText().toString());
	}

	/** Registers with the password given; the answer goes to afterDoRegister(RegisterRes). */
	public void doRegister(String encPassword) {
		// Unlike the no-argument doRegister, this runs on the calling thread, shows no progress,
		// leaves the button alone and catches only RpcException.
		try {
			afterDoRegister(RegisterRes.of(UserRegisterServiceImpl.getInstance().register(mToken, encPassword)));
		} catch (RpcException e) {
			dismissProgressDialog();
			SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
		}
	}

	public void afterDoRegister(RegisterRes res) {
		// Hands the response to the MtopRegisterResponseData overload through a cast.
		afterDoRegister((MtopRegisterResponseData) res);
	}

	private String getUTFrom(){
		// Analytics source is emailReg when mobileNo is null or empty, otherwise mobileReg.
		return TextUtils.isEmpty(mobileNo)?UTLoginFromEnum.emailReg.name():UTLoginFromEnum.mobileReg.name();
	}
    /**
     * Must run on the main thread because it touches views. It always hides progress and
     * re-enables the button, and null data stops there.
     */
    protected void afterDoRegister(MtopRegisterResponseData data){
        dismissProgressDialog();
        mConfirmSettingBtn.setEnabled(true);
        if(data != null){
            Properties p = new Properties();
            p.setProperty("phone", mobileNo == null ? "":mobileNo);
    		p.setProperty("from", getUTFrom());
    		sendUT(p,"Event_RegCost");
            // "H5" is the success case: it reports success, sends Event_RegSuccess, then opens the
            // nickname web page when activeUrl is non-empty or the login page with mobileNo
            // otherwise, and finishes either way.
            if(StringUtil.equals("H5", data.actionType)){
                CommitReporter.reporter.commitSuccess("Page_RegPassword", "regPassword");
                //注册成功统计
    			Properties p1 = new Properties();
    			p1.setProperty("phone", mobileNo == null ? "":mobileNo);
    			p1.setProperty("from", getUTFrom());
    			sendUT(p1,"Event_RegSuccess");
                RegisterResult result = data.returnValue;
                String url = result == null ? null : result.activeUrl;
                if(data.returnValue != null && url != null && url.length() > 0){
                	goNickActivity("", url ,true);
                }else{
                	goLogin(mobileNo);
                }
                finish();
            }else{
            	// Any other action type is a failure: the code, phone and source go to
            	// Event_RegFailed and CommitReporter, and the server message is shown in a toast;
            	// the page stays open for another try.
            	try {
                    Properties properties = new Properties();
                    properties.setProperty("errorCode", String.valueOf(data.code));
                    properties.setProperty("phone", mobileNo == null ? "":mobileNo);
                    properties.setProperty("from", getUTFrom());
                    TBS.Ext.commitEvent("Event_RegFailed", properties);
                } catch (Exception e){
                    e.printStackTrace();
                }
                CommitReporter.reporter.commitFail("Page_RegPassword", "regPassword",
                    String.valueOf(data.code), data.message == null ? "":data.message);
                toast(data.message, 3000);
            }
        }
    }
    /**
     * Converts the properties to a map and sends them as a custom hit named eventId through the
     * default tracker.
     */
    private static void sendUT(Properties p,String eventId){
        Map<String,String> map = PropertiesUtils.convertPropertiesToMap(p);
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventId);
        builder.setProperties(map);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to exitDialog, the same as the title back button; other keys
        // return false even after the superclass has handled them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitDialog();
            return true;
        } else {
            super.onKeyDown(keyCode, event);
            return false;
        }
    }

    /**
     * In dialog mode the user must confirm; "yes" reopens the register activity and finishes this
     * one, while "no" has no listener. Without dialog mode the page simply finishes.
     */
    final void exitDialog() {
        if (mIsDialog) {
            // 对话框
            alert("", getResources().getString(R.string.webview_back_msg),
            	getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
				    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goRegister();
                        finish();
                    }
                }, getResources().getString(R.string.no), null);

        } else {
            finish();
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP returns to a register activity already in the stack instead of
     * stacking a new one.
     */
    final void goRegister() {
        Intent intent = new Intent(AliUserRegisterSetLoginPassword.this, AliUserRegisterActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "aliusersdk_register_token"; onRestoreInstanceState runs after onCreate, so
        // a restored token replaces the one read from the Intent.
        if (mToken != null) {
            outState.putSerializable("aliusersdk_register_token", mToken);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mToken = savedInstanceState.getString("aliusersdk_register_token");
        }
    }

}
