/*
 * Runnable that passes the updated contact list as the single success argument, then signals
 * change code 0 to the host, in that order.
 */
package unnamed;

import java.util.List;

class ProfileSuccessNotifier implements Runnable
{
  final ProfileFetchCallback owner;
  final List contacts;

  ProfileSuccessNotifier(ProfileFetchCallback owner, List contacts)
  {
    this.owner = owner;
    this.contacts = contacts;
  }

  @Override
  public void run()
  {
    this.owner.callback.onSuccess(new Object[] { this.contacts });
    this.owner.host.onChange(0);
  }
}
