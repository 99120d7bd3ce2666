/*
 * Applies a loaded contact list to the fragment. It replaces mComparableContacts, rebuilds the
 * contact map and optionally syncs online status and saves to the database. It then rebuilds the
 * search filter and adapter index before ending the pull-to-refresh with the stored flag.
 */
package unnamed;

import com.alibaba.mobileim.ui.contact.ContactsFragment;

import java.util.List;

public class ContactsUpdateTask
  implements Runnable
{
  final ContactsFragment fragment;
  final boolean refreshComplete;
  final boolean saveToDb;
  final List contacts;

  public ContactsUpdateTask(ContactsFragment paramContactsFragment, List paramList, boolean paramBoolean1, boolean paramBoolean2)
  {
    this.fragment = paramContactsFragment;
    this.contacts = paramList;
    this.saveToDb = paramBoolean1;
    this.refreshComplete = paramBoolean2;
  }

  @Override
  public void run()
  {
    // A null list keeps the previous contacts, but the rest of the refresh still runs.
    if (this.contacts != null)
    {
      this.fragment.mComparableContacts.clear();
      this.fragment.mComparableContacts.addAll(this.contacts);
    }
    this.fragment.addContactsToMap();
    // Online sync is skipped for an empty list.
    if ((this.fragment.enableSyncContactOnlineStatus()) && (this.fragment.mComparableContacts.size() > 0))
      this.fragment.syncContactsOnlineStatus();
    if (this.saveToDb)
      this.fragment.asynchronousSyncNetToDB(this.fragment.mComparableContacts);
    // Cleared first so the filter holds only the current contacts.
    this.fragment.mFilter.clear();
    // Gets the current contact list, which is never null.
    this.fragment.mFilter.addSearchList(this.fragment.mComparableContacts);
    // The index is rebuilt before notifying so the redraw uses the new sections.
    this.fragment.mContactsAdapter.updateIndexer();
    this.fragment.mContactsAdapter.notifyDataSetChangedWithAsyncLoad();
    this.fragment.mPullToRefreshListView.onRefreshComplete(this.refreshComplete, true);
  }
}
