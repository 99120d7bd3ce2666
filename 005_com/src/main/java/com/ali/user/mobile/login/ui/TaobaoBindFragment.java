/*
 * Fragment that collects an account, password and optional check code, packs them into a
 * LoginParam and hands it to LoginAndBindBusiness for a bind or login call; results come back
 * through LoginResultListener. setNeedBind must be called before the view is created, because
 * initView and getAccount read isNeedBind and taobaoNick to choose between an editable account
 * field and a fixed nickname display. onCreate builds the business object from mAttachedActivity,
 * so onAttach must run first. onCreateView then wires the views and listeners, and logs in at once
 * when the arguments carry an account and a token. mLoginParam is shared state: initListener may
 * replace it from the arguments, and onActivityResult may replace it from the host activity before
 * resuming a login.
 */
package com.ali.user.mobile.login.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Method;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.OnLoginCaller;
import com.ali.user.mobile.login.biz.LoginAndBindBusiness;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.register.TaoUrlSpan;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUAccountTextView;
import com.ali.user.mobile.ui.widget.AUAutoCompleteTextView;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import com.ali.user.mobile.utils.ReflectionHelper;
import com.ali.user.mobile.utils.ResourceUtil;
import com.ali.user.mobile.utils.StringUtil;

/**
 * 淘宝账号绑定登录界面
 */
@SuppressLint("ValidFragment")
public class TaobaoBindFragment extends BaseFragment {

    public static final String Tag = "Login.TaobaoBindFragment";
	/** 默认布局 */
	private static final String FRAGMENT_LAYOUT = "alimember_fragment_bind_taobao";
	
	/** 全局容器 */
	private View mScreenContainers;

	/** 视图容器 */
	private View mViewContainers;

	/** 历史账号视图 */
	AUAutoCompleteTextView mAccountCompleteTextView;

	/**
	 * Read-only account display. When isNeedBind is false it is shown in place of
	 * mAccountCompleteTextView and holds taobaoNick.
	 */
	private AUAccountTextView mAccountTextView;

	/** 密码输入框 */
	AUInputBox mPasswordInputBox;

	/** 验证码输入框 */
	AUCheckCodeGetter mLoginCheckCodeGetter;

	/** 绑定按钮 */
	private Button mBindButton;

	// 淘宝协议
	private TextView mTaobaoProtocol;

	/**
	 * Created in onCreate through initService and released in onDestroy. Every bind, login and
	 * check-code reload goes through it, and it reports back to mLoginResultListener.
	 */
	private LoginAndBindBusiness mLoginAndBindBusiness;

	/** 登录请求参数 */
	LoginParam mLoginParam = new LoginParam();

	/** 渲染开始时间 */
	private long mRenderStartTime;

	/** 当前选择的历史账号 */
	String mCurrentSelectedAccount;

	/**
	 * When true, getAccount returns mCurrentSelectedAccount instead of the field text, and the
	 * next edit resets the flag and clears the field. initListener and loginAfterRegister set it
	 * to false.
	 */
	boolean isDropdownAccount;
	/**
	 * true:需要做账号绑定
	 * false:根据淘宝昵称做淘宝登录点击确定
	 */
	private boolean isNeedBind;
	/**
	 * 绑定淘宝的havanaId
	 */
	private String accountId;
	/**
	 * 淘宝昵称
	 */
	private String taobaoNick;

	/* 淘宝图标 */
	private TextView taobaoLogo;
	/**
	 * Loaded when the class initializes, so DataProviderFactory must already hold an application
	 * context at that point. initView loads it again if it is null.
	 */
	private static Typeface iconfont = Typeface.createFromAsset(
			 DataProviderFactory.getApplicationContext().getAssets(),
			"alimember_iconfont.ttf");
	private TextView taobaoTips;

	private Handler handler = new Handler(Looper.getMainLooper());

	private BindClickListener mButtonClickListener = new BindClickListener();

