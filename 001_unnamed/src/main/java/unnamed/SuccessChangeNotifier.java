/*
 * Runnable that reports success with an empty array when a callback is present, then signals
 * change code 4096 to the host even when it is not.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class SuccessChangeNotifier implements Runnable
{
  final ContactManagerImpl host;
  final IWxCallback callback;

  SuccessChangeNotifier(ContactManagerImpl host, IWxCallback callback)
  {
    this.host = host;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    if (this.callback != null)
      this.callback.onSuccess(new Object[0]);
    this.host.onChange(4096);
  }
}
