/*
 * Shows a saved-account login screen: a swipeable pager of avatars for the accounts in the stored
 * login history, a masked account name, a password box and an optional check-code box, and hands
 * the chosen account and typed credentials to LoginBusiness. The history is read on a background
 * thread in onActivityCreated. Only after it arrives are the parameters parsed and the pager, dots
 * and listeners built, so onCreateView must already have found the views. mIndex holds the
 * selected history position and is shared by the pager listener, the login parameter builder and
 * the find-password, help and remove-account paths. With no history, or when the fragment is no
 * longer added, the host activity is replaced by UserLoginActivity_.
 */
package com.ali.user.mobile.login.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.login.dataprovider.TaobaoAppProvider;
import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.OnLoginCaller;
import com.ali.user.mobile.login.biz.LoginBusiness;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.LoginHistory;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.h5.MtopFoundPasswordResponseData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUButton;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.ali.user.mobile.ui.widget.AUResizeLinearLayout;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.ui.widget.CircleImageView;
import com.ali.user.mobile.ui.widget.ScalePageTransformer;
import com.ali.user.mobile.ui.widget.adapter.RecyclingPagerAdapter;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import com.ali.user.mobile.url.service.impl.UrlFetchServiceImpl;
import com.ali.user.mobile.utils.AccountUtil;
import unnamed.BackgroundExecutor;
import com.ali.user.mobile.utils.ImageLoader;
import com.ali.user.mobile.utils.MD5;
import com.ali.user.mobile.utils.MainThreadExecutor;
import com.ali.user.mobile.utils.ReflectionHelper;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.ali.user.mobile.utils.StringUtil;
import com.ali.user.mobile.webview.WebViewActivity;
import com.alibaba.fastjson.JSON;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passed to LoginBusiness as its result filter in onAttach, so the login outcome, check-code and
 * password-error callbacks below arrive here. It also serves as the click listener for every
 * button it wires and as the refresh callback of the check-code widget.
 */
