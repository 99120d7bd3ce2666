/*
 * Conversation whose body exposes the model's extra data and an identity derived from the
 * conversation id prefix. Its id is read from the model on each call. It reports itself as a
 * custom-view conversation only when the model's type says so.
 */
package unnamed;

import android.content.Context;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.lib.presenter.conversation.IConversation;
import com.alibaba.mobileim.lib.presenter.conversation.ICustomConversation;

public class CustomViewConversation extends Conversation2 implements ICustomConversation {

  protected String targetId;

  public CustomViewConversation(LoginAccount account, IConversation.IConversationListListener listener,
                                ConversationModel conversationModel, Context context) {
    super(account, listener, conversationModel, context);
    // targetId is copied once at construction, so a later change to the model's id does not reach
    // it, while getConversationId reads the model on every call.
    targetId = conversationModel.getConversationId();
  }

  public boolean isCustomViewConversation() {
    return conversationModel.getConversationType() == YWConversationType.CustomViewConversation;
  }

  @Override
  public void sendInputStatus(WXType.WXInpuState status) {

  }

  @Override
  public String getConversationId() {
    return conversationModel.getConversationId();
  }

  @Override
  public ConversationBody getConversationBody() {
    // A new anonymous ConversationInfo is built on every call, and its getters read the model each
    // time, so they follow later model changes.
    return new ConversationInfo() {
      @Override
      public String getExtraData() {
        return conversationModel.getExtraData();
      }
      
      @Override
      public String getIdentity() {
        String conversationId = conversationModel.getConversationId();
        // This is a prefix test: an id such as custom_view_conversation_7 yields
        // custom_view_conversation, and any other id yields an empty identity. A null id would
        // throw here.
        if(conversationId.startsWith("custom_view_conversation")){
          return "custom_view_conversation";
        }
        return "";
      }
    };
  }
}
