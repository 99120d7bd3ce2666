/*
 * Gives a custom conversation its extra data and identity, both read from the conversation's
 * model.
 */
package unnamed;

class CustomConversationBody extends ConversationIdentityBase {
   final CustomConversation conversation;

   CustomConversationBody(CustomConversation conversation) {
      this.conversation = conversation;
   }

   public String getExtraData() {
      return this.conversation.model.getExtraData();
   }

   public String getIdentity() {
      String id = this.conversation.model.getConversationId();
      // Every "custom" occurrence is removed, not just a leading one; e.g. "customabc" yields
      // "abc".
      String replaced = id.replace("custom", "");
      Logger3.logDebug("CustomConversation", "getIdentity: ConversationId = " + id);
      return replaced;
   }
}
