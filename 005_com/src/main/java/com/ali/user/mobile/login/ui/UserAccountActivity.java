/*
 * Hosts the account login screen by placing a single login fragment, the built-in AccountFragment
 * or a class supplied through AliUserLogin's appearance extensions, into the loginContainer view
 * under the tag "aliuser_account_login". The login parameters arrive as JSON in the intent extra
 * "key_loginParam" and are handed to the fragment as arguments, together with a start timestamp
 * and a from-register flag. onCreate and onNewIntent both rebuild the fragment through
 * openFragmentByAppId. The activity keeps a separate LoginParam field that survives recreation as
 * JSON in the saved state. On leaving, it reports the page as gone and sends local broadcasts that
 * receivers can use to learn the login was cancelled or reset.
 */
package com.ali.user.mobile.login.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.ali.user.mobile.app.common.init.SDKReport;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.security.ui.R;
import com.alibaba.fastjson.JSON;
import com.pnf.dex2jar0;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;

import unnamed.ClassRefAnchor;

/**
 * 登录activity
 */
public class UserAccountActivity extends BaseFragmentActivity {
    /**
     * Action of the local broadcast that sendCancelBroadcast sends each time onDestroy runs.
     */
    public static final String RESET_LOGIN_STATUS = "NOTIFY_LOGIN_STATUS_RESET";
    /**
     * Bundle key under which mLoginParam is saved as a JSON string across recreation.
     */
    private static final String KEY_LOGIN_PARAM = "aliuser_loginparam";
    private static final String TAG = "UserAccountActivity";

    /**
     * Taken in onCreate before any fragment work, and set to null in onDestroy.
     */
    private FragmentManager mFragmentManager;
    /**
     * Filled only from saved state or setLoginParam, not from the intent extra that configures the
     * fragment.
     */
    private LoginParam mLoginParam;

    private long startTime;

    /**
     * The branch never runs because Boolean.FALSE unboxes to false.
     */
    public UserAccountActivity() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
    protected void onStart() {
        // A failure in the base onStart is printed and closes the screen instead of crashing the
        // app.
        try {
            super.onStart();
        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
    	// Set before super.onCreate so the flag is already in place when the base class's onCreate
    	// runs.
    	isLoginObserver = true; // 登陆页
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	// FLAG_SECURE keeps the login window out of screenshots and off non-secure displays.
        	// It is applied only from API 11 upward.
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        
        //不产生pv日志
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);

        if (savedInstanceState != null) {
	        String param = savedInstanceState.getString(KEY_LOGIN_PARAM);
	        if (!TextUtils.isEmpty(param)) {
	            try {
	                // Malformed JSON is ignored, which leaves mLoginParam null.
	                mLoginParam = JSON.parseObject(param, LoginParam.class);
	            } catch (Exception e) {
	            }
	        }
        }
        mFragmentManager = getSupportFragmentManager();
        openFragmentByAppId(getIntent());

        SDKReport.getInstance().reportAlipayInfo();
        
        setContentView(R.layout.user_login_fragment);
    }

