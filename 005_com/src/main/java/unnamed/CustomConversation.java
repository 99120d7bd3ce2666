/*
 * Conversation2 subclass for custom conversations. Its id, body identity and extra data are all
 * read from the ConversationModel, and sending input status does nothing.
 */
package unnamed;

import android.content.Context;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;
import com.alibaba.mobileim.lib.presenter.conversation.ICustomConversation;

public class CustomConversation extends Conversation2 implements ICustomConversation {
    protected String conversationId;

    public CustomConversation(LoginAccount loginAccount, IConversation.IConversationListListener listener, ConversationModel conversationModel, Context context) {
        super(loginAccount, listener, conversationModel,context);
        // This copy is taken once, at construction, while getConversationId reads the model each
        // time, so the two can differ if the model's id changes later.
        this.conversationId = conversationModel.getConversationId();
    }

    public boolean isCustomConversation() {
        return this.conversationModel.getConversationType() == YWConversationType.Custom;
    }

    @Override
    public String getConversationId() {
        return conversationModel.getConversationId();
    }

    @Override
    public ConversationBody getConversationBody() {
        // A new body is built on every call and reads the model when asked, so it reflects the
        // model's current id and extra data.
        return new ConversationInfo();
    }

    @Override
    public void sendInputStatus(WXType.WXInpuState arg0) {

    }

    private class ConversationInfo extends CustomConversationBody {
        @Override
        public String getIdentity() {
            String id = conversationModel.getConversationId();
            // Every occurrence of "custom" is removed, not just a prefix: "custom123" becomes
            // "123" and "abcustom" becomes "ab".
            String resId = id.replace("custom", "");
            LogUploader2.debug("CustomConversation", "getIdentity: ConversationId = " + id);
            return resId;
        }

        @Override
        public String getExtraData() {
            return conversationModel.getExtraData();
        }
    }
}
