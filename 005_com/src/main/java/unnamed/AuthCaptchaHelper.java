/*
 * Static helpers that forward captcha requests to CaptchaManager; checking a code needs the
 * context of the service's current account.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class AuthCaptchaHelper {

	/**
	 * Plain pass-through that needs no account.
	 */
	public static void getAuthCaptcha(String sdk_key, IWxCallback callback) {
		CaptchaManager.getAuthCaptcha(sdk_key, callback);
	}

	public static void authCheckCode(AccountLoginService accoutnService, String sdk_ticket, String check_code,
			float start_x, float start_y, float end_x, float end_y, IWxCallback callback) {
		// A null service, or a service whose getWxAccount returns null, yields error 2.
		if (null != accoutnService && null != accoutnService.getWxAccount()) {
			CaptchaManager.authCheckCode(accoutnService.getWxAccount().getWXContext(), sdk_ticket, check_code, start_x, start_y, end_x,
					end_y, callback);
		} else {
			if (null != callback) {
				callback.onError(2, "账号未登录");
			}
		}
	}
}
