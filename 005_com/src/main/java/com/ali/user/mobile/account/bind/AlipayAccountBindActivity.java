/*
 * Runs the bind step: it shows progress, sends both field values to the login service, and hides
 * the progress when either a result or an RPC error comes back.
 */
package com.ali.user.mobile.account.bind;

import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.alipay.aliusergw.biz.shared.processer.bind.AccountBindRes;

import unnamed.ActivityLayout;

@ActivityLayout(resName = "alipay_account_bind")
public class AlipayAccountBindActivity extends AccountBindActivity {

	void bindAccountInBackground() {
		try {
			AccountBindRes result = mUserLoginService.bindingAccount(
					mAccountInput.getText().toString(), mPasswordInput
							.getText().toString());
			afterBindAccount(result);
		} catch (RpcException e) {
			dismissProgress();
			SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
		}
	}

	void afterBindAccount(AccountBindRes result) {
		dismissProgress();
		if(result != null){
			if(result.success){
				
			}
		}
		
	}

	@Override
	protected void bindAccount() {
		showProgress("");
		bindAccountInBackground();
	}

}
