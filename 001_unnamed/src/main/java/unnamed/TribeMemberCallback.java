/*
 * Handles a tribe member list result. For each member it scans the fragment's contacts for entries
 * with the same user id and app key and collects the matches. It then posts TribeMemberRemoveTask
 * to the fragment's handler to remove them. Errors and progress are ignored, so a failed request
 * leaves the list unchanged.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.ui.contact.ContactsFragment;
import com.alibaba.mobileim.ui.contact.component.ComparableContact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TribeMemberCallback
  implements IWxCallback
{
  final ContactsFragment fragment;

  public TribeMemberCallback(ContactsFragment paramContactsFragment)
  {
    this.fragment = paramContactsFragment;
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
  }

  @Override
  public void onProgress(int paramInt)
  {
  }

  @SuppressWarnings(value = "unchecked")
  @Override
  public void onSuccess(Object... paramArrayOfObject)
  {
    // The first result is the member list; a null or empty list posts nothing.
    List localList1 = (List)paramArrayOfObject[0];
    if ((localList1 != null) && (localList1.size() > 0))
    {
      // Collect contacts that are tribe members so they can be removed from the list
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator = localList1.iterator();
      while (localIterator.hasNext())
      {
        YWTribeMember localYWTribeMember = (YWTribeMember)localIterator.next();
        // The nested scan makes members times contacts comparisons, e.g. 20 members and 500
        // contacts give 10,000 checks.
        Iterator localIterator2 = this.fragment.mComparableContacts.iterator();
        while (localIterator2.hasNext())
        {
          ComparableContact localComparableContact = (ComparableContact)localIterator2.next();
          // Both user id and app key must match; a contact matched by several members is added
          // once per match.
          if ((localComparableContact.getUserId().equals(localYWTribeMember.getUserId())) && (localComparableContact.getAppKey().equals(localYWTribeMember.getAppKey())))
            localArrayList.add(localComparableContact);
        }
      }
      this.fragment.mHandler.post(new TribeMemberRemoveTask(this, localArrayList));
    }
  }
}
