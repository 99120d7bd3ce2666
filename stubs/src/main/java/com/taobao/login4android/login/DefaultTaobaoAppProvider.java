// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android.login;

import com.ali.user.mobile.app.login.dataprovider.TaobaoAppProvider;

/** Switches of the sign-in screens, set by the app in a subclass's constructor. */
public class DefaultTaobaoAppProvider extends TaobaoAppProvider {
    protected boolean needWindVaneInit = true;
    protected boolean isTaobaoApp;
    protected boolean needAlipaySsoGuide = true;
    protected boolean needTaobaoSsoGuide = true;
    protected boolean needPwdGuide;

    public boolean needWindVaneInit() {
        return needWindVaneInit;
    }

    public boolean isTaobaoApp() {
        return isTaobaoApp;
    }

    public boolean needAlipaySsoGuide() {
        return needAlipaySsoGuide;
    }

    public boolean needTaobaoSsoGuide() {
        return needTaobaoSsoGuide;
    }

    public boolean needPwdGuide() {
        return needPwdGuide;
    }
}
