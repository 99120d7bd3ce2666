/*
 * Runs login, password recovery and registration for a login screen and routes each result back to
 * it. login() calls the login service on an AsyncTask and, on the UI thread, copies the server's
 * scene, token and extra params into the shared mLoginParam. It then passes the response through
 * filter(), which reports analytics and branches on actionType to show a toast, dialog, web page
 * or captcha image. The attached activity and the LoginResultFilter are the only UI outlets, and
 * release() detaches the activity so pending tasks cancel themselves in checkCancel. Failed logins
 * are sent as a local broadcast with the "com.ali.user.sdk.login.FAIL" action.
 */
package com.ali.user.mobile.login.biz;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.filter.LoginFilter;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.login.service.impl.UserLoginServiceImpl;
import com.ali.user.mobile.login.ui.UserAccountActivity;
import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.ali.user.mobile.register.param.RegistParam;
import com.ali.user.mobile.register.ui.AliUserRegisterActivity_;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.h5.MtopAccountCenterUrlResponseData;
import com.ali.user.mobile.rpc.h5.MtopFoundPasswordResponseData;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.url.service.impl.UrlFetchServiceImpl;
import com.ali.user.mobile.utils.DrawableUtil;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.ali.user.mobile.utils.StringUtil;
import com.ali.user.mobile.webview.WebViewActivity;
import com.pnf.ExecutionTracer;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import unnamed.ClassRefAnchor;
import unnamed.CommitReporter;
import unnamed.PropertyMapUtil;

/** 登录业务类
 *
 */
public class LoginBusiness implements ILoginBusiness, LoginFilter{
    protected static final String TAG = "login.LoginBusiness";
    /**
     * Host screen for toasts, dialogs, progress and started activities; every UI helper below does
     * nothing once release() has set it to null.
     */
    BaseFragmentActivity mAttachedActivity;
    /**
     * Captcha image URL taken from the last CHECKCODE response and read by reloadCheckCode().
     */
    String mCheckCodeUrl;
    Object mLock = new Object();
    /**
     * Receives success, error, captcha and password-error callbacks; most call sites check it for
     * null first.
     */
    LoginResultFilter mLoginResultFilter;
    /**
     * Login state shared by all tasks: login(param) replaces it with a non-null param, and each
     * response writes scene, token and extra params back into it.
     */
    LoginParam mLoginParam=new LoginParam();
	/**
	 * Set by the caller when the login button is pressed; when above zero, filter() reports the
	 * time from then to the response.
	 */
	public long mClickStartTime;
    /**
     * Passed to onSuccess so the listener can tell a login that follows registration.
     */
    public boolean isFromRegist;
    /**
     * These two fields only choose the source label in getTBSFrom().
     */
    public boolean utFromRegist;
	public String registAccount;
	/**
	 * Keeps the host activity and the result listener; neither argument is checked for null here.
	 */
	public LoginBusiness(BaseFragmentActivity activity, LoginResultFilter filter){
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
		mAttachedActivity = activity;
		mLoginResultFilter = filter;
	}

	/**
	 * Once the activity is cleared, background work started later cancels itself in checkCancel
	 * and the UI helpers do nothing.
	 */
	public void release(){
		mAttachedActivity = null;
	}

    /**
     * Downloads the captcha image from mCheckCodeUrl off the UI thread and hands the drawable to
     * the result listener on the UI thread.
     */
    @Override
    public void reloadCheckCode() {
    	ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
		new AsyncTask<Void, Void, Drawable>(){

			@Override
			protected Drawable doInBackground(Void... params) {
				// When the activity was released, checkCancel cancels this task, so AsyncTask
				// skips onPostExecute and the listener is not called.
				if(checkCancel(this))
					return null;
				return DrawableUtil
						.getDrawableFromUrl(mCheckCodeUrl);
			}

			protected void onPostExecute(Drawable result) {
				if(mLoginResultFilter != null)
					mLoginResultFilter.onCheckCodeRefresh(result);
			};
		}.execute();
    }

