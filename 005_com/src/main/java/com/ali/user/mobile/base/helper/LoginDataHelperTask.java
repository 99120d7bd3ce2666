/*
 * Records a completed login in the session on a background thread, then announces the result by
 * broadcast. The constructor parses the login payload into AliUserResponseData and fetches the
 * session; doInBackground parses and fetches again if either is still null, clears a session that
 * holds another user, and hands the data to LoginDataHelper. When a sid is present, it also stores
 * the serialized login data in the security guard data store and sends a sync intent limited to
 * this app's package. onPreExecute may send a logout broadcast first. onPostExecute reads the nick
 * and userId that doInBackground set: an empty userId is reported as login failure.
 */
package com.ali.user.mobile.base.helper;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.rpc.login.model.AliUserResponseData;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.alibaba.fastjson.JSON;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.constants.LoginConstants;
import com.taobao.login4android.constants.LoginStatus;
import com.taobao.login4android.session.ISession;
import com.taobao.login4android.session.SessionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Raw AsyncTask, so execute takes plain Objects and the Void result is ignored by onPostExecute.
 */
public class LoginDataHelperTask extends AsyncTask{
    private ISession session;
    /**
     * nick and userId are set only after both LoginDataHelper calls return without throwing;
     * otherwise they stay null and onPostExecute reports failure.
     */
    private String nick;
    private String userId;
    private AliUserResponseData data;
    public boolean sendBroadcast;
    public LoginReturnData loginData;
    public String message;
    /**
     * Starts empty so onPostExecute can fall back to the server's loginType when ext gives none.
     */
    public String loginType = "";
    public LoginParam loginParam;
    public Map<String, String> ext;
    public LoginDataHelperTask(boolean sendBroadcast, LoginReturnData loginData, LoginParam loginParam, String message, Map<String, String> ext){
        this.sendBroadcast = sendBroadcast;
        this.loginData = loginData;
        this.message = message;
        this.loginParam = loginParam;
        this.ext = ext;
        // Any Throwable here, including a null loginData, is printed and leaves data or session
        // null; doInBackground retries both.
        try {
            this.data = JSON.parseObject(loginData.data, AliUserResponseData.class);
            session = SessionManager.getInstance(DataProviderFactory.getApplicationContext());
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before the background work, so listeners get the old account's
        // logout, with its old nick and uid, before the new login is saved.
        if (LoginStatus.isFromChangeAccount() && this.sendBroadcast) {
            Map<String, String> logoutParams = new HashMap();
            logoutParams.put("logoutType", LoginConstants.LogoutType.CHANGE_ACCOUNT.getType());
            logoutParams.put("nick", SessionManager.getInstance(DataProviderFactory.getApplicationContext()).getOldNick());
            logoutParams.put("uid", SessionManager.getInstance(DataProviderFactory.getApplicationContext()).getOldUserId());
            BroadCastHelper.sendBroadcast(LoginAction.NOTIFY_LOGOUT, false, 0, this.message, logoutParams, "before recover account");
        }
    }

    @Override
    public Void doInBackground(Object... objects) {
        try {
            // A non-empty loginType in ext replaces the empty default.
            if(ext != null && !TextUtils.isEmpty(ext.get("loginType"))){
                this.loginType = ext.get("loginType");
            }
            if(data==null){
                this.data = JSON.parseObject(loginData.data, AliUserResponseData.class);
            }
            if(session==null){
                session = SessionManager.getInstance(DataProviderFactory.getApplicationContext());
            }
            // A different user is stored in the session: clear it before saving the new login
            if (session != null && !TextUtils.isEmpty(session.getUserId()) && !TextUtils.equals(session.getUserId(), this.data.userId)) {
                session.clearSessionInfo();
                try{
                    // Interruption of this 100 ms pause is printed and ignored, and saving
                    // continues.
                    Thread.sleep(100);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }

            LoginDataHelper.onLoginSuccess(loginData, data, session);
            LoginDataHelper.handleHistory(loginData, session, data, ext);
            this.nick = this.data.nick;
            this.userId = this.data.userId;

            try {
                // Only a non-empty sid triggers storing the whole loginData JSON under
                // "internal_session" and the sync broadcast; setPackage keeps the intent inside
                // this app.
                if (!TextUtils.isEmpty(data.sid)) {
                    SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(DataProviderFactory.getApplicationContext());
                    if (securityGuardManager != null) {
                        IDynamicDataStoreComponent dataStoreComp = securityGuardManager.getDynamicDataStoreComp();
                        if (dataStoreComp != null) {
                            dataStoreComp.putString("internal_session", JSON.toJSONString(loginData));
                            if (null != DataProviderFactory.getApplicationContext()) {
                                Intent intent = new Intent();
                                intent.setAction("aliuser_sync_session");
                                intent.putExtra("from", "login_sdk");
                                intent.setPackage(DataProviderFactory.getApplicationContext().getPackageName());
                                DataProviderFactory.getApplicationContext().sendBroadcast(intent);
                            }
                        }
                    }
                }
            } catch (SecException e) {
                e.printStackTrace();
            } catch (Throwable throwable){
                throwable.printStackTrace();
            }

        }catch (Exception e){
            // Any Exception from parsing, session access or LoginDataHelper ends up here; each
            // tracking property is added only when its value is non-empty.
            e.printStackTrace();
            //登录失败埋点
            Properties properties = new Properties();
            if(!TextUtils.isEmpty(loginData.showLoginId)) {
                properties.setProperty("username", loginData.showLoginId);
            }
            if (!TextUtils.isEmpty(e.getMessage())) {
                properties.setProperty("errorCode", e.getMessage());
            }
            if (!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())) {
                properties.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
            }
            UserTrackAdapter.sendUT("Event_LoginFail", properties);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // With sendBroadcast false nothing is sent, not even on failure.
        if (this.sendBroadcast) {
            if (!TextUtils.isEmpty(this.userId)) {
                Intent loginSuccessIntent = new Intent("com.ali.user.sdk.login.SUCCESS");
                loginSuccessIntent.putExtra("nick", this.nick);
                loginSuccessIntent.putExtra("uid", this.userId);
                if (this.loginParam != null && "mergeAccount".equals(this.loginParam.tokenType)) {
                    loginSuccessIntent.putExtra("message", "mergeAccount");
                }

                if (this.loginData.extMap != null && "true".equals(this.loginData.extMap.get("upgrade"))) {
                    loginSuccessIntent.putExtra("upgrade", true);
                }

                // Example: ext loginType "a" and server loginType "b" give loginType "a" and
                // serverLoginType "b"; without ext, both are "b".
                if (this.data != null && this.data.loginServiceExt != null) {
                    if(TextUtils.isEmpty(loginType)){
                        loginType = data.loginServiceExt.get("loginType");
                    }
                    loginSuccessIntent.putExtra("serverLoginType",data.loginServiceExt.get("loginType"));
                }
                loginSuccessIntent.putExtra("loginType",this.loginType);
                BroadCastHelper.sendLocalBroadCast(loginSuccessIntent);
            } else {
                // Sends failure code 711 with an empty message and resets the login flag, so a
                // later login can start.
                BroadCastHelper.sendLoginFailBroadcast(711, "");
                LoginStatus.resetLoginFlag();
            }
        }
    }
}