	/**
	 * Field initializers run before onCreate, so this listener already exists when initService
	 * passes it to LoginAndBindBusiness.
	 */
	private LoginResultListener mLoginResultListener = new LoginResultListener();

	private LoginCheckcodeListener mLoginCheckcodeListener = new LoginCheckcodeListener();

	/**
	 * Public no-argument constructor, as the framework requires for fragments; setup data arrives
	 * through setNeedBind and the arguments bundle.
	 */
	public TaobaoBindFragment() {
		super();
	}

	/**
	 * 设置淘宝绑定账号的havanaId和淘宝昵称
	 * @param isNeedBind true:需要做账号绑定；false:跳过绑定环节直接点击确定按钮
	 * @param accountId 绑定淘宝的havanaId
	 * @param taobaoNick 淘宝昵称
     */
	public void setNeedBind(boolean isNeedBind, String accountId, String taobaoNick){
		// initView reads these values only once, so a call made after onCreateView changes what
		// getAccount returns but does not update the layout.
		this.isNeedBind = isNeedBind;
		this.accountId = accountId;
		this.taobaoNick = taobaoNick;
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored here for initService, which runs later in onCreate. The cast requires a
		// BaseFragmentActivity host, and the next line further requires a UserLoginActivity.
		mAttachedActivity = (BaseFragmentActivity) activity;
		mScreenContainers = ((UserLoginActivity)activity).findViewById(R.id.loginContainer);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initService();
	}

