package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * Captcha helpers that need the current account context.
 */
public class AuthUtils {

    /**
     * 根据uid获取验证码
     */
    public static void getAuthCaptcha(String uid, IWxCallback callback) {
        CaptchaManager.getAuthCaptcha(uid, callback);
    }

    /**
     * @param ywLoginService 提供当前帐号上下文
     * @param code           输入的验证码
     * @param left           选中范围框的左边
     * @param right          选中范围框的右边
     * @param top            选中范围框的顶部
     * @param bottom         选中范围框的底部
     */
    public static void authCheckCode(YWLoginServiceImpl ywLoginService, String uid, String code, float left, float right, float top, float bottom, IWxCallback callback) {
        // Code 2 is returned when the service or its account is absent; with a null callback
        // nothing happens.
        if (ywLoginService != null && ywLoginService.getWxAccount() != null) {
            AccountImpl wxAccount = ywLoginService.getWxAccount();
            CaptchaManager.authCheckCode(wxAccount.getWXContext(), uid, code, left, right, top, bottom, callback);
        } else if (callback != null) {
            callback.onError(2, "账号未登录");
        }
    }

}
