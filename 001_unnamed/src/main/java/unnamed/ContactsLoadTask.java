/*
 * Runnable that starts a contact load by passing false to IOGetContacts, while the pull-down
 * listener passes true.
 */
package unnamed;

import com.alibaba.mobileim.ui.contact.ContactsFragment;

public class ContactsLoadTask
  implements Runnable
{
  final ContactsFragment fragment;

  public ContactsLoadTask(ContactsFragment paramContactsFragment)
  {
    this.fragment = paramContactsFragment;
  }

  @Override
  public void run()
  {
    this.fragment.IOGetContacts(false);
  }
}
