/*
 * Completion callback for a contact fetch. On success it reads contacts from the fragment's
 * service cache rather than from the callback arguments. It wraps each one in a
 * ContactsFragment.ContactImpl and passes the list to onGetContactsSuccess with the stored flag.
 * On error it reports failure to the fragment.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWDBContact;
import com.alibaba.mobileim.ui.contact.ContactsFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactsCacheCallback
  implements IWxCallback
{
  /**
   * Passed through unchanged as the second argument of onGetContactsSuccess.
   */
  final boolean syncFromNetwork;
  final ContactsFragment fragment;

  public ContactsCacheCallback(ContactsFragment paramContactsFragment, boolean paramBoolean)
  {
    this.fragment = paramContactsFragment;
    this.syncFromNetwork = paramBoolean;
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
    this.fragment.onGetContactsFail();
  }

  @Override
  public void onProgress(int paramInt)
  {
  }

  @Override
  public void onSuccess(Object... paramArrayOfObject)
  {
    List localList1 = this.fragment.getContactService().getContactsFromCache();
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = localList1.iterator();
    while (localIterator.hasNext())
    {
      IYWDBContact localIYWDBContact = (IYWDBContact)localIterator.next();
      // Argument order is show name, user id, avatar path, a fixed fourth value, then app key.
      localArrayList.add(new ContactsFragment.ContactImpl(localIYWDBContact.getShowName(), localIYWDBContact.getUserId(), localIYWDBContact.getAvatarPath(), "", localIYWDBContact.getAppKey()));
    }
    // The third argument is always true from this callback.
    this.fragment.onGetContactsSuccess(localArrayList, this.syncFromNetwork, true);
  }
}
