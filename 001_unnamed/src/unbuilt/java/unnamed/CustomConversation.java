/*
 * Conversation of the custom type whose target id is the model's conversation id. Its identity and
 * extra data come from a CustomConversationBody made on each call.
 */
package unnamed;

import android.content.Context;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;
import com.alibaba.mobileim.lib.presenter.conversation.ICustomConversation;

public class CustomConversation extends AbstractConversation implements ICustomConversation {
    protected String targetId;

    public CustomConversation(AccountImpl account, IConversation.IConversationListListener listener, ConversationModel model, Context context) {
        super(account, listener, model, context);
        this.targetId = model.getConversationId();
    }

    public boolean isCustomConversation() {
        // True only when the model's type is Custom; the constructor does not check the type.
        return this.model.getConversationType() == YWConversationType.Custom;
    }

    @Override
    public String getConversationId() {
        return this.model.getConversationId();
    }

    /**
     * Typing status is never sent for custom conversations.
     */
    @Override
    public void sendInputStatus(WXType.WXInpuState state) {
    }

    /**
     * Each call returns a new body object reading the live model.
     */
    public ConversationBase getConversationBody() {
        return new CustomConversationBody(this);
    }
}
