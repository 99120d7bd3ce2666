/*
 * Default OnLoginCaller that asks for login history to be saved and, on filter, post-finish,
 * cancel and fail events, ignores the result and immediately calls notifyPacelable with null on
 * the given notifier.
 */
package com.ali.user.mobile.login;

import com.alipay.aliusergw.biz.shared.processer.login.UnifyLoginRes;

/**
 * 登陆回调适配器
 */
public class DefaultLoginCaller implements OnLoginCaller {
	public boolean isSaveHistory() {
		return true;
	}

	public void filterLogin(UnifyLoginRes result,
			AbsNotifyFinishCaller notifyFinish) {
		notifyFinish.notifyPacelable(null);
	}

	public void postFinishLogin(UnifyLoginRes result,
			AbsNotifyFinishCaller notifyFinish) {
		notifyFinish.notifyPacelable(null);
	}

	public void cancelLogin(AbsNotifyFinishCaller notifyFinish) {
		notifyFinish.notifyPacelable(null);
	}

	public void failLogin(AbsNotifyFinishCaller notifyFinish) {
		notifyFinish.notifyPacelable(null);
	}
}
