package unnamed;

import com.alibaba.mobileim.channel.contact.IProfileContact;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;

/**
 * Stores one fetched profile in the cache and the database, then returns the Contact.
 */
class ContactProfileCallback implements IWxCallback
{
  final ContactManagerImpl host;
  final IWxCallback callback;

  ContactProfileCallback(ContactManagerImpl host, IWxCallback callback)
  {
    this.host = host;
    this.callback = callback;
  }

  @Override
  public void onError(int code, String message)
  {
    if (this.callback != null)
      this.callback.onError(code, message);
  }

  @Override
  public void onProgress(int progress)
  {
  }

  @Override
  public void onSuccess(Object[] args)
  {
    // Any argument count other than one is ignored silently; no callback is called.
    if ((args != null) && (args.length == 1))
    {
      IProfileContact profileContact = (IProfileContact)args[0];
      if (profileContact != null)
      {
        Contact contact = this.host.contactsCache.getItem(profileContact.getLid());
        if (contact == null)
        {
          contact = new Contact(profileContact.getLid());
          this.host.contactsCache.addItem(contact);
        }
        contact.setUserinfo(profileContact);
        DataBaseUtils.replaceValue(this.host.context, ContactsConstract.m.a, this.host.wxContext.getID(), contact.getContentValues());
        if (this.callback != null)
        {
          // onChange is posted to the main handler, while onSuccess runs right away on the current
          // thread.
          this.host.mainHandler.post(new ChangeNotifier(this));
          this.callback.onSuccess(new Object[] { contact });
          return;
        }
      }
      // A null profile, or a missing callback, leads here; with no callback, onError does nothing.
      onError(11, "");
    }
  }
}
