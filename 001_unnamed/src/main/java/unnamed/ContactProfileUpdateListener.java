/*
 * Listens for contact profile updates and, for user ids in the fragment's contact set, schedules
 * the fragment's reindex runnable on the shared worker handler.
 */
package unnamed;

import com.alibaba.mobileim.gingko.presenter.contact.IContactProfileUpdateListener;
import com.alibaba.mobileim.ui.contact.ContactsFragment;

public class ContactProfileUpdateListener
  implements IContactProfileUpdateListener
{
  final ContactsFragment fragment;

  public ContactProfileUpdateListener(ContactsFragment paramContactsFragment)
  {
    this.fragment = paramContactsFragment;
  }

  @Override
  public void onProfileUpdate()
  {
  }

  @Override
  public void onProfileUpdate(String paramString1, String paramString2)
  {
    // Debounce reindexing when a known contact's profile changes
    if ((this.fragment.mContactUserIdSet.contains(paramString1)) && (this.fragment.mContactsAdapter != null) && (this.fragment.mSearchAdapter != null))
    {
      // Removing before reposting means a burst of updates within 500 ms yields one reindex, 500
      // ms after the last. Updates that arrive before both adapters exist are ignored.
      WxThreadHandler.getInstance().getHandler().removeCallbacks(this.fragment.reindexRunnable);
      WxThreadHandler.getInstance().getHandler().postDelayed(this.fragment.reindexRunnable, 500L);
    }
  }
}
