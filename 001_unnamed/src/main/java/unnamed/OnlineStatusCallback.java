/*
 * Applies online statuses to the fragment's contacts. onSuccess expects a map from
 * YWAppContactImpl keys to IYWOnlineContact values and copies each status onto the matching
 * ComparableContact found through getContactFromMap. It then refreshes both adapters. Both the
 * success and error paths clear syncingOnlineStauts so another sync can start.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWOnlineContact;
import com.alibaba.mobileim.contact.YWAppContactImpl;
import com.alibaba.mobileim.ui.contact.ContactsFragment;
import com.alibaba.mobileim.ui.contact.component.ComparableContact;

import java.util.Iterator;
import java.util.Map;

public class OnlineStatusCallback
  implements IWxCallback
{
  final ContactsFragment fragment;

  public OnlineStatusCallback(ContactsFragment paramContactsFragment)
  {
    this.fragment = paramContactsFragment;
  }

  @Override
  public void onError(int paramInt, String paramString)
  {
    // On error the adapters are redrawn with the statuses they already had.
    this.fragment.mContactsAdapter.notifyDataSetChangedWithAsyncLoad();
    this.fragment.mSearchAdapter.notifyDataSetChangedWithAsyncLoad();
    // Cleared on failure too, so the sync flag does not stay set.
    this.fragment.syncingOnlineStauts = false;
  }

  @Override
  public void onProgress(int paramInt)
  {
  }

  @SuppressWarnings(value = "unchecked")
  @Override
  public void onSuccess(Object... paramArrayOfObject)
  {
    Map localMap = (Map)paramArrayOfObject[0];
    if (localMap != null)
    {
      Iterator localIterator = localMap.entrySet().iterator();
      while (localIterator.hasNext())
      {
        Map.Entry localEntry = (Map.Entry)localIterator.next();
        IYWOnlineContact localIYWOnlineContact = (IYWOnlineContact)localEntry.getValue();
        YWAppContactImpl localYWAppContactImpl = (YWAppContactImpl)localEntry.getKey();
        IYWContact localIYWContact = this.fragment.getContactFromMap(localYWAppContactImpl);
        // Keys with no contact in the map, or mapped to another contact type, are skipped.
        if ((localIYWContact != null) && ((localIYWContact instanceof ComparableContact)))
          ((ComparableContact)localIYWContact).setOnlineStatus(localIYWOnlineContact.getOnlineStatus());
      }
      // Adapters are refreshed once after all statuses are applied; a null map skips this refresh
      // but still clears the flag.
      this.fragment.mContactsAdapter.notifyDataSetChangedWithAsyncLoad();
      this.fragment.mSearchAdapter.notifyDataSetChangedWithAsyncLoad();
    }
    this.fragment.syncingOnlineStauts = false;
  }
}
