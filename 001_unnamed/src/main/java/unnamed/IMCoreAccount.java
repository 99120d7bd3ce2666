/*
 * Exposes a YWLoginServiceImpl's login, tribe, conversation and contact services under one account
 * type. Each getter delegates to the superclass: the login service is the account object itself,
 * and the contact service is whatever getContactManager returns. The constructors are protected,
 * so instances come from subclasses or from same-package code such as AccountManager.createIMCore,
 * which doAutoLoginImpl uses.
 */
package unnamed;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.tribe.IYWTribeService;

public class IMCoreAccount extends YWLoginServiceImpl {
    protected IMCoreAccount() {
        super();
    }

    protected IMCoreAccount(String appKey) {
        super(appKey);
    }

    protected IMCoreAccount(String appKey, String servicePrefix) {
        super(appKey, servicePrefix);
    }

    public IYWLoginService getLoginService() {
        return this;
    }

    @Override
    public IYWTribeService getTribeService() {
        return super.getTribeService();
    }

    @Override
    public IYWConversationService getConversationService() {
        return super.getConversationService();
    }

    public ContactService getContactService() {
        return super.getContactManager();
    }

    @Override
    public boolean isDataLoaded() {
        return super.isDataLoaded();
    }

    @Override
    public String getLoginUserId() {
        return super.getLoginUserId();
    }

    @Override
    public YWLoginState getLoginState() {
        return super.getLoginState();
    }
}
