/*
 * Completes a single sign-on login returned to this activity. onCreate registers a local broadcast
 * receiver, then passes the incoming intent to SsoLogin.handleResultIntent along with this
 * activity, which implements ILoginListener. In onSuccess a loading dialog, built by reflection
 * and kept in loadingDialog, is shown while SsoLoginHelper.login runs with the intent extras and
 * app and device identifiers. The outcome arrives as a local broadcast, which dismisses the dialog
 * and closes the activity. onActivityResult can resume a login that an H5 page asked to continue.
 */
package com.aliyun.alink;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.info.AlipayInfo;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.model.LoginParam;
import com.aliyun.alink.utils.ALog;
import com.taobao.android.sso.v2.launch.ILoginListener;
import com.taobao.android.sso.v2.launch.SsoLogin;
import com.taobao.android.sso.v2.launch.exception.SSOException;
import com.taobao.android.sso.v2.launch.model.ISsoRemoteParam;

import java.lang.reflect.Constructor;

import unnamed.ResourceIds;
import unnamed.SsoLoginHelper;
import unnamed.ToastHelper;

public class ResultActivity extends Activity implements ILoginListener {
    private BroadcastReceiver receiver;

    /**
     * Typed as Object because the dialog class is loaded by name and driven only through reflected
     * show and dismiss calls; null when no dialog is held.
     */
    Object loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.aliuser_fragment_user_login);

        // Success, failure and network error each dismiss the dialog and finish the activity, and
        // only success also shows a toast.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if ("com.ali.user.sdk.login.SUCCESS".equals(intent.getAction())) {
                    // success
                    dismissLoadingDialog2();
                    new ToastHelper().toast(ResultActivity.this, "授权成功!");
                    ResultActivity.this.finish();
                    return;
                } else if ("com.ali.user.sdk.login.FAIL".equals(intent.getAction())) {
                    // failed
                    dismissLoadingDialog2();
                    ResultActivity.this.finish();
                    return;
                } else if ("com.ali.user.sdk.login.NETWORK_ERROR".equals(intent.getAction())) {
                    // network error
                    dismissLoadingDialog2();
                    ResultActivity.this.finish();
                    return;
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ali.user.sdk.login.SUCCESS");
        intentFilter.addAction("com.ali.user.sdk.login.FAIL");
        intentFilter.addAction("com.ali.user.sdk.login.NETWORK_ERROR");

        // Only broadcasts sent through LocalBroadcastManager in this process reach the receiver;
        // it is registered before the result intent is handled so an outcome broadcast caused by
        // that handling is not missed.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(receiver, intentFilter);

        try{
            // Exceptions are logged and swallowed, which leaves the activity open with the
            // receiver still registered.
            SsoLogin.handleResultIntent(this, getIntent());
        }catch (Exception e){
            ALog.i("Login.ResultActivity",e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        if(receiver != null){
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
        }
        receiver = null;
        super.onDestroy();
    }

    @Override
    public void onSuccess(Intent intent) {
        ALog.i("Login.ResultActivity", "onSuccess()  intent:" + (intent == null ? "null" : intent.toString()));

        // Only the receiver's outcome broadcasts dismiss this dialog, so it stays up until one
        // arrives.
        showLoadingDialog2();
        // Only the UMID token, TTID, app key and APDID are supplied; atlas, server time, IMSI,
        // IMEI and device id all return null.
        SsoLoginHelper.login(this,
                intent.getExtras(), new ISsoRemoteParam() {

                    @Override
                    public String getUmidToken() {
                        // return token
                        return AppInfo.getInstance().getUmidToken();
                    }

                    @Override
                    public String getAtlas() {
                        return null;
                    }

                    @Override
                    public String getTtid() {
                        return DataProviderFactory.getDataProvider().getTTID();
                    }

                    @Override
                    public String getServerTime() {
                        return null;
                    }

                    @Override
                    public String getImsi() {
                        return null;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public String getDeviceId() {
                        return null;
                    }

                    @Override
                    public String getAppKey() {
                        return DataProviderFactory.getDataProvider().getAppkey();
                    }

                    @Override
                    public String getApdid() {
                        return AlipayInfo.getInstance().getApdid();
                    }
                });
    }

    @Override
    public void onFail(SSOException e) {
        ALog.i("Login.ResultActivity", "onFail(): start new login");
        // This path leaves the loading dialog alone; it asks the user to log in with account and
        // password and closes the activity.
        Toast.makeText(getApplicationContext(), "手淘授权失败,请使用账号密码登录", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 257 is handled, with result 258, RESULT_CANCELED or 259 and a non-null
        // intent; any other combination is ignored.
        if (requestCode == 257 &&
                (resultCode == 258 ||
                        resultCode == Activity.RESULT_CANCELED ||
                        resultCode == 259) &&
                intent != null) {
            LoginParam loginParam = (LoginParam) intent.getSerializableExtra("loginParam");
            if (loginParam != null) {
                // Login resumes only when the LoginParam extra exists and its externParams map has
                // _ap_action set to continueLogin.
                if (loginParam.externParams != null && ("continueLogin".equals(loginParam.externParams.get("_ap_action")))) {
                    SsoLoginHelper.loginAfterH5(this, loginParam);
                }
            }
        }

    }

    /**
     * Creates the loading dialog by reflection and shows it.
     */
    private void showLoadingDialog2() {
        try {
            // If the lookup or construction throws, loadingDialog keeps its previous value, and
            // the show step below uses that value.
            Class loadingDialogClazz = Class.forName("ald");
            Constructor construc = loadingDialogClazz.getConstructor(Context.class);
            loadingDialog = construc.newInstance(this);
        } catch (Exception e) {
            ALog.i("Login.ResultActivity", "showLoadingDialog(): init loadingDialog error:" + e.toString());
        }

        try{
            if(loadingDialog != null){
                loadingDialog.getClass().getMethod("show").invoke(loadingDialog);
            }
        }catch (Exception e){
            ALog.i("Login.ResultActivity","showLoadingDialog(): invoke show method erro"+e.toString());
        }
    }


    /**
     * The field is cleared even when dismiss throws, so a second call returns early without
     * invoking anything.
     */
    private void dismissLoadingDialog2() {
        ALog.i("Login.ResultActivity", "dismissLoadingDialog()");
        try {
            if (loadingDialog == null) {
                return;
            }
            loadingDialog.getClass().getMethod("dismiss").invoke(loadingDialog);
        } catch (Exception e) {
            ALog.i("Login.ResultActivity", "dismissLoadingDialog(): invoke dismiss error:" + e.toString());
        }

        loadingDialog = null;
    }
}
