/*
 * Runnable that reports success with an empty array to its callback, which must be non-null since
 * it is called unchecked.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class SuccessCallbackNotifier implements Runnable
{
  final ContactManagerImpl host;
  final IWxCallback callback;

  SuccessCallbackNotifier(ContactManagerImpl host, IWxCallback callback)
  {
    this.host = host;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    this.callback.onSuccess(new Object[0]);
  }
}
