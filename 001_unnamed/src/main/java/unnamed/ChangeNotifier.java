/*
 * Runnable that signals change code 0 to the host reached through its ContactProfileCallback
 * owner.
 */
package unnamed;

class ChangeNotifier implements Runnable
{
  final ContactProfileCallback owner;

  ChangeNotifier(ContactProfileCallback owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    this.owner.host.onChange(0);
  }
}