@SuppressLint("NewApi")
public class AccountFragment extends BaseFragment implements View.OnClickListener,
        LoginResultFilter, AUCheckCodeGetter.CheckCodeGetCallback {

    /**
     * Page key under which initPageViews registers this screen's controls with
     * SecurityGuardManagerWraper.
     */
    public final static String PAGE_NAME = "P_login";

    View contentView;
    AUButton mLoginButton;
    EditText mPassWordEditText;
    private EditText mCheckCodeEditText;
    TextView mFindPwdTextView;
    TextView mUserName;

    LinearLayout mDotsLayout;
    ViewPager mViewPager;
    AUResizeLinearLayout mViewContainers;
    /**
     * Set from the background load in onActivityCreated. listAccounts is the very list object held
     * in history.accountHistory, so removing an account from listAccounts also shrinks the
     * history's list that initPageViewer bounds-checks against.
     */
    LoginHistory history;
    List<HistoryAccount> listAccounts;

    /**
     * Given the login button and the password and check-code fields in initViewChain. onDestroy
     * releases it and sets it to null, which later callbacks check before use.
     */
    private EditTextHasNullChecker mHasNullChecker;

    private AUPwdInputBox mPasswordInputBox;
    private AUCheckCodeGetter mLoginCheckCodeGetter;

    private LoginBusiness mLoginBusiness;
    /**
     * Parsed from the arguments, or created empty in initParams. getLoginParams refills it before
     * every login, and onActivityResult may swap it for the host activity's parameter object.
     */
    private LoginParam mLoginParam;
    private TextView mSwitchTextView;
    HistoryAccountPagerAdapter mPagerAdapter;

    ImageLoader imageLoader;
    private AUTitleBar mTitleBar;

    /**
     * Bound to the main looper, so the delayed scroll in setScrollerHight runs on the UI thread
     * whichever thread posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    String TAG = "login.AccountFragment";
    /**
     * Last recorded on-screen Y of the find-password link. If the link is null, the previous value
     * is reused.
     */
    int scrollerHight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHasNullChecker = new EditTextHasNullChecker();
        // FLAG_SECURE keeps the window, and with it the password screen, out of screenshots and
        // non-secure displays. The flag only exists from API 11 on, and there is no window to flag
        // while the fragment is detached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && getActivity()!=null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The history read runs on an AsyncTask worker thread. onPostExecute then runs on the main
        // thread, where views and fields can be touched.
        new AsyncTask<Void, Void, LoginHistory>() {
            @Override
            protected LoginHistory doInBackground(Void... params) {
                return SecurityGuardManagerWraper.getLoginHistory();
            }

            @Override
            protected void onPostExecute(LoginHistory history1) {
                // The fragment may have been detached while the history loaded. In that case
                // nothing is built and the plain login page is opened instead.
                if(isAdded()){
                    history = history1;
                    if(history!=null){
                        listAccounts = history.accountHistory;
                        listAccounts = history.accountHistory;
                        // A stored index is kept only while it lies inside the list. With 2
                        // accounts, an index of 2 is rejected and mIndex stays at its initial 0.
                        if(listAccounts!=null&&history.index<listAccounts.size()&&history.index>=0){
                            mIndex = history.index;
                        }
                    }

                    imageLoader = ImageLoader.getInstance();
                    // initParams must run before afterViews, because afterViews reads
                    // mLoginParam.token to decide on an automatic login.
                    initParams();
                    TBS.Ext.commitEvent("Page_Login", 2001, "");
                    // The pager and listeners are built only when the selected entry exists. An
                    // empty list makes 0 < 0 false and skips this whole block, so afterViews never
                    // runs.
                    if(listAccounts!=null&&mIndex<listAccounts.size()&&listAccounts.get(mIndex)!=null){
                        mUserName.setText(AccountUtil.hideAccount(listAccounts.get(mIndex).userInputName));
                        mViewPager.setPageTransformer(true,new ScalePageTransformer());
                        // Forward touches on the whole page container to the pager so side pages can be swiped
                        contentView.findViewById(R.id.page_container).setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                return mViewPager.dispatchTouchEvent(motionEvent);
                            }
                        });
                        mDotsLayout = (LinearLayout) contentView.findViewById(R.id.guide_dots);
                        initPageViewer();
                        afterViews();
                    }
                    // No stored history, or an empty one, leaves nothing to pick, so this screen
                    // is swapped for the normal login activity.
                    if(((history == null || listAccounts == null || listAccounts.size() == 0)) && getActivity()!= null){
                        getActivity().startActivity(new Intent(getActivity(), UserLoginActivity_.class));
                        getActivity().finish();
                    }

                }else {
                	if (getActivity() != null) {
	                    getActivity().startActivity(new Intent(getActivity(), UserLoginActivity_.class));
	                    getActivity().finish();                		
                	}
                }
            }
        }.execute();

    }

    /**
     * Waits 100 ms, so the layout has placed the find-password link, then scrolls the container by
     * the link's on-screen Y.
     */
    private void setScrollerHight() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFindPwdTextView != null) {
                    int location[] = new int[2];
                    mFindPwdTextView.getLocationOnScreen(location);
                    scrollerHight = location[1];
                }
                mViewContainers.scrollTo(0,scrollerHight);
            }
        }, 100);
    }


    /**
     * Reads the LoginParam JSON under "key_loginParam" and the register flags into mLoginBusiness,
     * which onAttach has already created. It always leaves a non-null mLoginParam marked
     * isFromAccount. Missing arguments or empty JSON yield a fresh LoginParam, and in the
     * empty-JSON case registAccount becomes "".
     */
    final void initParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String json = (String) bundle.get("key_loginParam");
            if (!TextUtils.isEmpty(json)) {
                mLoginParam = JSON.parseObject(json, LoginParam.class);
            }
            if (mLoginParam != null) {
                mLoginBusiness.isFromRegist = mLoginParam.isFromRegister;
            }
            mLoginBusiness.registAccount = (mLoginParam == null ? "":mLoginParam.loginAccount);
            mLoginBusiness.utFromRegist = bundle.getBoolean("ut_from_register");
        }
        if (mLoginParam == null) {
            mLoginParam = new LoginParam();
        }
        mLoginParam.isFromAccount = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view when it supplies one, and inflates this fragment's own layout
        // only otherwise.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.taobaouser_account_fragment,container, false);
        }

        mTitleBar = (AUTitleBar) contentView.findViewById(R.id.titlebar);
        mFindPwdTextView = (TextView) contentView.findViewById(R.id.loginFindPwd);
        mLoginButton = (AUButton) contentView.findViewById(R.id.loginButton);
        mViewContainers = (AUResizeLinearLayout) contentView.findViewById(R.id.viewContainers);
        mViewContainers.setKeyBordStateListener(new AUResizeLinearLayout.KeyBordStateListener() {
            @Override
            public void onStateChange(int state, int height) {
                switch (state) {
                    case 1:
                        // Keyboard shown: shift the content up so the login button stays visible
                        if(getActivity()!=null){
                            try{
                                // Only displays taller than 1000 px are shifted. Example at
                                // density 2: marginTop is 180. A 1920 screen with the button top
                                // at 1200 gives Ybuttom 720 and marginBottom 540. An 800 keyboard
                                // exceeds 540, so the top padding becomes -260. A 500 keyboard
                                // gives height 0 and no shift.
                                int ScreenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                                if(ScreenHeight > 1000){
                                    int[] location = new int[2];
                                    mLoginButton.getLocationOnScreen(location);
                                    float density = getResources().getDisplayMetrics().density;
                                    int marginTop = (int) (90 * density);
                                    int Ybuttom = ScreenHeight - location[1];
                                    int marginBottom = Ybuttom - marginTop;
                                    if(marginBottom>height){
                                        height = 0;
                                    }else{
                                        height = height - marginBottom;
                                    }

                                    mViewContainers.setPadding(0, -height, 0, 0);
                                }
                            }catch (Exception e){

                            }
                        }
                        break;
                    // Keyboard hidden: restores the zero padding, undoing any negative shift from
                    // state 1.
                    case 0:
                        mViewContainers.setPadding(0, 0, 0, 0);
                        break;
                }

            }
        });
        mSwitchTextView = (TextView) contentView.findViewById(R.id.switchLogin);

        mPasswordInputBox = (AUPwdInputBox) contentView.findViewById(R.id.userPasswordInput);
        // Only the switch to visible text sends an analytics hit. Hiding the password again sends
        // nothing.
        mPasswordInputBox.setPasswordVisibleStateChangeListener(new AUPwdInputBox.PasswordVisibleStateChangeListener() {
            @Override
            public void onPasswordVisible(boolean isVisible) {
                if (isVisible) {
                    UTHitBuilders.UTControlHitBuilder utControlHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Page_Login3_Button-ShowPwd");
                    UTAnalytics.getInstance().getDefaultTracker().send(utControlHitBuilder.build());
                }
            }
        });
        // The inner EditText of the custom box is what login reads and what the validators and
        // watchers attach to, so it is fetched once here.
        mPassWordEditText = mPasswordInputBox.getEtContent();
        mLoginCheckCodeGetter = (AUCheckCodeGetter) contentView.findViewById(R.id.checkCodeGetter);
        mCheckCodeEditText = mLoginCheckCodeGetter.getCheckCodeInput().getEtContent();

        mViewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        // A long press on the pager itself removes the pressed view from the pager. Returning
        // false leaves the event unconsumed.
        mViewPager.setOnLongClickListener(new View.OnLongClickListener() {
        	@Override
        	public boolean onLongClick(final View arg0) {
        		mViewPager.removeView(arg0);
        		return false;
        	}
        });
        mUserName = (TextView) contentView.findViewById(R.id.userLoginName);

        return contentView;
    }

    /**
     * Builds a new adapter on every call, since the delete dialog calls this again after a
     * removal. It fills the adapter with avatar URLs, recomputes mIndex, rebuilds the dots, shows
     * the selected account and installs the page listener. It requires listAccounts to be
     * non-null. Example: 3 accounts with stored index 2, one deleted, leaves 2 in the shared list,
     * so index 2 fails the bound and mIndex resets to 0.
     */
    final void initPageViewer() {
        mPagerAdapter = new HistoryAccountPagerAdapter(mAttachedActivity);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.title_bar_icon_separate));
        initData();
        if(history!=null&&history.accountHistory!=null&&history.index<history.accountHistory.size()&&history.index>=0){
            mIndex = history.index;
        }else{
            mIndex = 0;
        }
        // Clearing first keeps the dots from piling up when the pager is rebuilt after a deletion.
        mDotsLayout.removeAllViews();
        initDots(listAccounts.size(),mDotsLayout);

        if(mIndex>=0) {
            try {
                mUserName.setText(AccountUtil.hideAccount(listAccounts.get(mIndex).userInputName));
                mViewPager.setCurrentItem(mIndex);
                // A non-zero alipayHid marks an account that uses the alternate password hint. For
                // it, the find-password link is hidden.
                if (listAccounts.get(mIndex).alipayHid != 0) {
                    mPassWordEditText.setHint(mAttachedActivity.getResources().getString(
                            R.string.inputAlipayPwdHint));
                    mFindPwdTextView.setVisibility(View.GONE);
                } else {
                    mPassWordEditText.setHint(mAttachedActivity.getResources().getString(
                            R.string.inputPwdHint));
                    mFindPwdTextView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int position2) {

            }

            @Override
            public void onPageSelected(int position1) {
                UTHitBuilders.UTControlHitBuilder utControlHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Page_Login3_Button-SelectUser");
                UTAnalytics.getInstance().getDefaultTracker().send(utControlHitBuilder.build());
                // Only the dot at the new position is selected, so exactly one dot is highlighted
                // when the dot count matches the page count.
                for(int i=0;i<mDotsLayout.getChildCount();i++){
                    if(i==position1){
                        mDotsLayout.getChildAt(i).setSelected(true);
                    }else{
                        mDotsLayout.getChildAt(i).setSelected(false);
                    }
                }
                mUserName.setText(AccountUtil.hideAccount(listAccounts.get(position1).userInputName));
                if (mViewPager.getChildAt(position1) != null) {
                    // Sets the view at child index position1 to full opacity, the same index used
                    // for the page.
                    mViewPager.getChildAt(position1).setAlpha(1);
                } else {
                    Log.e(TAG, "getView is null");
                }
                if (listAccounts.get(position1).alipayHid != 0) {
                    mPassWordEditText.setHint(mAttachedActivity.getResources().getString(
                            R.string.inputAlipayPwdHint));
                    mFindPwdTextView.setVisibility(View.GONE);
                } else {
                    mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputPwdHint));
                    mFindPwdTextView.setVisibility(View.VISIBLE);
                }
                // Recorded last, after the name, hint and link are updated. Login, find-password
                // and help all read mIndex to know which account is chosen.
                mIndex = position1;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Adds one dot per account and selects the dot at mIndex when it is in range. The dot row is
     * hidden for 0 or 1 accounts, where there is nothing to swipe between.
     */
    private void initDots(int count,LinearLayout mDotsLayout) {
        for(int i=0;i<count;i++){
            View dot = initDot();
            mDotsLayout.addView(dot);
        }
        if(mIndex<count&&mIndex>=0&&mDotsLayout.getChildAt(mIndex)!=null){
            mDotsLayout.getChildAt(mIndex).setSelected(true);
        }
        if (count <= 1) {
            mDotsLayout.setVisibility(View.GONE);
        } else {
            mDotsLayout.setVisibility(View.VISIBLE);
        }
    }

    private View initDot() {
        // Inflating with a null parent returns the layout's root view unattached, ready for
        // addView in initDots.
        LayoutInflater inflater = LayoutInflater.from(mAttachedActivity.getApplicationContext());
        return inflater.inflate(R.layout.aliuser_layout_dot, null);
    }

    /**
     * URLs are collected in history order, so adapter position i matches listAccounts index i,
     * which getView and LoadImageTask rely on. The offscreen limit equals the account count, so
     * every avatar page stays built.
     */
    private void initData() {
        List<String> headImgList = new ArrayList<String>();
        if(listAccounts != null&&listAccounts.size()>0){
            for(HistoryAccount account:listAccounts){
                headImgList.add(account.headImg);
            }
        }
        mViewPager.setOffscreenPageLimit(headImgList.size());
        mPagerAdapter.addAll(headImgList);
    }

    /**
     * Runs only from the history callback, once the list holds a valid selection. It wires the
     * listeners and validators, applies the appearance overrides, then calls the base class. If
     * the arguments carried a token, it then logs in straight away. Last, it records the page load
     * and broadcasts that the login screen opened.
     */
    @Override
    protected void afterViews() {
        mSwitchTextView.setOnClickListener(this);
        if (mFindPwdTextView != null) {
            mFindPwdTextView.setOnClickListener(this);
        }
        mLoginButton.setOnClickListener(this);
        mLoginCheckCodeGetter.setCheckCallback(this);

        mTitleBar.setBackButtonListener(this);
        mTitleBar.setRightButtonListener(this);
        initViewChain();

        // Created once and removed in onDestroy. Any edit to the password calls cleanDataHolder,
        // so a scene or token from an earlier step is dropped as soon as the user types.
        if (mPasswordTextWatcher == null) {
            mPasswordTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    cleanDataHolder();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
        }
        mPassWordEditText.addTextChangedListener(mPasswordTextWatcher);

        // When the app's data provider reports find-password as degraded, the link is hidden
        // whatever the account type.
        if (DataProviderFactory.getDataProvider() instanceof TaobaoAppProvider &&
                ((TaobaoAppProvider)DataProviderFactory.getDataProvider()).isFindPWDDegrade()) {
            mFindPwdTextView.setVisibility(View.GONE);
        }

        // Every override is applied only when the extension asks for it or supplies non-empty
        // text. The default views stay otherwise.
        LoginApprearanceExtensions mAppreanceExtentions = AliUserLogin.mAppreanceExtentions;
        if(mAppreanceExtentions != null){
            if(!mAppreanceExtentions.needFindPwd()){
                mFindPwdTextView.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(mAppreanceExtentions.getPasswordInputHint())){
                mPasswordInputBox.setHint(mAppreanceExtentions.getPasswordInputHint());
            }
            if(! TextUtils.isEmpty(mAppreanceExtentions.getLoginButtonText())){
                mLoginButton.setText(mAppreanceExtentions.getLoginButtonText());
            }
            if(!mAppreanceExtentions.needLoginTitle()){
                mTitleBar.setVisibility(View.GONE);
            }
            if(!mAppreanceExtentions.needHelp()){
                mTitleBar.setSwitchContainerVisiable(false);
            }
        }
        super.afterViews();

        // A token in the incoming parameter starts a login without any tap. getLoginParams reads
        // listAccounts.get(mIndex), which is safe here only because afterViews runs after the list
        // check.
        if (mLoginParam != null && !TextUtils.isEmpty(mLoginParam.token)) {
            getLoginParams(mLoginParam);
            // The register flag survives only for the account that was just registered. Example:
            // registAccount "a" with loginAccount "b" turns it off.
            if (mLoginBusiness.isFromRegist && !TextUtils.equals(mLoginBusiness.registAccount, mLoginParam.loginAccount)) {
                mLoginBusiness.isFromRegist = false;
            }
            mLoginBusiness.login(mLoginParam);
        }

        TBS.Ext.commitEvent("Page_Login", 65178, "load", System.currentTimeMillis());

        // A local broadcast, so only receivers in this process learn that the login screen opened.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mAttachedActivity.getApplicationContext());
        Intent intent = new Intent("com.ali.user.sdk.login.OPEN");
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Ties the login button to both the password field and the check-code field, so the checker is
     * told whenever either of them changes.
     */
    private void initViewChain() {
        mHasNullChecker.addNeedEnabledButton(mLoginButton);
        mHasNullChecker.addNeedCheckView(mPassWordEditText);
        mPassWordEditText.addTextChangedListener(mHasNullChecker);
        mCheckCodeEditText.addTextChangedListener(mHasNullChecker);
        mHasNullChecker.addNeedCheckView(mCheckCodeEditText);
    }

    /**
     * Drops the scene, the token and the "_ap_action" extra, unless the parameter came from
     * registration. The removal of "_ap_action" decides whether onActivityResult later takes the
     * continueLogin branch.
     */
    final void cleanDataHolder() {
        if (mLoginParam != null && !mLoginParam.isFromRegister) {
            mLoginParam.scene = null;
            mLoginParam.token = null;
            if(mLoginParam.externParams != null){
                mLoginParam.externParams.remove("_ap_action");
            }
        }
    }

    protected void cleanData() {
        cleanDataHolder();
        resetCheckCode();
    }

    /**
     * mLoginParam is used without a null check, so this needs initParams to have run first. It
     * clears both check-code fields and hides the check-code widget.
     */
    protected void resetCheckCode() {
        mLoginParam.checkCodeId = null;
        mLoginParam.checkCode = null;
        mLoginCheckCodeGetter.setVisibility(View.GONE);
    }

    private TextWatcher mPasswordTextWatcher;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException for a host that is not a BaseFragmentActivity.
        // LoginBusiness is created once here, because initParams writes to it before any login.
        mAttachedActivity = (BaseFragmentActivity) activity;
        if (mLoginBusiness == null) {
            mLoginBusiness = new LoginBusiness(mAttachedActivity, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ends any page the tracker still holds open for this activity, then opens this page under
        // its own name.
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(getActivity());
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(getActivity(),"Page_Login3");
        // Re-creates the business object whenever it is null, so a login started after resume
        // always has one.
        if (mLoginBusiness == null) {
            mLoginBusiness = new LoginBusiness(mAttachedActivity, this);
        }
    }

    @Override
    public void onDestroy() {
        if (mHasNullChecker != null) {
            // The fields are used without null checks, so onCreateView must have run. Every
            // watcher added in initViewChain and afterViews is detached before the checker is
            // released.
            mPassWordEditText.removeTextChangedListener(mHasNullChecker);
            mCheckCodeEditText.removeTextChangedListener(mHasNullChecker);
            if (mLoginButton != null) {
                mLoginButton.removeTextChangedListener(mHasNullChecker);
            }
            if (mPasswordTextWatcher != null) {
                mPassWordEditText.removeTextChangedListener(mPasswordTextWatcher);
                mPasswordTextWatcher = null;
            }
            mHasNullChecker.release();
            mHasNullChecker = null;
        }

        if (mPasswordInputBox != null) {
            mPasswordInputBox.setPasswordVisibleStateChangeListener(null);
            mPasswordInputBox = null;
        }

        dismissProgress();

        // mLoginBusiness is dereferenced directly and then cleared, so onResume is the only place
        // that re-creates it.
        mLoginBusiness.release();
        mLoginBusiness = null;
        super.onDestroy();
    }

    /**
     * Finds the global login caller, building it reflectively when none is set. It then lets that
     * caller filter the response, and broadcasts SUCCESS locally once the caller reports back
     * through NotifyFinishCaller.
     */
    @Override
    public void onSuccess(MtopMloginServiceLoginResponseData loginResponseData, boolean isQuick) {
        if (AliUserLogin.mLoginCaller == null) {
            // No caller registered: build the host app's login caller reflectively
            try {
                Class<?> LoginController = Class.forName("com.taobao.login4android.login.LoginController");
                Method getInstance = LoginController.getDeclaredMethod("getInstance");
                Object loginController = ReflectionHelper.invokeMethod(LoginController, getInstance);

                Class<?> OnLoginCaller = Class.forName("com.taobao.login4android.login.LoginController$TaobaoLoginCaller");
                Constructor<?> constructor = OnLoginCaller.getDeclaredConstructor(LoginController);
                constructor.setAccessible(true);
                AliUserLogin.mLoginCaller = (OnLoginCaller) constructor.newInstance(loginController);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if(AliUserLogin.mLoginCaller != null){
            AliUserLogin.mLoginCaller.filterLogin(loginResponseData, new NotifyFinishCaller() {
                @Override
                public void notifyPacelable(Parcelable returnParcelable) {
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext());
                    Intent intent = new Intent("com.ali.user.sdk.login.SUCCESS");
                    localBroadcastManager.sendBroadcast(intent);
                }
            });
        }
    }

    /**
     * Login errors cause no change in this fragment.
     */
    @Override
    public void onError(MtopMloginServiceLoginResponseData loginResponseData) {
    }

    /**
     * Shows the check-code widget with the new image, if one arrived, and stops its loading
     * animation. It re-runs validation and empties the code field. Clearing the field fires the
     * checker's text watcher as well.
     */
    @Override
    public void onCheckCodeRefresh(Drawable drawable) {
        if (drawable != null && mLoginCheckCodeGetter != null) {
            mLoginCheckCodeGetter.setCheckCodeImg(drawable);
        }
        if (mLoginCheckCodeGetter != null) {
            mLoginCheckCodeGetter.setVisibility(View.VISIBLE);
            mLoginCheckCodeGetter.stopAnimation();
        }
        if (mHasNullChecker != null) {
            mHasNullChecker.validate();
        }
        if (mCheckCodeEditText != null) {
            mCheckCodeEditText.getText().clear();
        }
    }

    /**
     * Same steps as resetCheckCode, run when LoginBusiness asks for the check code to be dropped.
     */
    @Override
    public void onResetCheckCode() {
        mLoginParam.checkCodeId = null;
        mLoginParam.checkCode = null;
        mLoginCheckCodeGetter.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        TBS.Adv.ctrlClicked("Page_Login", CT.Button, "Button_refreshCode", mLoginBusiness.getTBSFrom());
        // Asks LoginBusiness for a new check code, which comes back through onCheckCodeRefresh.
        mLoginBusiness.reloadCheckCode();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.loginFindPwd) {
            UTHitBuilders.UTControlHitBuilder utControlHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Page_Login3_Button-ForgetPwd");
            UTAnalytics.getInstance().getDefaultTracker().send(utControlHitBuilder.build());
            // Reads the entry at mIndex with no bound check, so the pager must already hold a
            // valid selection. An account without a device token key uses LoginBusiness's own
            // forget-password flow.
            final HistoryAccount account = listAccounts.get(mIndex);
            if (StringUtil.isEmpty(account.tokenKey)) {
                mLoginBusiness.toForgetPassword(mAttachedActivity);
            } else {
                // The request runs on a background executor. Building the menu and starting
                // activities are posted back to the main thread.
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final MtopFoundPasswordResponseData responseData =
                                    UrlFetchServiceImpl.getInstance().foundPassword(
                                            account.userId, account.tokenKey);
                            if (responseData == null) {
                                mActivityHelper.toast(DataProviderFactory.getApplicationContext()
                                        .getString(R.string.network_error), Toast.LENGTH_SHORT);
                            } else {
                                MainThreadExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The fragment may have been detached while the request
                                        // ran. Resources and the host activity are used only while
                                        // it is still added.
                                        if (isAdded()) {
                                            // Maps each option label to its URL. listStr keeps
                                            // display order, with the phone option always before
                                            // the reset option when both exist.
                                            final Map<String, String> map = new HashMap<>();
                                            List<String> listStr = new ArrayList<>();
                                            if (!StringUtil.isEmpty(responseData.mobileLoginUrl)) {
                                                String findByPhone = getResources().getString(
                                                        R.string.find_pwd_phone_hint,
                                                        AccountUtil.hideAccount(responseData.secMobile));
                                                map.put(findByPhone, responseData.mobileLoginUrl);
                                                listStr.add(findByPhone);

                                            }
                                            if (!StringUtil.isEmpty(responseData.passwordFindUrl)) {
                                                String resetPwd = getResources().getString(R.string.alimember_alert_findpwd);
                                                map.put(resetPwd, responseData.passwordFindUrl);
                                                listStr.add(resetPwd);
                                            }

                                            // With two options a cancel entry is appended, giving
                                            // for example [phone, reset, cancel]. which 0 is then
                                            // always the phone option, sent with scene "1016", and
                                            // which 1 is the reset option, sent with scene "1014".
                                            if (listStr.size() > 1) {
                                                listStr.add(getResources().getString(R.string.confirm_cancel));
                                                final String[] arr = listStr.toArray(new String[listStr.size()]);
                                                mActivityHelper.alertList(arr,
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {

                                                                // Cancel is recognised by comparing label text,
                                                                // since its index changes with the number of
                                                                // options.
                                                                if (StringUtil.equals(getResources().getString(R.string.confirm_cancel), arr[which])) {
                                                                    UTHitBuilders.UTControlHitBuilder utControlHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Page_Login3_Button-ForgetPwd-Cancel");
                                                                    UTAnalytics.getInstance().getDefaultTracker().send(utControlHitBuilder.build());
                                                                    mActivityHelper.dismissAlertDialog();

                                                                } else {
                                                                    Intent newIntent = new Intent(mAttachedActivity,
                                                                            WebViewActivity.class);
                                                                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                    newIntent.putExtra("UrlKey",
                                                                            map.get(arr[which]));
                                                                    newIntent.putExtra("UrlFromAccount",
                                                                            true);
                                                                    HistoryAccount mCurHistoryAccount = listAccounts.get(mIndex);
                                                                    if (mCurHistoryAccount != null) {
                                                                        newIntent.putExtra("UrlLoginId",
                                                                                mCurHistoryAccount.userInputName);
                                                                    }

                                                                    if (which == 0) {
                                                                        UTHitBuilders.UTControlHitBuilder utControlHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Page_Login3_Button-LoginByPhone");
                                                                        UTAnalytics.getInstance().getDefaultTracker().send(utControlHitBuilder.build());
                                                                        newIntent.putExtra("UrlScene",
                                                                                "1016");
                                                                    } else {
                                                                        UTHitBuilders.UTControlHitBuilder utControlHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Page_Login3_Button-ResetPwd");
                                                                        UTAnalytics.getInstance().getDefaultTracker().send(utControlHitBuilder.build());
                                                                        newIntent.putExtra("UrlScene",
                                                                                "1014");
                                                                    }
                                                                    mAttachedActivity.startActivity(newIntent);
                                                                }
                                                            }
                                                        }, true);
                                            } else if (listStr.size() == 1) {
                                                Intent newIntent = new Intent(
                                                        mAttachedActivity, WebViewActivity.class);
                                                newIntent
                                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                newIntent.putExtra(
                                                        "UrlKey",
                                                        map.get(listStr.get(0)));
                                                newIntent
                                                        .putExtra(
                                                                "UrlScene",
                                                                "1014");
                                                newIntent.putExtra("UrlFromAccount",true);
                                                mAttachedActivity.startActivity(newIntent);
                                            } else {
                                                mActivityHelper.toast(DataProviderFactory.getApplicationContext()
                                                                .getString(R.string.network_error),
                                                        Toast.LENGTH_SHORT);
                                            }
                                           
                                        }
                                    }
                                });
                            }
                        } catch (RpcException e) {
                            SDKExceptionHelper.getInstance().rpcExceptionHandler(
                                    e);
                        }
                    }
                });
            }
        } else if (viewId == R.id.loginButton) {
            // The click time is handed to LoginBusiness, and the keyboard and any open dialog are
            // closed before the login starts.
            mLoginBusiness.mClickStartTime = System.currentTimeMillis();
            UTHitBuilders.UTControlHitBuilder utControlHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Page_Login3_Button-Login");
            UTAnalytics.getInstance().getDefaultTracker().send(utControlHitBuilder.build());
            closeInputMethod(mLoginButton);
            dismissAlertDialog();
            loginInCurrentEnv();
        } else if (viewId == R.id.title_bar_back_button) {
            TBS.Adv.ctrlClicked("Page_Login3", CT.Button, "Button_back", mLoginBusiness.getTBSFrom());
            closeInputMethod(mLoginButton);
            // Only a UserAccountActivity host is finished and notified. Any other host leaves the
            // back press with no effect beyond closing the keyboard.
            if (mAttachedActivity != null && mAttachedActivity instanceof UserAccountActivity) {
                ((UserAccountActivity) mAttachedActivity).finishCurrentAndNotify();
            }

        } else if (viewId == R.id.switchLogin) {
            UTHitBuilders.UTControlHitBuilder utControlHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Page_Login3_Button-ChooseOtherAccountLogin");
            UTAnalytics.getInstance().getDefaultTracker().send(utControlHitBuilder.build());
            // Passing true tells the login activity it was opened from this account page.
            getUserAccountPage(true);
        } else if (viewId == R.id.title_bar_right_button){
            UTHitBuilders.UTControlHitBuilder utControlHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Page_Login3_Button-Help");
            UTAnalytics.getInstance().getDefaultTracker().send(utControlHitBuilder.build());

            String url;
            // With a valid selection, the help URL carries the selected user id, encrypted and
            // URL-encoded. If encryption throws, the bare URL is used.
            if(listAccounts != null && mIndex<listAccounts.size()&&listAccounts.get(mIndex)!=null){
                long userId = listAccounts.get(mIndex).userId;
                String prefix = "https://help.example/pocket/visitorServicePortal.htm?from=n_signin_history";
                String postFix = "";
                try {
                    postFix = "&bizUserId="+ URLEncoder.encode(SecurityGuardManagerWraper.staticSafeEncrypt(String.valueOf(userId)));
                }catch (Exception e){postFix = "";}
                url = prefix + postFix;
            }else{
                url = "https://help.example/pocket/visitorServicePortal.htm?from=n_signin_history";
            }

            Intent i = new Intent(mAttachedActivity, WebViewActivity.class);
            i.putExtra("UrlKey", url);
            startActivity(i);
        }

    }

    /**
     * Opens the login activity with an empty LoginParam as JSON. CLEAR_TOP with SINGLE_TOP reuses
     * an instance already in the task and clears the activities above it instead of stacking a new
     * one.
     */
    final void getUserAccountPage(boolean fromAccountToLogin) {
        Intent i = new Intent(mAttachedActivity, UserLoginActivity_.class);
        i.putExtra("key_loginParam", JSON.toJSONString(new LoginParam()));
        i.putExtra("from_account_page", fromAccountToLogin);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(i);
    }

    /**
     * Fills the parameter from the selected account and the typed fields, resets the register flag
     * for a different account, then starts the login.
     */
    protected void loginInCurrentEnv() {
        getLoginParams(mLoginParam);
        if (mLoginBusiness.isFromRegist && !TextUtils.equals(mLoginBusiness.registAccount, mLoginParam.loginAccount)) {
            mLoginBusiness.isFromRegist = false;
        }
        mLoginBusiness.login(mLoginParam);
    }

    /**
     * Shows progress, ignoring a failure to do so, then copies the selected account's identity
     * into loginParam. It needs listAccounts non-null and mIndex in range. A zero alipayHid
     * becomes null, so 0 is sent as absent and 123 as 123. checkCode is built by concatenation, so
     * an empty field gives "" rather than null.
     */
    protected void getLoginParams(LoginParam loginParam) {
        try {
            showProgress(mAttachedActivity.getResources().getString(R.string.aliuser_login_ing));
        } catch (Exception e) {
        }

        HistoryAccount historyAccount = listAccounts.get(mIndex);

        if (historyAccount != null) {
            loginParam.loginAccount = historyAccount.userInputName;
            loginParam.havanaId = historyAccount.userId;
            loginParam.deviceTokenKey = historyAccount.tokenKey;
            loginParam.loginType = historyAccount.loginType;
            loginParam.alipayHid = (historyAccount.alipayHid == 0 ? null : historyAccount.alipayHid);
        }
        loginParam.loginPassword = mPassWordEditText.getText().toString();
        loginParam.checkCode = "" + mCheckCodeEditText.getText();
        loginParam.tid = DataProviderFactory.getDataProvider().getTID();
        loginParam.isFromAccount = true;
    }

    @Override
    protected void initPageViews() {
        // Registers this page and its login, password and container controls with
        // SecurityGuardManagerWraper under PAGE_NAME. The views must already exist.
        SecurityGuardManagerWraper.initPage(PAGE_NAME);
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_user");
        SecurityGuardManagerWraper.onFocusChange(mLoginButton, PAGE_NAME, "l_login");
        SecurityGuardManagerWraper.onControlClick(PAGE_NAME, "l_login");
        SecurityGuardManagerWraper.onKeyPwdDown(mPassWordEditText, PAGE_NAME, "l_pwd");
        SecurityGuardManagerWraper.onTouchScreen(mViewContainers, PAGE_NAME, "l_container");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 257: result of the H5 login page; 259: continue the login with the returned query string
        if (requestCode == 257) {
            // The && inside the first test binds tighter than ||, so RESULT_CANCELED always clears
            // the data whatever it carries. A 258 or 259 result with action "quit" clears it too.
            // Clearing returns before the super call.
            if (resultCode == Activity.RESULT_CANCELED || resultCode == 258
                    || resultCode == 259) {
                if (data != null && "quit".equals(data.getStringExtra("action"))
                        || resultCode == Activity.RESULT_CANCELED) {
                    cleanData();
                    mPassWordEditText.setText("");
                    return;
                } else if (data != null && resultCode == 259) {
                    String h5QueryString = data.getStringExtra("aliusersdk_h5querystring");
                    if (mAttachedActivity != null) {
                        if (((UserAccountActivity) mAttachedActivity).getLoginParam() != null) {
                            mLoginParam = ((UserAccountActivity) mAttachedActivity).getLoginParam();
                        }
                    }
                    mLoginParam.h5QueryString = h5QueryString;
                    loginInCurrentEnv();
                } else if (mLoginParam != null && mLoginParam.externParams != null
                        && "continueLogin".equals(mLoginParam.externParams.get(
                        "_ap_action"))) {
                    mLoginParam.h5QueryString = data == null ? null : data.getStringExtra("aliusersdk_h5querystring");
                    loginInCurrentEnv();
                } else if (mAttachedActivity != null
                        && mAttachedActivity instanceof UserAccountActivity
                        && ((UserAccountActivity) mAttachedActivity).getLoginParam() != null) {
                    mLoginParam = ((UserAccountActivity) mAttachedActivity).getLoginParam();
                    mLoginParam.h5QueryString = data == null ? null : data.getStringExtra("aliusersdk_h5querystring");
                    loginInCurrentEnv();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onPwdError() {
        // A wrong password empties the password box so the user types it afresh.
        if (mPasswordInputBox != null) {
            mPasswordInputBox.setText("");
        }
    }

    /**
     * Selected account position. It starts at 0 and is changed by the history load, the pager
     * rebuild and page selection.
     */
    int mIndex = 0;
    // Shows the remove-account dialog after a long press on an avatar
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String title = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_title);
            String message = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_info);
            String button1 = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_cancel);
            DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mActivityHelper.dismissAlertDialog();
                }
            };
            String button2 = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_delete);
            DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UTHitBuilders.UTControlHitBuilder utControlHitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Page_Login3_Button-DeleteUser");
                    UTAnalytics.getInstance().getDefaultTracker().send(utControlHitBuilder.build());
                    // Deletes the account on the current page from the shared list, persists the
                    // removal and drops its dot. With accounts left, the pager is rebuilt from
                    // scratch. Example: deleting index 1 of 3 leaves 2 pages and recomputes
                    // mIndex. With none left, the activity finishes and the login page opens.
                    int index = mViewPager.getCurrentItem();
                    if(listAccounts.size()>0){
                        HistoryAccount removedAccount=listAccounts.remove(index);
                        SecurityGuardManagerWraper.removeHistoryAccount(removedAccount);

                        mDotsLayout.removeViewAt(index);

                        if (listAccounts.size() > 0) {
                            mViewPager.setAdapter(null);
                            mPagerAdapter = null;
                            initPageViewer();
                        } else {
                            mAttachedActivity.finish();
                            getUserAccountPage(false);
                        }
                    }else{
                        mAttachedActivity.finish();
                        getUserAccountPage(false);
                    }
                }
            };
            mActivityHelper.alert(title, message, button1, listener1, button2, listener2);
            super.handleMessage(msg);
        }
    };

    /**
     * Holds the avatar URLs in history order, so page position matches the listAccounts index.
     * addAll replaces the whole list and refreshes the pager.
     */
    public class HistoryAccountPagerAdapter extends RecyclingPagerAdapter {

        private final Context mContext;
        private final List<String> mList;

        public HistoryAccountPagerAdapter(Context context) {
            mList = new ArrayList<String>();
            mContext = context;
        }

        public void addAll(final List<String> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup container) {

            CircleImageView imageView;

            // New views show a cached bitmap, keyed by the URL's MD5, or the placeholder while
            // LoadImageTask fetches the image. The task's onPostExecute cannot run before this
            // main-thread call returns, so the placeholder set after execute never overwrites the
            // loaded image.
            if (convertView == null) {
                imageView = new CircleImageView(mContext);
                imageView.setTag(position);
                Bitmap bitmap = ImageLoader.getInstance().getBitmapFromMemoryCache(MD5.getMD5(mList.get(position)));
                if(bitmap != null){
                    imageView.setImageBitmap(bitmap);
                }else{
                    new LoadImageTask(imageView).execute(position);
                    imageView.setImageResource(R.drawable.aliuser_place_holder);
                }
            } else {
                // A recycled view keeps the image and tag it already shows.
                imageView = (CircleImageView) convertView;
            }
            // Set on every call, so a reused view posts the position it is currently bound to.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    Message msg = new Message();
                    msg.what = position;
                    myHandler.sendMessage(msg);
                    return false;
                }
            });

            // The accessibility text is formatted with the account name. Any failure, such as a
            // missing account, just leaves it unset.
            try{
                imageView.setContentDescription(String.format(getString(R.string.aliuser_avatar_hint), listAccounts.get(position).userInputName));
            }catch (Exception e){

            }
            return imageView;
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }

    /**
     * Loads one avatar from the memory cache, else from the cache file, else downloads it first,
     * and sets it on the given view on the main thread.
     */
    class LoadImageTask extends AsyncTask<Integer, Void, Bitmap> {

        private ImageView mImageView;
        private String mImageUrl;

        public LoadImageTask(ImageView imageView) {
            mImageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            Bitmap bitmap = null;
            // An out-of-range position or a missing list yields null, and the placeholder stays.
            if(listAccounts != null&&listAccounts.size()>params[0]){
                mImageUrl = listAccounts.get(params[0]).headImg;
                if (imageLoader == null) {
                    imageLoader = ImageLoader.getInstance();
                }
                bitmap = imageLoader.getBitmapFromMemoryCache(MD5.getMD5(mImageUrl));

                if (bitmap == null) {
                    bitmap = loadImage(mImageUrl);
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null && mImageView != null) {
                mImageView.setImageBitmap(bitmap);
            }
        }

        /**
         * The cache file name comes from the URL, so an image downloaded once is decoded from disk
         * on later loads. Each decoded bitmap is put in the memory cache under the URL's MD5.
         */
        private Bitmap loadImage(String url) {
            File file = new File(getImagePath(url));
            if (!file.exists()) {
                downloadImage(url);
            }
            Bitmap bitmap = null;
            if (url != null) {
                bitmap = ImageLoader.decodeSampledBitmapFromResource(file.getPath(), 160);

                if (bitmap != null) {
                    imageLoader.addBitmapToMemoryCache(MD5.getMD5(url), bitmap);
                }
            }
            return bitmap;
        }

        private void downloadImage(String url) {

            HttpURLConnection connection = null;
            BufferedInputStream bin = null;
            BufferedOutputStream bout = null;
            File file = null;

            // The storage check only logs, because the file is written to the app's internal cache
            // directory either way.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Log.e(TAG, "monted sdcard");
            } else {
                Log.e(TAG, "has no sdcard");
            }

            try {
                URL mURL = new URL(url);
                connection = (HttpURLConnection) mURL.openConnection();
                // Gives up after 5 s connecting or 15 s without data, so a stalled server cannot
                // hold the worker thread indefinitely.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(15000);
                connection.setDoInput(true);
                connection.setDoOutput(false);
                bin = new BufferedInputStream(connection.getInputStream());
                file = new File(getImagePath(url));
                FileOutputStream output = new FileOutputStream(file);
                bout = new BufferedOutputStream(output);
                byte[] buffer = new byte[1024];
                int l;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((l = bin.read(buffer)) != -1) {
                    bout.write(buffer, 0, l);
                    bout.flush();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A failed download deletes the partial file, so the next load retries instead of
                // decoding a truncated image.
                if (file != null) {
                    file.delete();
                }
            } finally {
                // Closes the input, then the output, then the connection. An IOException on a
                // close is printed and skips the closes after it.
                try {
                    if (bin != null) {
                        bin.close();
                    }
                    if (bout != null) {
                        bout.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (file != null) {
                Bitmap bitmap = ImageLoader.decodeSampledBitmapFromResource(file.getPath(), 160);
                if (bitmap != null) {
                    imageLoader.addBitmapToMemoryCache(MD5.getMD5(url), bitmap);
                }
            }

        }

        /**
         * Returns cacheDir/HeadImages/ plus the URL's MD5, creating the folder when it is missing.
         * The same URL always maps to the same file.
         */
        private String getImagePath(String url) {
            String path = DataProviderFactory.getApplicationContext().getCacheDir().getPath()+"/HeadImages/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            return path + MD5.getMD5(url);
        }

    }
}
