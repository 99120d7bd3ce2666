/*
 * Subclass of AccountLoginService that exposes the parent's services through the public
 * login-service interfaces. Each override simply calls the superclass, and getLoginService returns
 * this same object, so login, tribe, conversation and contact access all go through one instance.
 */
package unnamed;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.tribe.IYWTribeService;

public class LoginServiceImpl extends AccountLoginService {
    protected LoginServiceImpl() {
    }

    protected LoginServiceImpl(String xbtparamString) {
        super(xbtparamString);
    }

    public IYWLoginService getLoginService() {
        return this;
    }

    protected LoginServiceImpl(String paramString, String extraParamString) {
        super(paramString, extraParamString);
    }

    @Override
    public IYWTribeService getTribeService() {
        return super.getTribeService();
    }

    @Override
    public IYWConversationService getConversationService() {
        return super.getConversationService();
    }

    /**
     * Returns the parent's contact manager, typed as a ContactService.
     */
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
