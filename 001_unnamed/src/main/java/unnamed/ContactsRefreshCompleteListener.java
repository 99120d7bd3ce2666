/*
 * Pull-to-refresh listener that starts no load. A pull down immediately ends the refresh on the
 * fragment's list view with both flags false, and a pull up is ignored.
 */
package unnamed;

import com.alibaba.mobileim.fundamental.widget.refreshlist.PullToRefreshBase;
import com.alibaba.mobileim.ui.contact.ContactsFragment;

public class ContactsRefreshCompleteListener
  implements PullToRefreshBase.OnRefreshListener2
{
  final ContactsFragment fragment;

  public ContactsRefreshCompleteListener(ContactsFragment paramContactsFragment)
  {
    this.fragment = paramContactsFragment;
  }

  @Override
  public void onPullDownToRefresh()
  {
    this.fragment.mPullToRefreshListView.onRefreshComplete(false, false);
  }

  @Override
  public void onPullUpToRefresh()
  {
  }
}
