/*
 * Gives a readable message for a login error code. The parent TcmsConstants table is asked first,
 * and the local messages here are used only when it returns null or an empty string. This static
 * method hides the parent's method of the same signature rather than overriding it.
 */
package unnamed;

import android.text.TextUtils;

public class LoginErrorMessages extends TcmsConstants.LoginErrorMessages {

    public static String getErrorDescription(int errcode) {
        String message = TcmsConstants.LoginErrorMessages.getErrorDescription(errcode);
        if (TextUtils.isEmpty(message)) {
            // Example: if the parent has no text for errcode 2, the password-error message is
            // returned. For a code such as 99 that is in neither table, the default generic
            // message is returned.
            switch (errcode) {
                case 1:
                    message = "用户不存在";
                    break;

                case 2:
                    message = "密码错误";
                    break;


                case 3:
                    message = "被系统禁止登录";
                    break;
                case 18:
                    message = "trustToken 过期";
                    break;

                case 34:
                    message = "版本过老";
                    break;
                case 37:
                    message = "登错服务器，当前app不支持子账号登陆";
                    break;
                case -2:
                    message = "登录超时";
                    break;
                case -3:
                    message = "被其他终端踢下线";
                    break;

                case -4:
                    message = "当前已经有账号登陆，请先登出";
                    break;
                case -251:
                    message = "登录被服务器禁止";
                    break;
                case -255:
                    message = "未知登陆错误,包含子账号过期，二次验证，验证码逻辑等一系列不应该在云旺sdk中出现的错误";
                    break;

                default:
                    message = "未知错误";
            }
        }
        return message;
    }

}