    private void openFragmentByAppId(Intent intent) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);

        // A missing extensions object or a null custom fragment class both choose the built-in
        // AccountFragment.
        LoginApprearanceExtensions mAppreanceExtentions = AliUserLogin.mAppreanceExtentions;
        if(mAppreanceExtentions == null || mAppreanceExtentions.getFullyCustomizeAccountFragment() == null){

            BaseFragment mLoginFragment = new AccountFragment();

            // Removes any fragment added by an earlier call under the same tag, so a new intent
            // never stacks a second login fragment in the container.
            Fragment previousFrag = mFragmentManager.findFragmentByTag("aliuser_account_login");
            if (previousFrag != null) {
                mFragmentManager.beginTransaction().remove(previousFrag).commitAllowingStateLoss();
            }

            if (intent != null) {
                String loginParam = intent.getStringExtra("key_loginParam");
                if (!TextUtils.isEmpty(loginParam)) {
                    try {
                        // If parsing fails, the exception is swallowed and the fragment is still
                        // added below, only without arguments.
                        LoginParam param = JSON.parseObject(loginParam, LoginParam.class);
                        if(param != null){
                            Bundle args = new Bundle();
                            args.putBoolean("ut_from_register", intent.getBooleanExtra("ut_from_register", false));
                            // startTime is set to the current time just before it is passed on.
                            startTime = System.currentTimeMillis();
                            args.putLong("startTime", startTime);           
                            args.putString("key_loginParam", JSON.toJSONString(param));
                            mLoginFragment.setArguments(args);
                        }
                    }catch (Exception e){
                    }
                }
            }
            // commitAllowingStateLoss lets this run even after the state has been saved, for
            // example from onNewIntent. The price is that the transaction can be lost if the
            // activity is then recreated.
            mFragmentManager.beginTransaction().add(R.id.loginContainer, mLoginFragment, "aliuser_account_login").commitAllowingStateLoss();
        } else {
         // 使用自定义的登录Fragment
            try {
                // Here newInstance needs a public no-argument constructor, and the class must
                // extend BaseFragment. Any failure in this block, including a parse error, jumps
                // to the catch, so no fragment is added at all.
                Class<?> cls = mAppreanceExtentions.getFullyCustomizeAccountFragment();
                BaseFragment mLoginFragment =  (BaseFragment) cls.newInstance();
                Fragment previousFrag = mFragmentManager.findFragmentByTag("aliuser_account_login");
                if (previousFrag != null) {
                    mFragmentManager.beginTransaction().remove(previousFrag).commitAllowingStateLoss();
                }

                if (intent != null) {
                    String loginParam = intent.getStringExtra("key_loginParam");
                    if (!TextUtils.isEmpty(loginParam)) {
                        LoginParam param = JSON.parseObject(loginParam,LoginParam.class);
                        if(param != null){
                            Bundle args = new Bundle();
                            // 从注册页进入登陆的标示
                            args.putBoolean("ut_from_register", intent.getBooleanExtra("ut_from_register", false));
                            startTime = System.currentTimeMillis();
                            args.putLong("startTime", startTime);
                            // The value is still the JSON string, stored through the Serializable
                            // overload under the same key as the built-in branch.
                            args.putSerializable("key_loginParam", JSON.toJSONString(param));
                            mLoginFragment.setArguments(args);
                        }
                    }
                }
                mFragmentManager.beginTransaction().add(R.id.loginContainer, mLoginFragment, "aliuser_account_login").commitAllowingStateLoss();

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent discards the current fragment and builds a fresh one from the new extras.
        openFragmentByAppId(intent);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = mFragmentManager.findFragmentByTag("aliuser_account_login");
        // Results go only to a login fragment that is currently visible, and are otherwise
        // dropped.
        if (fragment != null && fragment.isVisible()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        super.onSaveInstanceState(outState);
        if (mLoginParam != null) {
            try {
                // Serialization failures are ignored, so the parameters are then simply not
                // restored.
                outState.putString(KEY_LOGIN_PARAM, JSON.toJSONString(mLoginParam));
            } catch (Exception e) {
            }
        }
    }
    
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            String param = savedInstanceState.getString(KEY_LOGIN_PARAM);
            if (!TextUtils.isEmpty(param)) {
                try {
                    mLoginParam = JSON.parseObject(param, LoginParam.class);
                } catch (Exception e) {
                }
            }
        }
    }
    
    private void sendCancelBroadcast() {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        // Only receivers registered with LocalBroadcastManager in this process get it. The result
        // flag is true when at least one receiver matched.
        boolean res = LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent(RESET_LOGIN_STATUS));
        if (Debuggable.isDebug()) {
            AliUserLog.i(TAG, "send RESET_LOGIN_STATUS, sendResult=" + res);
        }
    }

    @Override
    protected void onPause() {
        try {
            //退出当前页面
            UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);// 记录页面消失
            super.onPause();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onDestroy() {
        try {
            // 页面消失统计
            UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);// 记录页面消失
            // Runs on every destroy, including the back path after the CANCEL broadcast, so
            // listeners may receive both broadcasts.
            sendCancelBroadcast();

            // Clearing the references here means fragment or parameter access after destroy sees
            // null.
            mFragmentManager = null;
            mLoginParam = null;
            super.onDestroy();        
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onBackPressed() {
        TBS.Page.buttonClicked("Button_back");
        // The default back handling is replaced, so back press always cancels the login and closes
        // the screen.
        finishCurrentAndNotify();
    }
    
    public void finishCurrentAndNotify() {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        // Receivers learn of the cancel before finish runs. The progress dialog is dismissed so it
        // does not outlive the activity.
        Intent intent = new Intent("com.ali.user.sdk.login.CANCEL");
        boolean ret = LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        dismissProgressDialog();
        if (Debuggable.isDebug()) {
            AliUserLog.d(TAG, "notify login cancle : LOGIN_NOTIFY_BIZ。 sendResult=" + ret);
        }    
        finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        // onBackPressed exists only from API 5, so on older versions a first back press is routed
        // there by hand. The event is still passed on to super.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    public LoginParam getLoginParam() {
        return mLoginParam;
    }

    public void setLoginParam(LoginParam loginParam) {
        mLoginParam = loginParam;
    }
}
