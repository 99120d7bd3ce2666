/*
 * Clears the owning conversation's cvsName on any contact-list change; contact deletions are
 * ignored.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.contact.IContactListListener;

class P2PContactListener implements IContactListListener {
   final P2PContactListenerRegistrar parent;

   P2PContactListener(P2PContactListenerRegistrar parent) {
      this.parent = parent;
   }

   public void onChange(int type) {
      this.parent.conversation.cvsName = "";
   }

   public void onDeleteContact(String[] userIds) {
   }
}
