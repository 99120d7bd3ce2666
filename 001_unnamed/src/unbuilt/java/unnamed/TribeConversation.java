/*
 * Tribe conversation that adds nothing to TribeConversation2 and hands every constructor argument
 * straight to it.
 */
package unnamed;

import android.content.Context;

import com.alibaba.mobileim.lib.presenter.conversation.IConversation;

public class TribeConversation extends TribeConversation2 {
   public TribeConversation(AccountImpl account, IConversation.IConversationListListener listener, ConversationModel model, Context context) {
      super(account, listener, model, context);
   }
}
