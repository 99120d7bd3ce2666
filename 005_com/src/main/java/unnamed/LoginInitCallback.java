/*
 * Sets provider flags for login: WindVane init off, not the Taobao app, Alipay SSO guide off,
 * Taobao SSO guide and password guide on.
 */
package unnamed;

import com.taobao.login4android.login.DefaultTaobaoAppProvider;

public class LoginInitCallback extends DefaultTaobaoAppProvider {
    public LoginInitCallback() {
        this.needWindVaneInit = false;
        /**
         * 底层是否为手淘
         */
        this.isTaobaoApp = false;
        this.needAlipaySsoGuide = false;
        this.needTaobaoSsoGuide = true;
        /**
         * 是否需要忘记密码和设置密码
         */
        this.needPwdGuide = true;
    }
}