	@SuppressWarnings("static-access")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		String fragment_layout = FRAGMENT_LAYOUT;
		// A saved state may name another layout under key_fragment_bind. A missing or blank value
		// falls back to FRAGMENT_LAYOUT.
		if (savedInstanceState != null) {
			fragment_layout = savedInstanceState.getString("key_fragment_bind");
		}
		if (StringUtil.isBlank(fragment_layout)){
			fragment_layout = FRAGMENT_LAYOUT;
		}
		View view = inflater.inflate(ResourceUtil.getLayoutId(fragment_layout), container, false);
		// The order matters: initView fills the widget fields that initListener attaches to, and
		// loginAfterRegister reads mLoginParam as initListener left it.
		initView(view);
		initListener();
		initRds();
		loginAfterRegister();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissProgress();
		// Releases the business object created in onCreate; dismissProgress first hides any
		// spinner left by getLoginParams.
		mLoginAndBindBusiness.release();
	}

	@Override
	public void onResume() {
		/*
		 * 延迟呼出键盘
		 */
		Handler handler = new Handler(Looper.getMainLooper());
		// Focus follows the mode. With isNeedBind false the account is fixed, so the password box
		// gets focus; otherwise the account field does.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!isNeedBind){
					mPasswordInputBox.requestFocus();
				}else{
					mAccountCompleteTextView.requestFocus();
				}
				// showSoftInput targets the password box whichever view got focus. Any exception,
				// such as getActivity() returning null after detach, is printed and ignored.
				try {
					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(mPasswordInputBox,
							InputMethodManager.SHOW_FORCED);
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
							InputMethodManager.HIDE_IMPLICIT_ONLY);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 300);

		super.onResume();
	}

	/**
	 * 初始化视图
	 * 
	 * @param view
	 */
	private void initView(View view) {
		mViewContainers = ResourceUtil.findViewById(view, "viewContainers");
		// 初始化账号组件
		mAccountCompleteTextView = (AUAutoCompleteTextView) ResourceUtil.findViewById(view, "accountInput");
		// 初始化密码组件
		mPasswordInputBox = (AUInputBox) ResourceUtil.findViewById(view, "passwordInput");
		//初始化验证码
		mLoginCheckCodeGetter = (AUCheckCodeGetter) ResourceUtil.findViewById(view, "checkCodeGetter");
		// 登陆按钮
		mBindButton = (Button) ResourceUtil.findViewById(view, "loginButton");
		//淘宝协议
		mTaobaoProtocol = (TextView) ResourceUtil.findViewById(view , "alimember_bind");
		//淘宝绑定登录
		mBindButton = (Button) ResourceUtil.findViewById(view , "bindButton");
		//用户账号
		mAccountTextView = (AUAccountTextView) ResourceUtil.findViewById(view, "accountView");
		//提示信息
		taobaoTips = ((TextView) ResourceUtil.findViewById(view , "alimember_tips"));

		// Must run after mTaobaoProtocol is found above, because it writes the spanned text into
		// that view.
		initBindTips();

		//当不用绑定时，隐藏用户输入框，显示通过接口返回来的昵称
		if(!isNeedBind){
			mAccountCompleteTextView.setVisibility(View.GONE);
			mAccountTextView.setVisibility(View.VISIBLE);
			mAccountTextView.setAccountText(taobaoNick);
			// In this mode the button shows the confirm string instead of its layout text, and the
			// tips view replaces the protocol line.
			mBindButton.setText(ResourceUtil.getStringById(R.string.confirm));
			mTaobaoProtocol.setVisibility(View.GONE);
			taobaoTips.setVisibility(View.VISIBLE);
		}

		taobaoLogo = (TextView)ResourceUtil.findViewById(view, "alimember_tblogo");
		// Covers the case where the static load left the typeface null.
		if (iconfont == null) {
			Context appCtx = DataProviderFactory.getApplicationContext();
			iconfont = Typeface.createFromAsset(appCtx.getAssets(), "alimember_iconfont.ttf");
		}
		taobaoLogo.setTypeface(iconfont);

	}

	/**
	 * 初始化绑定信息
     */
	private void initBindTips(){
		String textProtocol = getResources().getString(R.string.alimember_bind);
		SpannableString spanProtocol = new SpannableString(textProtocol);

		ForegroundColorSpan spanColerGrey = new ForegroundColorSpan(getResources().getColor(R.color.colorLightGray));
		// Characters 0 to 10 of the resource string are grey and characters 11 to 14 become a
		// TaoUrlSpan link. The string must be at least 15 characters long, or setSpan throws.
		spanProtocol.setSpan(spanColerGrey, 0, 11,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

		TaoUrlSpan tpp = new TaoUrlSpan("http://www.shop-portal.example/go/chn/member/agreement.php");
		spanProtocol.setSpan(tpp, 11, 15, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTaobaoProtocol.setText(spanProtocol);
		// Without LinkMovementMethod the link span would be drawn but taps would never reach it.
		mTaobaoProtocol.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 初始化服务层
	 */
	protected void initService() {
		// 初始化登录服务层，输入监听回调
		mLoginAndBindBusiness = new LoginAndBindBusiness(mAttachedActivity, mLoginResultListener);
	}

	private void initListener() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// This replaces the field initialised at declaration only when the arguments hold a
			// LoginParam; otherwise the default instance is kept.
			LoginParam argLoginParam = (LoginParam) bundle.get("key_loginParam");
			if (argLoginParam != null) {
				mLoginParam = argLoginParam;
			}
			mRenderStartTime = bundle.getLong("startTime");
		}
		// A missing or non-positive startTime in the arguments falls back to the current time, so
		// mRenderStartTime is positive after this.
		if (mRenderStartTime <= 0) {
			mRenderStartTime = System.currentTimeMillis();
		}

		// One BindClickListener serves the clear button, the dropdown arrow and the bind button.
		// Its onClick acts only on the view whose id resolves to bindButton.
		mAccountCompleteTextView.setCleanButtonOnClickListener(mButtonClickListener);
		mAccountCompleteTextView.getDownArrowView().setOnClickListener(mButtonClickListener);
		mLoginCheckCodeGetter.setCheckCallback(mLoginCheckcodeListener);
		mBindButton.setOnClickListener(mButtonClickListener);

		initNullChecker();
		mAccountCompleteTextView.getInputView().setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mAccountCompleteTextView.getInputView().setDropDownBackgroundResource(R.drawable.aliuser_history_user_down);
		// Suggestions appear after one typed character. initAccount saves this value and restores
		// it.
		mAccountCompleteTextView.getInputView().setThreshold(1);
		mAccountCompleteTextView.getInputView().addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Any edit to the account field drops the pending check code and id and hides the
				// getter, so check-code data from the previous text is not kept in mLoginParam.
				cleanData();
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// 下拉选择的账号被修改时，清空输入信息
				if(isDropdownAccount) {
					isDropdownAccount = false;
					mCurrentSelectedAccount = "";
					// Clearing inside afterTextChanged fires the watchers again. The flag is reset
					// first, so that second pass clears nothing.
					s.clear();
				}
			}
		});

		isDropdownAccount = false;
		mAccountCompleteTextView.getInputView().setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		/**
		 * 通知淘宝客户端登录界面打开
		 */
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mAttachedActivity.getApplicationContext());
		// Sent through LocalBroadcastManager, so only receivers in this app process see that the
		// screen opened.
		Intent intent = new Intent("com.ali.user.sdk.login.OPEN");
		localBroadcastManager.sendBroadcast(intent);
	}

	private EditTextHasNullChecker mHasNullChecker = new EditTextHasNullChecker();

	private void initNullChecker() {
		// The checker watches the account, password and check-code fields and drives whether
		// mBindButton is enabled. onCheckCodeRefresh calls validate again after it shows the
		// getter.
		mHasNullChecker.addNeedEnabledButton(mBindButton);
		mHasNullChecker.addNeedCheckView((mAccountCompleteTextView.getInputView()));
		mAccountCompleteTextView.getInputView().addTextChangedListener(mHasNullChecker);
		
		mHasNullChecker.addNeedCheckView(mPasswordInputBox.getEtContent());
		mPasswordInputBox.getEtContent().addTextChangedListener(mHasNullChecker);

		mLoginCheckCodeGetter.getCheckCodeInput().getEtContent().addTextChangedListener(mHasNullChecker);
		mHasNullChecker.addNeedCheckView(mLoginCheckCodeGetter.getCheckCodeInput().getEtContent());
	}

	private void initRds() {
	}

	/**
	 * 注册成功后,当有登录信息或者登录账号时，发起登录
	 */
	private void loginAfterRegister() {
		String accounts = mAccountCompleteTextView.getInputView().getText().toString();
		// There are three cases. An account with no token fills the field and moves focus to the
		// password. An account with a token logs in at once. No account and an empty field focuses
		// the account input. Text already in the field with no account in mLoginParam leads to no
		// action.
		if (mLoginParam != null && !TextUtils.isEmpty(mLoginParam.loginAccount)) {
			isDropdownAccount = false;
			mCurrentSelectedAccount = mLoginParam.loginAccount;
			// 填充登陆账号
			initAccount(mCurrentSelectedAccount);
			if (TextUtils.isEmpty(mLoginParam.token)) {// 注册后的登录
				// 准备密码状态视图
				showInputMethodPannel(mPasswordInputBox.getEtContent());
			} else {// token 不为空，代表有token登录
				// getLoginParams overwrites loginAccount with getAccount(). With binding, that is
				// the field text initAccount just set; without binding it is taobaoNick.
				getLoginParams(mLoginParam);
				mLoginAndBindBusiness.login(mLoginParam);
			}
		} else if (TextUtils.isEmpty(accounts)) {
			mAccountCompleteTextView.getInputView().setText(null);
			showInputMethodPannel(mAccountCompleteTextView.getInputView());
		}
	}

	/**
	 * 准备登录界面的历史账号视图
	 * 
	 * @param account
	 */
	private void initAccount(String account) {
		int threshold = mAccountCompleteTextView.getInputView().getThreshold();
		// While setText runs, the threshold is raised to Integer.MAX_VALUE so the programmatically
		// filled text does not open the history dropdown. It is restored afterwards.
		mAccountCompleteTextView.getInputView().setThreshold(Integer.MAX_VALUE);// 禁止自动弹出下拉框
		mAccountCompleteTextView.getInputView().requestFocus();
		if (!TextUtils.isEmpty(account)) {
			mAccountCompleteTextView.getInputView().setText(account);
			// Places the cursor after the last character of the filled account.
			mAccountCompleteTextView.getInputView().setSelection(account.length());
		}
		mAccountCompleteTextView.getInputView().setThreshold(threshold);
	}

	/**
	 * 组装登录参数
	 */
	private void getLoginParams(LoginParam loginParam) {
		// Every caller in this class passes mLoginParam, so writing accountId to the field and
		// everything else to loginParam changes the same object.
		showProgress("");
		mLoginParam.accountId = accountId;
		loginParam.loginAccount = getAccount();
		// A matching history entry supplies its tokenKey and userId. With no match, those fields
		// keep whatever values loginParam already held.
		HistoryAccount account = SecurityGuardManagerWraper.matchHistoryAccount(loginParam.loginAccount);
		if (null != account) {
			loginParam.deviceTokenKey = account.tokenKey;
			loginParam.havanaId = account.userId;
		}
		loginParam.loginPassword = mPasswordInputBox.getEtContent().getText().toString();
		loginParam.loginType = LoginType.TAOBAO_ACCOUNT.getType();
		loginParam.tid = DataProviderFactory.getDataProvider().getTID();
		// The check code is read even while its getter is hidden, so after cleanData this is
		// whatever text the input box still holds.
		loginParam.checkCode = mLoginCheckCodeGetter.getCheckCodeInput().getEtContent().getText().toString();
	}

	/**
	 * @desc: 取得账号
	 * 
	 * @return
	 */
	private String getAccount() {
		// Without binding, the account field is ignored and the nickname passed to setNeedBind is
		// used.
		if(!isNeedBind){
			return taobaoNick;
		}
		String account = null;
		if (isDropdownAccount) {
			account = mCurrentSelectedAccount;
		} else {
			account = mAccountCompleteTextView.getInputView().getText().toString();
		}
		return account;
	}

	/** 按钮点击监听
	 * 
	 */
	class BindClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Ids are resolved by name through ResourceUtil. Clicks on the clear button or the
			// dropdown arrow match nothing here and cause no action.
			if (v.getId() == ResourceUtil.getViewId("bindButton")) {
				// Recorded before the input is collected, so the stored time includes the time
				// spent in getLoginParams.
				mLoginAndBindBusiness.mClickStartTime = System.currentTimeMillis();
				closeInputMethod(mBindButton);
				getLoginParams(mLoginParam);
				if(isNeedBind){
					mLoginAndBindBusiness.bind(mLoginParam , accountId);
				}else{
					mLoginAndBindBusiness.bind(mLoginParam , accountId);
				}
			}
		}
	}

	/** 登录结果回调
	 * 
	 */
	class LoginResultListener implements LoginResultFilter {

		@Override
		public void onSuccess(
				final MtopMloginServiceLoginResponseData loginResult,
				final boolean bFromRegist) {
			// With no caller registered, one is looked up by class name and obtained from its
			// static getInstance through reflection. Any failure is only printed.
			if (AliUserLogin.mLoginCaller == null){
				try{
					Class loginCallerClass=Class.forName("com.ali.user.biz.api.LoginCaller");
					Method method_getInstance=loginCallerClass.getDeclaredMethod("getInstance");
					AliUserLogin.mLoginCaller=(OnLoginCaller)ReflectionHelper.invokeMethod(loginCallerClass, method_getInstance);
				}catch(Throwable e){
					e.printStackTrace();
				}
			}
			// The success broadcast goes out only when the caller invokes notifyPacelable. The
			// parcelable itself is not forwarded; only the from_register flag is.
			AliUserLogin.mLoginCaller.filterLogin(loginResult, new NotifyFinishCaller() {
				@Override
				public void notifyPacelable(Parcelable parcelable) {
					Intent loginIntent = new Intent("com.ali.user.sdk.login.SUCCESS");
					loginIntent.putExtra("from_register", bFromRegist);
					LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext());
					localBroadcastManager.sendBroadcast(loginIntent);
				}
			});

		}

		@Override
		public void onError(MtopMloginServiceLoginResponseData arg0) {
		}

		@Override
		public void onCheckCodeRefresh(Drawable d) {
			// A null drawable keeps the previous image, but the getter is still shown. validate
			// then re-checks the button now that the check-code field is visible.
			if (d != null) {
				mLoginCheckCodeGetter.setCheckCodeImg(d);
			}
			mLoginCheckCodeGetter.setVisibility(View.VISIBLE);
			mLoginCheckCodeGetter.stopAnimation();
			mHasNullChecker.validate();
		}

		@Override
		public void onResetCheckCode() {}

		@Override
		public void onPwdError() { }
    }

	/**
	 * 清理缓存数据
	 */

	private void cleanData() {
		// 清除登录信息
		mLoginParam.checkCodeId = null;
		mLoginParam.checkCode = null;
		// 删除所有checkCodeGetter的状态
		mLoginCheckCodeGetter.setVisibility(View.GONE);
	}
	
	/**
	 * 验证码刷新
	 */
	class LoginCheckcodeListener implements AUCheckCodeGetter.CheckCodeGetCallback {

		@Override
		public void onRefresh() {
			// The new image does not come back here; it arrives through onCheckCodeRefresh on
			// mLoginResultListener.
			mLoginAndBindBusiness.reloadCheckCode();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 257 with result 258, 259 or a cancel is handled. A cancel, or an
		// action extra of quit, clears the check code and password and returns without calling
		// super.
		if (requestCode == 257) {
			if(resultCode == 258
					|| resultCode == Activity.RESULT_CANCELED
					|| resultCode == 259){

				if((data != null && "quit".equals(data.getStringExtra("action")))
						|| resultCode == Activity.RESULT_CANCELED){
					cleanData();
					mPasswordInputBox.setText("");
					return;
				}else{
					// Result 259 with data takes the host activity's LoginParam when it has one,
					// then resumes the login with the returned query string and accountId.
					if(data != null && resultCode == 259){
						String h5QueryString = data.getStringExtra("aliusersdk_h5querystring");
						if(mAttachedActivity != null && ((UserLoginActivity) mAttachedActivity).getLoginParam() != null){
							mLoginParam = ((UserLoginActivity) mAttachedActivity).getLoginParam();
						}
						mLoginParam.h5QueryString = h5QueryString;
						mLoginParam.accountId = accountId;
						getLoginParams(mLoginParam);
						mLoginAndBindBusiness.login(mLoginParam);
					}else if(mLoginParam != null
							&& mLoginParam.externParams != null
							&& "continueLogin".equals(mLoginParam.externParams.get("_ap_action"))){
						// Here and in the next branch a missing result intent leaves the query
						// string null and login still resumes.
						String h5QueryString = data != null ? data.getStringExtra("aliusersdk_h5querystring") : null;
						mLoginParam.h5QueryString = h5QueryString;
						getLoginParams(mLoginParam);
						mLoginAndBindBusiness.login(mLoginParam);
					}else if(mAttachedActivity != null
							&& ((UserLoginActivity) mAttachedActivity).mLoginParam != null) {
						// Falls back to the activity's mLoginParam field. If that is null as well,
						// no request is sent.
						mLoginParam = ((UserLoginActivity)mAttachedActivity).mLoginParam;
						String h5QueryString = data != null ? data.getStringExtra("aliusersdk_h5querystring") : null;
						mLoginParam.h5QueryString = h5QueryString;
						getLoginParams(mLoginParam);
						mLoginAndBindBusiness.login(mLoginParam);
					}
				}
			}
		}
		// Reached by every path except the quit or cancel return above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void initPageViews() {
	}
}
