/*
 * Implements the login adaptor interface by forwarding each call to the matching static method of
 * LoginBusiness; only the avatar call adds arguments of its own.
 */
package unnamed;

import com.aliyun.alink.business.login.ITaoLoginAdaptor;
import com.aliyun.alink.business.login.LoginBusiness;

/**
 * 封装淘宝登录
 */

public class TaobaoLoginAdaptor implements ITaoLoginAdaptor {

    @Override
    public String getTaobaoSID() {
        return LoginBusiness.getSid();
    }

    @Override
    public String getTaobaoUserID() {
        return LoginBusiness.getUserId();
    }

    @Override
    public String getTaobaoNick() {
        return LoginBusiness.getNick();
    }

    @Override
    public String getAvatarUrl() {
        // Requests the current user's logo at 200 by 200 on every call rather than keeping it.
        String userid = LoginBusiness.getUserId();
        return LoginBusiness.getUserLogoUrl(userid, 200, 200);
    }

    @Override
    public boolean isLogin() {
        return LoginBusiness.isLogin();
    }

    @Override
    public void needRefreshLoginInfo() {
        LoginBusiness.refreshToken();
    }

    @Override
    public String getAppDeviceID() {
        return LoginBusiness.getAppDeviceID();
    }

    @Override
    public void showLogin() {
        LoginBusiness.showLogin();
    }

    /**
     * 用户登出
     */
    @Override
    public void logout() {
        LoginBusiness.logout();
    }

}
