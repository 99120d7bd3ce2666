package unnamed;

import com.alibaba.mobileim.lib.presenter.account.IAccount;

/**
 * What a tribe manager needs from the login service that owns it: the signed-in user's long id
 * and the contact service. The login services (AccountService, AccountLoginService, YWLoginServiceImpl)
 * provide it.
 */
public interface IMContext {

    String getLongLoginUserId();

    ContactProfileService getContactManager();

    IAccount getWxAccount();

    String getAppKey();
}
