/*
 * Gives a custom-view conversation its extra data and identity from the conversation's model.
 */
package unnamed;

class CustomViewConversationBody extends ConversationIdentityBase {
   final CustomViewConversation conversation;

   CustomViewConversationBody(CustomViewConversation conversation) {
      this.conversation = conversation;
   }

   public String getExtraData() {
      return this.conversation.model.getExtraData();
   }

   public String getIdentity() {
      // Identity is the fixed string "custom_view_conversation" when the id starts with it,
      // otherwise the empty string.
      return this.conversation.model.getConversationId().startsWith("custom_view_conversation")?"custom_view_conversation":"";
   }
}
