/*
 * Pull-to-refresh listener for the contacts list. Pulling down reloads contacts through
 * IOGetContacts with true, unlike ContactsLoadTask's false; pulling up does nothing.
 */
package unnamed;

import com.alibaba.mobileim.fundamental.widget.refreshlist.PullToRefreshBase;
import com.alibaba.mobileim.ui.contact.ContactsFragment;

public class ContactsPullRefreshListener
  implements PullToRefreshBase.OnRefreshListener2
{
  final ContactsFragment fragment;

  public ContactsPullRefreshListener(ContactsFragment paramContactsFragment)
  {
    this.fragment = paramContactsFragment;
  }

  @Override
  public void onPullDownToRefresh()
  {
    this.fragment.IOGetContacts(true);
  }

  @Override
  public void onPullUpToRefresh()
  {
  }
}
