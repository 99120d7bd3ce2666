package unnamed;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversationManager;
import com.alibaba.mobileim.lib.presenter.account.IAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The conversation service the login service hands out: it follows the account that is signed
 * in, whose conversation manager tells its push listeners of the messages others send; at logout
 * (clearListener) it lets go of that account.
 */
public class ConversationServiceImpl implements YWConversationManager, IYWConversationService {

    private IAccount currentAccount;
    private final Set<IYWPushListener> pushListeners = new CopyOnWriteArraySet<IYWPushListener>();

    public void setCurrentAccount(IAccount account) {
        this.currentAccount = account;
        ((ConversationManager) account.getConversationManager()).setPushListeners(pushListeners);
    }

    public void clearListener() {
        currentAccount = null;
    }

    private ConversationManager manager() {
        IAccount account = currentAccount;
        return account == null ? null : (ConversationManager) account.getConversationManager();
    }

    @Override
    public Conversation getConversationByConversationId(String conversationId) {
        ConversationManager manager = manager();
        return manager == null ? null : manager.getConversation(conversationId);
    }

    @Override
    public void addPushListener(IYWPushListener listener) {
        pushListeners.add(listener);
    }

    @Override
    public List getConversationList() {
        ConversationManager manager = manager();
        return manager == null ? new ArrayList<Conversation>() : manager.getConversationList();
    }
}
