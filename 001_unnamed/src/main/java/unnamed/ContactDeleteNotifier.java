/*
 * Runnable that announces deleted contacts: each contact-list listener receives the same id array,
 * then each cache-update listener is told the friend cache changed for the host account's sid and
 * appkey.
 */
package unnamed;

import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;
import com.alibaba.mobileim.lib.presenter.contact.IContactListListener;

import java.util.Iterator;

class ContactDeleteNotifier implements Runnable
{
  final ContactManagerImpl host;
  final String[] contactIds;

  ContactDeleteNotifier(ContactManagerImpl host, String[] contactIds)
  {
    this.host = host;
    this.contactIds = contactIds;
  }

  @Override
  public void run()
  {
    Iterator iterator = this.host.contactListListeners.iterator();
    while (iterator.hasNext())
    {
      IContactListListener listListener = (IContactListListener)iterator.next();
      listListener.onDeleteContact(this.contactIds);
    }
    // The iterator is reused for the cache listeners, which run only after every list listener has
    // returned; an exception from any listener stops those after it.
    iterator = this.host.cacheUpdateListeners.iterator();
    while (iterator.hasNext())
    {
      IYWContactCacheUpdateListener cacheUpdateListener = (IYWContactCacheUpdateListener)iterator.next();
      cacheUpdateListener.onFriendCacheUpdate(this.host.account.getSid(), this.host.account.getAppkey());
    }
  }
}
