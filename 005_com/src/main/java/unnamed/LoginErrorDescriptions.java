/*
 * Maps a login error code to a message text. The inherited TcmsConstants lookup is tried first,
 * and only an empty result falls through to a local table covering a few negative and small
 * positive codes. Any other code gets a generic unknown-error text.
 */
package unnamed;

import android.text.TextUtils;

public class LoginErrorDescriptions extends TcmsConstants.LoginErrorMessages {
    public static String getErrorDescription(int errorcode) {
        String errorMsg = TcmsConstants.LoginErrorMessages.getErrorDescription(errorcode);
        // A non-empty parent text always wins. Example: if the parent has nothing for 2, the local
        // table returns its password-error text, and an unlisted code such as 5 gets the default
        // text.
        if (TextUtils.isEmpty(errorMsg)) {
            switch (errorcode) {
                case -3:
                    errorMsg = "被其他终端踢下线";
                    break;
                case -2:
                    errorMsg = "登录超时";
                    break;
                case -255:
                    errorMsg = "未知登陆错误,包含子账号过期，二次验证，验证码逻辑等一系列不应该在云旺sdk中出现的错误";
                    break;
                case -4:
                    errorMsg = "当前已经有账号登陆，请先登出";
                    break;
                case -251:
                    errorMsg = "登录被服务器禁止";
                    break;

                case 1:
                    errorMsg = "用户不存在";
                    break;
                case 2:
                    errorMsg = "密码错误";
                    break;
                case 3:
                    errorMsg = "被系统禁止登录";
                    break;
                case 18:
                    errorMsg = "trustToken 过期";
                    break;
                case 34:
                    errorMsg = "版本过老";
                    break;
                case 37:
                    errorMsg = "登错服务器，当前app不支持子账号登陆";
                    break;
                default:
                    errorMsg = "未知错误";
                    break;
            }
        }
        return errorMsg;
    }
}
