/*
 * Binds an account and logs in through asoBindAndLogin inside an AsyncTask. bind stores the
 * parameters, and the background step performs the request. onPostExecute, on the UI thread,
 * either broadcasts the login failure action and dismisses progress, or copies the returned scene,
 * token and extra params into mLoginParam. On that second path it then runs loginFilter, saves any
 * bound token under the guid and calls notifySuccessPost.
 */
package com.ali.user.mobile.login.biz;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.login.service.impl.UserLoginServiceImpl;
import com.ali.user.mobile.rpc.bind.MeizuBindAccount;
import com.ali.user.mobile.rpc.bind.MtopMloginServiceBindAndLoginResponseData;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * 绑定账号并登录 LoginAndBindBusiness
 */
public class LoginAndBindBusiness extends LoginBusiness {

	public LoginAndBindBusiness(BaseFragmentActivity activity, LoginResultFilter loginResultFilter) {
		super(activity, loginResultFilter);
	}

	public void bind(LoginParam loginParam, String guid) {
		this.mLoginParam = loginParam;
		// The parameter object itself is stored and changed, so the caller's LoginParam also sees
		// loginType and the later scene and token updates.
		this.mLoginParam.loginType = "taobao";
		new AsyncTask<Void, Void, MtopMloginServiceBindAndLoginResponseData>() {
			@Override
			protected MtopMloginServiceBindAndLoginResponseData doInBackground(Void... params) {
				MtopMloginServiceBindAndLoginResponseData result = null;
				try {
					result = bindAndLogin(guid, loginParam);
				} catch (RpcException e) {
					// An RpcException is handed to the SDK handler and yields null, which
					// onPostExecute treats as a failure.
					SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
				}
				return result;
			}

			@Override
			protected void onPostExecute(MtopMloginServiceBindAndLoginResponseData result) {
				try {
					if (result == null) {
						sendBroadCast(new Intent("com.ali.user.sdk.login.FAIL"));
						dismissProgress();
					} else if (result.returnValue == null && !TextUtils.isEmpty(result.message)) {
						// A response with no return value but a message is shown to the user
						// before failing; with an empty message it continues to the success path
						// instead.
						toast(result.message, Toast.LENGTH_LONG);
						sendBroadCast(new Intent("com.ali.user.sdk.login.FAIL"));
						dismissProgress();
					} else {
						LoginReturnData loginReturnData = (LoginReturnData) result.returnValue;
						if (loginReturnData != null) {
							mLoginParam.scene = loginReturnData.scene;
							mLoginParam.token = loginReturnData.token;
							mLoginParam.isFromRegister = false;
							mLoginParam.isFoundPassword = false;
							if (loginReturnData.extMap != null) {
								// Without existing params the returned map is assigned as is;
								// otherwise its entries are copied in, replacing values stored
								// under the same keys.
								if (mLoginParam.externParams == null) {
									mLoginParam.externParams = loginReturnData.extMap;
								} else {
									for (Map.Entry entry : loginReturnData.extMap.entrySet()) {
										((Map) mLoginParam.externParams).put(entry.getKey(), entry.getValue());
									}
								}
							}
						} else {
							mLoginParam.scene = null;
							mLoginParam.token = null;
							mLoginParam.isFromRegister = false;
						}

						AliUserLog.v("AliUserLoginFragment", result.message);

						// A true result from loginFilter ends the flow as a failure, before any
						// bound token is saved.
						boolean needInterrupt = loginFilter(result);
						if (needInterrupt) {
							dismissProgress();
							Intent intent = new Intent("com.ali.user.sdk.login.FAIL");
							sendBroadCast(intent);

						} else {
							// loginReturnData may be null here when returnValue was null with an
							// empty message, in which case there is no bound token to store.
							LoginReturnData returnData = loginReturnData == null ? null
									: JSON.parseObject(loginReturnData.data, LoginReturnData.class);
							if (returnData != null && !TextUtils.isEmpty(returnData.bindedToken)) {
								try {
									// A failure to save the bound token is only printed, so it
									// does not prevent the success call.
									SecurityGuardManagerWraper.putBindAccount(new MeizuBindAccount(guid,
											returnData.bindedToken));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// 登录成功操作
							notifySuccessPost();
						}
					}
				} catch (RpcException e) {
					sendBroadCast(new Intent("com.ali.user.sdk.login.FAIL"));
					dismissProgress();
					SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
				}
			}
		}.execute();
	}

	final void notifySuccessPost(){
		
	}

	/**
	 * Calls asoBindAndLogin on the calling thread, which is the AsyncTask background thread in
	 * bind, and logs code and message only when a response arrives; null is returned as is.
	 */
	final MtopMloginServiceBindAndLoginResponseData bindAndLogin(String guid, LoginParam loginParam) {
		MtopMloginServiceBindAndLoginResponseData bindAndLogin = UserLoginServiceImpl.getInstance()
				.asoBindAndLogin(guid, loginParam);
		if (bindAndLogin != null) {
			AliUserLog.d("LoginAndBindBusiness", "code = " + bindAndLogin.code + ", message = "
					+ bindAndLogin.message);
		}
		return bindAndLogin;
	}

}
