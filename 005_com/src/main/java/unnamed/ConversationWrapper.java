/*
 * Conversation type that adds nothing to TribeConversation and passes all four constructor
 * arguments straight to its constructor.
 */
package unnamed;

import android.content.Context;

import com.alibaba.mobileim.lib.presenter.conversation.IConversation;

public class ConversationWrapper extends TribeConversation {

    public ConversationWrapper(LoginAccount account,
                               IConversation.IConversationListListener listener, ConversationModel model, Context context) {
        super(account, listener, model, context);
    }

}
