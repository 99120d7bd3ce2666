/*
 * Removes the contacts collected by TribeMemberCallback from the fragment's list, then refreshes
 * the contacts adapter once after all removals.
 */
package unnamed;

import com.alibaba.mobileim.ui.contact.component.ComparableContact;

import java.util.Iterator;
import java.util.List;

class TribeMemberRemoveTask
  implements Runnable
{
  final TribeMemberCallback callback;
  final List contacts;

  TribeMemberRemoveTask(TribeMemberCallback paramTribeMemberCallback, List paramList)
  {
    this.callback = paramTribeMemberCallback;
    this.contacts = paramList;
  }

  @Override
  public void run()
  {
    Iterator localIterator = this.contacts.iterator();
    while (localIterator.hasNext())
    {
      ComparableContact localComparableContact = (ComparableContact)localIterator.next();
      this.callback.fragment.mComparableContacts.remove(localComparableContact);
    }
    // Only the contacts adapter is notified here, not the search adapter.
    this.callback.fragment.mContactsAdapter.notifyDataSetChangedWithAsyncLoad();
  }
}
