package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * Thin entry points to CaptchaManager for captcha fetch and check.
 */
public class AuthHelper {
	/**
	 * 获取验证码
	 * @param userId  用户名
	 * @param callback  IWxCallback
	 */
	public static void getAuthCaptcha(String userId, IWxCallback callback) {
		CaptchaManager.getAuthCaptcha(userId, callback);
	}
	
    /**
     * 提交用户输入的验证码
     * @param service AccountService
     * @param checkCode 用户输入的验证码
     * @param session 验证码session
     * @param startX 起点x坐标
     * @param startY 起点y坐标
     * @param endX  终点x坐标
     * @param endY  终点y坐标
     * @param callback IWxCallback
     */
	public static void authCheckCode(AccountService service, final String checkCode, final String session,
			float startX, float startY, float endX, float endY, final IWxCallback callback) {
		// Without a service or a current account the callback gets error 2 and the captcha is not
		// submitted.
		if(service != null && service.getWxAccount() != null){
			CaptchaManager.authCheckCode(service.getWxAccount().getWXContext(), checkCode, session, startX, startY,endX,endY, callback);
		} else {
			if(callback != null) {
				callback.onError(2, "账号未登录");
			}
		}
	}
}
