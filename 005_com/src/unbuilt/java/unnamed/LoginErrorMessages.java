/*
 * Gives a text description for a login error code. The parent constants' text is used first, and
 * this class's own table only when that text is null or empty.
 */
package unnamed;

import android.text.TextUtils;

public class LoginErrorMessages extends TcmsConstants.LoginErrorMessages {

	// 登录失败 详细错误信息文案
	public static String getErrorDescription(int errCode) {
		String errorDescription = TcmsConstants.LoginErrorMessages.getErrorDescription(errCode);
		// A code found in neither the parent nor this switch gets the default text, so the result
		// is never null or empty.
		if (TextUtils.isEmpty(errorDescription)) {
			switch (errCode) {
			case -4:
				errorDescription = "当前已经有账号登陆，请先登出";
				break;
			case -2:
				errorDescription = "登录超时";
				break;
			case 1:
				errorDescription = "用户不存在";
				break;
			case 2:
				errorDescription = "密码错误";
				break;
			case 3:
				errorDescription = "被系统禁止登录";
				break;
			case 34:
				errorDescription = "版本过老";
				break;
			case -251:
				errorDescription = "登录被服务器禁止";
				break;
			case -3:
				errorDescription = "被其他终端踢下线";
				break;
			case 37:
				errorDescription = "登错服务器，当前app不支持子账号登陆";
				break;
			case 18:
				errorDescription = "trustToken 过期";
				break;
			case -255:
				errorDescription = "未知登陆错误,包含子账号过期，二次验证，验证码逻辑等一系列不应该在云旺sdk中出现的错误";	
				break;
			default:
				errorDescription = "未知错误";
				break;
			}
		}
		return errorDescription;
	}
}
