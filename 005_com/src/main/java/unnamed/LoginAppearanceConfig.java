/*
 * Supplies the login page title and the user-name and password hints from string resources, and
 * turns on the register entry and the page title.
 */
package unnamed;

import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.aliyun.alink.AlinkApplication;
import com.pnf.dex2jar4;

/**
 * 自定义登录页面的标题、输入提示及入口
 */
public class LoginAppearanceConfig extends LoginApprearanceExtensions {
    @Override
    public String getLoginPageTitle() {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        // The string is looked up on every call instead of being cached, so it follows the
        // resource configuration in effect at that call.
        return AlinkApplication.getInstance().getResources().getString(R.string.sso_login_title);
    }

    public String getUserNameInputHint() {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        return AlinkApplication.getInstance().getResources().getString(R.string.sso_login_name_hint);
    }

    public String getPasswordInputHint() {
        dex2jar4.b(dex2jar4.a() ? 1 : 0);
        return AlinkApplication.getInstance().getResources().getString(R.string.sso_login_psw_hint);
    }


    public boolean needRegister() {
        return true;
    }

    public boolean needLoginTitle() {
        return true;
    }
}
