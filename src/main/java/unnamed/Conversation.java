package unnamed;

import com.alibaba.mobileim.lib.presenter.conversation.IConversation;

/**
 * Base of the account's conversations (one-to-one, tribe, custom): each is known by its id and
 * its type; the cloud message loader sorts them by type to fetch their recent messages.
 */
public abstract class Conversation implements IConversation {
}
