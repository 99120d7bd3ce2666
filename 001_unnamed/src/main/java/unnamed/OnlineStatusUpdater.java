/*
 * Runnable for the success path of HandlerCallbackWrapper: copies each IOnlineContact status from
 * the map in the first argument onto the cached contact with the same id, then reports success
 * with an empty array.
 */
package unnamed;

import com.alibaba.mobileim.channel.contact.IOnlineContact;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;
import com.alibaba.mobileim.lib.model.contact.Contact;

import java.util.Iterator;
import java.util.Map;

class OnlineStatusUpdater implements Runnable
{
  final HandlerCallbackWrapper wrapper;
  final Object[] args;

  OnlineStatusUpdater(HandlerCallbackWrapper wrapper, Object[] args)
  {
    this.wrapper = wrapper;
    this.args = args;
  }

  @Override
  public void run()
  {
    Map onlineMap = (Map)this.args[0];
    // A null map returns at once, so the wrapped callback never hears of success.
    if (onlineMap == null)
      return;
    Iterator iterator = onlineMap.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      IOnlineContact onlineContact = (IOnlineContact)entry.getValue();
      String contactId = (String)entry.getKey();

      IWxContact contact = this.wrapper.host.getContact(contactId);

      // Ids with no cached entry, or whose entry is not a Contact, are skipped without error.
      if ((contact instanceof Contact)) {
        ((Contact)contact).setOnline(onlineContact.getOnlineStatus());
      }
    }

    if (this.wrapper.callback != null)
      this.wrapper.callback.onSuccess(new Object[0]);
  }
}