   public String getTBSFrom(){
    	ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);

		   String from = UTLoginFromEnum.login.name();
		   if(utFromRegist) {
			   if(TextUtils.isEmpty(registAccount) == false &&  TextUtils.indexOf(registAccount,"@") > 0) {
				   from = UTLoginFromEnum.emailReg.name();
			   }else {
				   from = UTLoginFromEnum.mobileReg.name();
			   }
		   }
    	return from;
    }
	/**
	 * Handles a non-null login response and returns false only for actionType "SUCCESS"; every
	 * other outcome, including a null actionType, returns true after the matching UI step and a
	 * call to onError. loginFilter() treats true as a failed login.
	 */
	@Override
	public boolean filter(final MtopMloginServiceLoginResponseData result) {
		ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);

		String tbsFrom = getTBSFrom();
		// The click time is reported only when the caller set it, so a zero value skips the
		// duration event.
		if(mClickStartTime > 0)
			TBS.Ext.commitEvent("Page_Login", 65178, "onClick",(System.currentTimeMillis()-mClickStartTime),"",new String[]{""});

		// Ends the login-cost timing event with the app key and source label; a failure in
		// analytics is only printed, so it cannot stop the handling below.
		try {
			Properties pro = new Properties();
			if (!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())) {
				pro.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
			}
			pro.setProperty("from",tbsFrom);
			TBS.Ext.commitEventEnd("Event_LoginCost", pro);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if(result != null){
			String actionType = result.actionType;
            if(Debuggable.isDebug()){
                AliUserLog.d(TAG, "actionType="+actionType+", msg="+ result.message);
            }
			if(actionType != null){
				LoginReturnData returnData=result.returnValue;
				// Success is reported and passed to the listener, and the method returns at once,
				// so onError is never called for it.
				if("SUCCESS".equals(actionType)){
					CommitReporter.instance.commitSuccess("Page_Login","login");
					if(mLoginResultFilter != null){
						mLoginResultFilter.onSuccess(result,isFromRegist);
					}
					return false;
				}
				// Every non-success actionType is recorded as a failed LoginResult with the
				// response code before the branch runs; a null message is reported as an empty
				// string.
				try{	
					UTHitBuilders.UTCustomHitBuilder builder=new UTHitBuilders.UTCustomHitBuilder("LoginResult");
					builder.setProperty("is_success", "F");
					builder.setProperty("type", String.valueOf(result.code));
					builder.setEventPage("Page_Login1");
					UTAnalytics.getInstance().getDefaultTracker().send(builder.build());	
				}catch(Exception e){
					e.printStackTrace();
				}				
				CommitReporter.instance.commitFail("Page_Login","login",String.valueOf(result.code),result.message == null?"":result.message);
				// H5 opens the returned URL in the web view for a result, passing the displayed
				// login id when the server sent one and otherwise the typed account; without an
				// activity or URL it falls back to a toast.
				if("H5".equals(actionType)){
                    if(mAttachedActivity != null && returnData != null && !TextUtils.isEmpty(returnData.h5Url)){
                        String url=returnData.h5Url;
                        Intent intent=new Intent(mAttachedActivity, WebViewActivity.class);
                        intent.putExtra("UrlKey", url);
                        intent.putExtra("UrlFromAccount", mLoginParam.isFromAccount);
                        if(returnData.showLoginId != null){
                            intent.putExtra("UrlLoginId", returnData.showLoginId);
                                }
                        else{
                            intent.putExtra("UrlLoginId", mLoginParam.loginAccount);
                                }
                        intent.putExtra("UrlLoginType", mLoginParam.loginType);
                        if(Debuggable.isDebug()){
                            Log.e(TAG, "showLoginId = "+returnData.showLoginId);
                        }
                        intent.putExtra("UrlScene", returnData.scene);
                        mAttachedActivity.startActivityForResult(intent, 257);
                    }else{
                        toast(result.message, Toast.LENGTH_SHORT);
                    }
				}else if("TOAST".equals(actionType)){
					if(mAttachedActivity != null){
                        String buttonText = null;
                        DialogInterface.OnClickListener listener = null;
						// A find-password button is added only for the "pwdError" code group when
						// a login type is set and it is not the Alipay account type; otherwise
						// button text and listener stay null.
						if(result!= null && !TextUtils.isEmpty(result.codeGroup) && mLoginParam != null && !TextUtils.isEmpty(mLoginParam.loginType) && StringUtil.equals("pwdError", result.codeGroup)
								&& !StringUtil.equals(LoginType.ALIPAY_ACCOUNT.getType(), mLoginParam.loginType)){
                            buttonText = mAttachedActivity.getResources().getString(R.string.alimember_alert_findpwd);
                            listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                	ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
                                    // The click is logged on Page_Login3 when login came from the
                                    // account screen and on Page_Login1 otherwise.
                                    if(mLoginParam.isFromAccount){
                                        UTHitBuilders.UTControlHitBuilder builderControl = new UTHitBuilders.UTControlHitBuilder("Page_Login3", "Page_Login3_Button-Alert-ResetPwd");
                                        UTAnalytics.getInstance().getDefaultTracker().send(
                                            builderControl.build());
                                        }
                                    else{
                                        UTHitBuilders.UTControlHitBuilder builderControl = new UTHitBuilders.UTControlHitBuilder("Page_Login1", "Page_Login1_Button-Alert-ResetPwd");
                                        UTAnalytics.getInstance().getDefaultTracker().send(builderControl.build());
                                        }

                                    // Account-screen logins fetch the recovery URL by havanaId and
                                    // device token; other logins look it up by the typed account.
                                    if(!mLoginParam.isFromAccount){
                                        LoginBusiness.this.fetchUrlAndToWebView(mAttachedActivity, mLoginParam.loginAccount);
                                    }else{
                                        LoginBusiness.this.fetchAccountFindPWD(mAttachedActivity);
                                    }
                                    dismissAlertDialog();
                                }
                            };
                        }
                        
                        // The second button dismisses the dialog and tells the listener about the
                        // password error.
                        String buttonText_cancel = mAttachedActivity.getResources().getString(R.string.find_pwd_confirm);
                        
						DialogInterface.OnClickListener listener_cancel = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dismissAlertDialog();
								mLoginResultFilter.onPwdError();
							}
						};
						
                        // The dialog is shown only while an activity is attached; the captcha is
                        // reset in both cases.
                        alert("", result.message, result.code, buttonText, listener, buttonText_cancel, listener_cancel);
					}
					if(mLoginResultFilter != null)
                        mLoginResultFilter.onResetCheckCode();
				}else if("ALERT".equals(actionType)){
					if(mLoginResultFilter != null)
						mLoginResultFilter.onResetCheckCode();
					if(mAttachedActivity != null){
						String buttonText=mAttachedActivity.getResources().getString(R.string.alimember_alert_agree);
						alert("", result.message, result.code, buttonText, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dismissAlertDialog();
							}
						}, null, null);
					}
				}else if("CHECKCODE".equals(actionType)){
                    // The captcha id is stored in mLoginParam so the next login call sends it with
                    // the typed code. With a URL the new image is loaded; without one the listener
                    // resets its captcha.
                    mCheckCodeUrl=returnData != null ? returnData.checkCodeUrl : null;
                    if(returnData != null)
                        mLoginParam.checkCodeId=returnData.checkCodeId;
                    if(!TextUtils.isEmpty(mCheckCodeUrl)) {
                        reloadCheckCode();
                        toast(result.message, Toast.LENGTH_SHORT);
                        } else {
                        if (mLoginResultFilter != null)
                            mLoginResultFilter.onResetCheckCode();
                        }
                }else{
                    // Unknown action types only show the server message.
                    toast(result.message, Toast.LENGTH_SHORT);
				}
			}else{
				// With no actionType, a message is shown only when it has text after trimming.
				if(result.message != null && !"".equals(result.message.trim())){
					toast(result.message, Toast.LENGTH_SHORT);
				}
			}
		}
		// Reached for every path except success, including a null result.
		if(mLoginResultFilter != null)
			mLoginResultFilter.onError(result);
		return true;
	}
	/**
	 * Starts a login with param, or with the previous mLoginParam when param is null. The network
	 * call runs in the background, and the response is processed on the UI thread in
	 * onPostExecute.
	 */
	@Override
	public void login(final LoginParam param){
		ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
        if(param != null){
            mLoginParam=param;
        }
		new AsyncTask<Void, Void, MtopMloginServiceLoginResponseData>(){

			@Override
            protected MtopMloginServiceLoginResponseData doInBackground(
                    Void... params) {
				ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
				MtopMloginServiceLoginResponseData result = null;
				// A released activity cancels the task here, so onPostExecute is skipped.
				if(checkCancel(this)){
					dismissProgress();
					return null;
				}
				try {
                    // The map is created on demand so "apiReferer" can always be added before the
                    // call.
                    if(mLoginParam.externParams == null){
                        mLoginParam.externParams = new HashMap<String, String>();
                    }
                    mLoginParam.externParams.put("apiReferer", getApiRefer());
                    result = unifyLogin(mLoginParam);
                } catch (RpcException e) {
                    try {
                        Properties pro = new Properties();
                        pro.setProperty("username",param.loginAccount);
                        pro.setProperty("errorCode", String.valueOf(e.getCode()));
                        pro.setProperty("target", "RPCException");
                        if (!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())) {
                            pro.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
                        }
                        pro.setProperty("from", getTBSFrom());
                        UTHitBuilders.UTControlHitBuilder uTControlHitBuilder = new UTHitBuilders.UTControlHitBuilder("Event_LoginFail");
                        uTControlHitBuilder.setProperties(PropertyMapUtil.convertPropertiesToMap(pro));
                        UTAnalytics.getInstance().getDefaultTracker().send(uTControlHitBuilder.build());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
				} catch (Exception e) {
					SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
				}
				return result;
			}
			
			@Override
            protected void onPostExecute(MtopMloginServiceLoginResponseData result) {
				ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
				try {
				// A null result broadcasts a failure with errorCode "-1" and stops; the listener's
				// onError is not called on this path.
				if (result == null){
				    Intent intent = new Intent("com.ali.user.sdk.login.FAIL");
		            try{
	                	if(param != null && !TextUtils.isEmpty(param.loginAccount))
	                		intent.putExtra("username", param.loginAccount);
	                	intent.putExtra("message", "response null");
	                	intent.putExtra("errorCode", "-1");
		            }catch(Exception e){}
	                sendBroadCast(intent);
				    dismissProgress();
				    return;
                }
				LoginReturnData returnData=result.returnValue;
				// The returned token is stored so the next unifyLogin call takes the token-based
				// route; register, found-password and H5 query flags are reset for that retry.
				if(returnData != null){
                    mLoginParam.scene=returnData.scene;
                    mLoginParam.token=returnData.token;
                    mLoginParam.isFromRegister = false;
                    mLoginParam.isFoundPassword = false;
                    mLoginParam.h5QueryString  = null;
                    if( returnData.extMap != null){
                        if(mLoginParam.externParams == null){
                            mLoginParam.externParams = returnData.extMap;
                        }else{
                            mLoginParam.externParams = new HashMap<String, String>();
                            for(Map.Entry<String, String> entry : returnData.extMap.entrySet()){
                                mLoginParam.externParams.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                }else{
                    // Without return data every server-supplied field is cleared, so the next
                    // login goes back to the gateway route.
                    mLoginParam.scene=null;
                    mLoginParam.token=null;
                    mLoginParam.isFromRegister = false;
                    mLoginParam.h5QueryString  = null;
                    mLoginParam.externParams = null;
                }

				// Only the two known login screens receive the param; other hosts are left as they
				// are.
				if(mAttachedActivity instanceof UserLoginActivity){
                    ((UserLoginActivity)mAttachedActivity).setLoginParam(param);
                }else if(mAttachedActivity instanceof UserAccountActivity){
                    ((UserAccountActivity)mAttachedActivity).setLoginParam(param);
                }
                if(Debuggable.isDebug()){
                	AliUserLog.d(TAG, result.message);
                }
				// A false result means success and goes to notifySuccessPost, which does nothing
				// in this class; on failure the progress is hidden, the registered caller is told,
				// and a local broadcast carries the code and message.
				if(!loginFilter(result)){
				    notifySuccessPost();
				}else{
					dismissProgress();
					if(AliUserLogin.mLoginCaller != null){
						AliUserLogin.mLoginCaller.failLogin();
					}

                    Intent intent = new Intent("com.ali.user.sdk.login.FAIL");
                    try{
                        if(param != null && !TextUtils.isEmpty(param.loginAccount))
                            intent.putExtra("username", param.loginAccount);
                        intent.putExtra("errorCode", String.valueOf(result.code));
                        intent.putExtra("message", result.message);
                    }catch(Exception e){}
                    LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
				}
				} catch (RpcException e) {
                    // An RpcException raised while handling the response is logged, the progress
                    // is hidden, a failure broadcast is sent with message "Exception", and the
                    // error is passed to the SDK handler.
                    try {
                        Properties pro = new Properties();
                        pro.setProperty("username",param.loginAccount);
                        pro.setProperty("errorCode", String.valueOf(e.getCode()));
                        if (!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())) {
                            pro.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
                        }
                        pro.setProperty("from", getTBSFrom());
                        UTHitBuilders.UTCustomHitBuilder uTCustomHitBuilder = new UTHitBuilders.UTCustomHitBuilder("Event_LoginFail");
                        uTCustomHitBuilder.setProperties(PropertyMapUtil.convertPropertiesToMap(pro));
                        UTAnalytics.getInstance().getDefaultTracker().send(uTCustomHitBuilder.build());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    dismissProgress();
				    Intent intent = new Intent("com.ali.user.sdk.login.FAIL");
	                try{
                    	if(param != null && !TextUtils.isEmpty(param.loginAccount))
                    		intent.putExtra("username", param.loginAccount);
                    	intent.putExtra("errorCode",String.valueOf(e.getCode()));
                    	intent.putExtra("message", "Exception");
	                }catch(Exception e2){}
                    sendBroadCast(intent);
					SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
				}
			}
		}.execute();
	}
	
	/** 通知登录成功*/
	void notifySuccessPost(){		

	}
	
	/**
	 * Returns true and cancels the given task when no activity is attached; any error from cancel
	 * is printed and ignored. Background methods call it first so work stops after release().
	 */
	final boolean checkCancel(AsyncTask<?, ?, ?> task){
		ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
		if(mAttachedActivity == null){
        try{    
            if(task != null){
                if(task != null && !task.isCancelled())
                    task.cancel(true);
                    }
        }catch(Throwable e){
                e.printStackTrace();
            }
			return true;
        }
		return false;
	}
	
	/**
	 * A null result reports a generic login error (when an activity is attached) and counts as
	 * failure; otherwise the decision is left to filter().
	 */
	final boolean loginFilter(MtopMloginServiceLoginResponseData result){
		ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
		if(result == null){
			if(mAttachedActivity != null){
				SDKExceptionHelper.getInstance().rpcExceptionHandler(new RpcException(mAttachedActivity.getResources().getString(R.string.aliuser_login_exception)));
			}
			
			return true;
		}

		return filter(result);
	}

	/**
	 * Shows progress before the fetch; fetchUrlAndToWebView hides it when its result arrives.
	 */
	@Override
	public void toForgetPassword(Context context,String account) {
		showProgress("");
        fetchUrlAndToWebView(context, account);
	}

	@Override
	public void toForgetPassword(Context context) {
		toForgetPassword(context,null);
	}
	
	/**
	 * Fetches the account-screen password recovery URL with mLoginParam's havanaId and
	 * deviceTokenKey and opens it in the web view. Errors are printed and give a null result, and
	 * a null result does nothing at all.
	 */
	public  void fetchAccountFindPWD(final Context context){
		ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
		new AsyncTask<Void, Void, MtopFoundPasswordResponseData>(){

			@Override
            protected MtopFoundPasswordResponseData doInBackground(
                    Void... params) {
				ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
                MtopFoundPasswordResponseData responseData = null;
                try {
                    responseData = UrlFetchServiceImpl.getInstance().foundPassword(mLoginParam.havanaId,mLoginParam.deviceTokenKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return responseData;
            }
			
			@Override
            protected void onPostExecute(MtopFoundPasswordResponseData result) {
				ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
                if(result != null){
                    // A missing URL shows the server message instead.
                    if(result.passwordFindUrl != null){
                        Context targetContext=context;
                        if(targetContext == null){
                            targetContext=DataProviderFactory.getApplicationContext();
                        }
                        if (targetContext != null) {
                            Intent intent2 = new Intent(targetContext, WebViewActivity.class);
                            // NEW_TASK is always added because the context may be the application
                            // context, from which Android cannot start an activity without it.
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent2.putExtra("UrlKey", result.passwordFindUrl);
                            intent2.putExtra("UrlFromAccount", true);
                            intent2.putExtra("UrlScene", "1014");
                            targetContext.startActivity(intent2);
                        }
                    }else {
                        LoginBusiness.this.toast(result.message,Toast.LENGTH_SHORT);
                        }
                    }
            }
			
		}.execute();
	}

	/**
	 * Looks up the "foundpassword" H5 page for the given account and opens it in the web view. The
	 * progress dialog is hidden in each case where the result reaches onPostExecute.
	 */
	public void fetchUrlAndToWebView(final Context context,final String account){
		ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
		new AsyncTask<Void, Void, MtopAccountCenterUrlResponseData>(){

			@Override
			protected MtopAccountCenterUrlResponseData doInBackground(Void... params) {
				ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
				// A released activity cancels the task here.
				if(checkCancel(this))
					return null;
				MtopAccountCenterUrlResponseData result = null;
				try {
					// RPC errors go to the SDK handler and other exceptions are dropped; both
					// leave result null.
					result = UrlFetchServiceImpl.getInstance().foundH5urls("foundpassword", account);
				} catch (RpcException e) {
					SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
				}catch(Exception e){}
				return result;
			}
			
			@Override
            protected void onPostExecute(MtopAccountCenterUrlResponseData result2) {
				ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
				// A null result hides the progress and shows nothing else.
				if(result2 == null){
					dismissProgress();
					return;
				}
				try {
					if(result2.h5Url != null){
                    Context targetContext=context;
                    if(targetContext == null){
                    targetContext=DataProviderFactory.getApplicationContext();
                        }
                    Intent intent=new Intent(targetContext, WebViewActivity.class);
                    // Only a non-activity context needs NEW_TASK to start the web view.
                    if(!(targetContext instanceof Activity)){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
					intent.putExtra("UrlFromAccount", mLoginParam.isFromAccount);
					intent.putExtra("UrlKey", result2.h5Url);
					targetContext.startActivity(intent);
					}else{
						toast(result2.errorMesssage, Toast.LENGTH_SHORT);
					}
				} catch (Exception e) {
					SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
				}finally{
					// Runs after the web view start, the toast or an exception alike.
					dismissProgress();
				}
			}
			
		}.execute();
	}
	
	/**
	 * Chooses the login call: a non-null token, set from an earlier response, uses token login;
	 * otherwise the account goes through the gateway login. Exceptions from either call reach the
	 * caller.
	 */
	protected MtopMloginServiceLoginResponseData unifyLogin(LoginParam loginParam){
		MtopMloginServiceLoginResponseData result=null;
		//if this param contains token then goto token-based login style
        if(loginParam.token != null){
            result=UserLoginServiceImpl.getInstance().loginByToken(loginParam);
        }else{
            result = UserLoginServiceImpl.getInstance().unifyLoginWithTaobaoGW(loginParam);
        }
		return result;
	}

	/**
	 * Opens the register screen, falling back to the application context when context is null.
	 */
	@Override
	public void toRegist(Context context,RegistParam registParam) {
		ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
		if(context == null){
			context=DataProviderFactory.getApplicationContext();
		}
		Intent intent=new Intent(context, AliUserRegisterActivity_.class);
		// Starting an activity from a non-activity context requires NEW_TASK.
		if(!(context instanceof Activity)){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if(registParam != null)
			intent.putExtra("registParam", registParam);
		// Any failure to start the screen is ignored.
		try {
			context.startActivity(intent);
		} catch (Throwable e) {
		}
	}

	/** 发送广播*/
	protected void sendBroadCast(Intent intent){
		// Sends the intent only within this app; the debug log shows its "currentStep" extra and
		// whether any receiver got it.
		ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
		boolean result=LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
		if(Debuggable.isDebug()){
			AliUserLog.d(TAG, "send BIZ_NOTIFY_LOGIN:step="+intent.getStringExtra("currentStep")+",sendResult="+result);
		}
	}
	
	/**
	 * The UI helpers below forward to the attached activity and do nothing after release().
	 */
	protected void toast(String msg,int duration){
		if(mAttachedActivity != null){
			mAttachedActivity.toast(msg, duration);
		}
	}
	
	protected void showProgress(String msg){
		if(mAttachedActivity != null){
			mAttachedActivity.showProgress(msg);
		}
	}
	
	protected void dismissProgress(){
		if(mAttachedActivity != null){
			mAttachedActivity.dismissProgressDialog();
		}
	}
	
	protected void dismissAlertDialog(){
		if(mAttachedActivity != null){
			mAttachedActivity.dismissAlertDialog();
		}
	}
	
	/**
	 * The type argument is not passed on to the activity.
	 */
	protected void alert(String title,String msg,int type,String buttonText,DialogInterface.OnClickListener listener, String buttonText_cancel, DialogInterface.OnClickListener listener_cancel){
		ExecutionTracer.trace(ExecutionTracer.isEnabled() ? 1 : 0);
		if(mAttachedActivity != null){
			mAttachedActivity.alert(title, msg, buttonText, listener, buttonText_cancel, listener_cancel);
		}
	}

    /**
     * Returns the event trace for the "apiReferer" login param: the cached value, or "No Event
     * Trace" when it is empty, replaced by the "eventTrace" entry of the "userinfo" preferences
     * when an application context exists.
     */
    public static String getApiRefer(){
        apiRefer = TextUtils.isEmpty(apiRefer) ? "No Event Trace" : apiRefer;
        if(DataProviderFactory.getApplicationContext() != null){
            // MODE_MULTI_PROCESS makes the preferences be read again, so a value written by
            // another process is picked up.
            SharedPreferences sp = DataProviderFactory.getApplicationContext().getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS);
            apiRefer = sp.getString("eventTrace", apiRefer);
        }

        return apiRefer;
    }

    /**
     * Shared by all instances and kept between calls, so the last value read is the fallback for
     * the next call.
     */
    private static String apiRefer;

}
