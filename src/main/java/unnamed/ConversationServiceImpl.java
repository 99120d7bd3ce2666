package unnamed;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversationManager;
import com.alibaba.mobileim.lib.presenter.account.IAccount;

/**
 * The conversation service the login service hands out: it follows the account that is signed
 * in; at logout (clearListener) it lets go of that account.
 */
public class ConversationServiceImpl implements YWConversationManager, IYWConversationService {

    private IAccount currentAccount;

    public void setCurrentAccount(IAccount account) {
        this.currentAccount = account;
    }

    public void clearListener() {
        currentAccount = null;
    }
}
