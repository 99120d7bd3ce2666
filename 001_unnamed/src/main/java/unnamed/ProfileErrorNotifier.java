/*
 * Runnable that hands an error code and message to the callback of a ProfileFetchCallback; that
 * callback must be non-null, as it is called unchecked.
 */
package unnamed;

class ProfileErrorNotifier implements Runnable
{
  final ProfileFetchCallback owner;
  final int errorCode;
  final String errorMessage;

  ProfileErrorNotifier(ProfileFetchCallback owner, int errorCode, String errorMessage)
  {
    this.owner = owner;
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  @Override
  public void run()
  {
    this.owner.callback.onError(this.errorCode, this.errorMessage);
  }
}
