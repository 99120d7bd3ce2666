/*
 * Registers a P2PContactListener for its conversation with the conversation's contact manager;
 * P2PConversation posts it to its handler when constructed.
 */
package unnamed;

class P2PContactListenerRegistrar implements Runnable {
   final P2PConversation conversation;

   P2PContactListenerRegistrar(P2PConversation conversation) {
      this.conversation = conversation;
   }

   public void run() {
      this.conversation.contactManager.registerContactsListener(new P2PContactListener(this));
   }
}
