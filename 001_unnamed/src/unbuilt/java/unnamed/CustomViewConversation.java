/*
 * Conversation of the custom-view type whose target id is the model's conversation id. Its
 * identity and extra data come from a CustomViewConversationBody made on each call.
 */
package unnamed;

import android.content.Context;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;
import com.alibaba.mobileim.lib.presenter.conversation.ICustomConversation;

public class CustomViewConversation extends AbstractConversation implements ICustomConversation {
    protected String targetId;

    public CustomViewConversation(AccountImpl account, IConversation.IConversationListListener listener, ConversationModel model, Context context) {
        super(account, listener, model, context);
        this.targetId = model.getConversationId();
    }

    public boolean isCustomViewConversation() {
        // True only when the model's type is CustomViewConversation; the constructor does not
        // check the type.
        return this.model.getConversationType() == YWConversationType.CustomViewConversation;
    }

    @Override
    public String getConversationId() {
        return this.model.getConversationId();
    }

    /**
     * Typing status is never sent for custom-view conversations.
     */
    @Override
    public void sendInputStatus(WXType.WXInpuState state) {
    }

    public ConversationBase getConversationBody() {
        return new CustomViewConversationBody(this);
    }
}
