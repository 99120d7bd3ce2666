/*
 * Handles a contact-profile reply whose one argument maps ids to IProfileContact: each entry
 * updates, or creates and adds, a Contact in the host's contactsCache. The updated contacts are
 * then written back in a single replaceValue call, requested ids that still need a server request
 * are marked with setHadHead(2), and the list is delivered through ProfileSuccessNotifier on the
 * host's mainHandler. Errors, including a malformed reply, go through ProfileErrorNotifier, a
 * malformed reply as code 11; progress is ignored.
 */
package unnamed;

import android.content.ContentValues;

import com.alibaba.mobileim.channel.contact.IProfileContact;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ProfileFetchCallback implements IWxCallback
{
  final ContactManagerImpl host;
  final List contactIds;
  final IWxCallback callback;

  ProfileFetchCallback(ContactManagerImpl host, List contactIds, IWxCallback callback)
  {
    this.host = host;
    this.contactIds = contactIds;
    this.callback = callback;
  }

  @Override
  public void onError(int code, String message)
  {
    this.host.mainHandler.post(new ProfileErrorNotifier(this, code, message));
  }

  @Override
  public void onProgress(int progress)
  {
  }

  @Override
  public void onSuccess(Object[] args)
  {
    if ((args == null) || (args.length != 1) || (!(args[0] instanceof Map)))
    {
      onError(11, "get contactinfo error");
      return;
    }
    Map profileMap = (Map)args[0];
    if (profileMap != null)
    {
      List contacts = new ArrayList();
      // Iteration holds the map's own lock, so writers that also lock the map cannot change it
      // mid-loop.
      synchronized (profileMap)
      {
        Iterator iterator = profileMap.entrySet().iterator();
        while (iterator.hasNext())
        {
          Map.Entry entry = (Map.Entry)iterator.next();
          String key = (String)entry.getKey();
          // When isCnTaobaoUserId accepts the account prefix, the key is converted with
          // hupanIdToTbId before the cache lookup.
          if (UserIdUtil.isCnTaobaoUserId(this.host.account.getPrefix()))
            key = UserIdUtil.hupanIdToTbId(key);
          IProfileContact profileContact = (IProfileContact)entry.getValue();
          // With no cache every entry is skipped: contacts stays empty, no database write happens,
          // yet success is still posted with an empty list.
          if (this.host.contactsCache != null)
          {
            Contact contact = this.host.contactsCache.getItem(key);
            if (contact == null)
            {
              contact = new Contact(profileContact.getLid());
              this.host.contactsCache.addItem(contact);
            }
            contact.setUserinfo(profileContact);
            contacts.add(contact);
          }
        }
      }
      int size = contacts.size();
      ContentValues[] valuesArray = null;
      // Array slots follow list order, one per contact; e.g. three updated contacts fill slots 0
      // to 2 and reach the database in one call.
      if (size > 0)
      {
        valuesArray = new ContentValues[size];
        Iterator contactIterator = contacts.iterator();
        int i = 0;
        while (contactIterator.hasNext())
        {
          Contact contact = (Contact)contactIterator.next();
          valuesArray[i] = contact.getContentValues();
          ++i;
        }
        DataBaseUtils.replaceValue(this.host.context, ContactsConstract.m.a, this.host.wxContext.getID(), valuesArray);
      }
      Iterator idIterator = this.contactIds.iterator();
      while (idIterator.hasNext())
      {
        String contactId = (String)idIterator.next();
        // Uses the same null check on contactsCache as above; a null cache marks nothing.
        Contact contact = (this.host.contactsCache != null) ? this.host.contactsCache.getItem(contactId) : null;
        if ((contact != null) && (contact.isNeedRequestServer()))
          contact.setHadHead(2);
      }
      this.host.mainHandler.post(new ProfileSuccessNotifier(this, contacts));
      return;
    }
    onError(11, "get contactinfo error");
  }
}
